/*
 * Horizontal scroll view that hosts the home pages and works on their items. visitItems gathers
 * pages from the activity and walks their items, going into folders when deep is true, and applies
 * each visit's IconHolder: clear the cell, replace it, or refresh it. Touches pass through until
 * enableScrolling is called; lifting the finger snaps to the activity's current page.
 * onScrollChanged tells stateListener when that page changes. activity and stateListener are
 * assigned from outside and must be set before scrolling or visiting.
 */
package com.welrovan.appevents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PageStateListener;
import net.norteza.ilauncher.paging.PagedView;

import java.util.ArrayList;
import java.util.List;

/** 主屏：横向滚动的页面，以及对条目的操作 */
public class Workspace extends HorizontalScrollView {
	LauncherActivity activity;
	PageStateListener stateListener;
	boolean editMode;
	/**
	 * Becomes true only through enableScrolling; nothing here sets it back.
	 */
	private boolean scrollEnabled;
	/**
	 * Last page reported to stateListener; starting at 0 means the first move away from page 0
	 * fires.
	 */
	private int currentPage;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	// deep为true时也遍历文件夹里的条目；返回停止遍历的那次访问的result
	Object visitItems(boolean deep, ItemVisitor visitor) {
		List<PagedView> pages = new ArrayList<PagedView>();
		// Pages are read from index 0 until the first null, so a gap hides every later page.
		for (int i = 0; activity.getPage(i) != null; i++)
			pages.add(activity.getPage(i));
		IconHolder stop = visit(pages, deep, visitor);
		return stop == null ? null : stop.result;
	}

	/**
	 * Depth first: a folder's contents are visited right after the folder itself. A fresh holder
	 * per item keeps flags from leaking between items.
	 */
	private IconHolder visit(List<PagedView> pages, boolean deep, ItemVisitor visitor) {
		for (PagedView page : pages) {
			for (int i = 0; i < page.getCount(); i++) {
				AppItem item = page.getItem(i);
				if (item == null)
					continue;
				IconHolder holder = new IconHolder();
				boolean stop = visitor.visit(item, holder);
				// Removal wins over replacement; in both cases the refresh flags are ignored.
				if (holder.removed) {
					page.setItem(i, null);
				} else if (holder.replacement != null) {
					page.setItem(i, holder.replacement);
				} else {
					// stateChanged clears the item's pendingUpdate before the cell is refreshed.
					if (holder.stateChanged)
						item.pendingUpdate = false;
					if (holder.changed || holder.iconChanged || holder.badgeChanged || holder.stateChanged)
						page.refreshItem(i);
				}
				// The holder comes back even when its result is null, so visitItems can return
				// null on a stop.
				if (stop)
					return holder;
				// Recursion uses the item read before the visit, so a folder's pages are walked
				// even after its cell was cleared or replaced.
				if (deep && item instanceof Folder) {
					IconHolder inner = visit(((Folder) item).pages, true, visitor);
					if (inner != null)
						return inner;
				}
			}
		}
		return null;
	}

	void reloadIcon(AppItem item) {
		activity.database.readIcons(item);
	}

	void refreshItem(AppItem item) {
		// Compares by identity and never stops, so every cell holding this exact object is
		// refreshed.
		visitItems(true, (other, holder) -> holder.changed = other == item);
	}

	Workspace getItemRenderer() {
		return this;
	}

	void refresh(AppItem item, boolean animate) {
		refreshItem(item);
	}

	boolean isEditMode() {
		return editMode;
	}

	/**
	 * Places the item and updates its position and container in memory only; nothing is saved.
	 */
	void addItem(int page, int cell, AppItem item) {
		activity.getPage(page).setItem(cell, item);
		item.position = GridMath.positionOf(page, cell);
		item.container = -1;
	}

	// 放到第一个空格子，没有时加一页，并保存位置
	void addToFreeSlot(AppItem item) {
		// Search starts at page 1, so page 0 never receives items here; firstFree below 0 means
		// the page is full.
		int page = 1;
		while (activity.getPage(page) != null && activity.getPage(page).firstFree() < 0)
			page++;
		if (activity.getPage(page) == null)
			activity.addPage();
		addItem(page, activity.getPage(page).firstFree(), item);
		activity.database.saveItem(item);
	}

	void releasePages() {
		destroyDrawingCache();
		activity.pageContainer.destroyDrawingCache();
	}

	void releaseFolders() {
		// Shallow walk: only folders sitting directly on pages unload their pages. It returns
		// false so every item is seen.
		visitItems(false, (item, holder) -> {
			if (item instanceof Folder)
				for (PagedView page : ((Folder) item).pages) {
					page.unloadContent();
					page.releaseMemory();
				}
			return false;
		});
	}

	Workspace getPendingUpdates() {
		return this;
	}

	// 重新显示当前页和dock
	void apply() {
		activity.getPage(activity.getCurrentPage()).relayout();
		activity.dock.relayout();
	}

	void resetLayout() {
		// Stops before the last child, e.g. with 5 children only children 0 to 3 get the screen
		// width.
		for (int i = 0; i < activity.pageContainer.getChildCount() - 1; i++) {
			View page = activity.pageContainer.getChildAt(i);
			page.getLayoutParams().width = activity.screenWidth;
			page.requestLayout();
		}
	}

	void enableScrolling() {
		scrollEnabled = true;
	}

	void stopScrolling() {
		// fling(0) halts any fling before jumping straight to the current page.
		fling(0);
		scrollTo(activity.getCurrentPage() * activity.screenWidth, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While scrolling is off, children keep every touch.
		return scrollEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollEnabled)
			return false;
		super.onTouchEvent(event);
		// The scroll view moves first, then the view snaps to the page the activity reports; the
		// event is always consumed.
		if (event.getAction() == MotionEvent.ACTION_UP)
			smoothScrollTo(activity.getCurrentPage() * activity.screenWidth, 0);
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (activity.getCurrentPage() != currentPage) {
			currentPage = activity.getCurrentPage();
			stateListener.onStateChanged(false);
		}
	}
}

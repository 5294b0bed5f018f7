package com.welrovan.appevents;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.golauncher.ip.R;

import net.norteza.ilauncher.effect.EditEffect;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PagedView;

/** 编辑模式下拖动图标：放到空格子、应用（新建文件夹）或文件夹上 */
class DragController {
	final LauncherActivity activity;
	private AppItem item;
	private PagedView source;
	private int sourceIndex;
	private ImageView dragView;

	DragController(LauncherActivity activity) {
		this.activity = activity;
	}

	boolean isDragging() {
		return item != null;
	}

	void startDrag(AppItem item, int index, int cellTop, int left, int top) {
		this.item = item;
		source = (PagedView) item.view.getParent();
		sourceIndex = index;
		source.setItem(index, null);
		Folder folder = activity.folderPanel.getFolder();
		if (folder != null && folder.pages.contains(source))
			folder.onItemRemoved();
		dragView = new ImageView(activity);
		dragView.setImageBitmap(item.createIcon());
		int size = activity.launcher.getIconSize();
		((FrameLayout) activity.contentView).addView(dragView, new FrameLayout.LayoutParams(size, size));
		moveTo(left, top);
	}

	void refresh() {
		if (dragView != null)
			dragView.bringToFront();
	}

	boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			moveTo(event.getX(), event.getY());
		else if (event.getAction() == MotionEvent.ACTION_UP)
			drop(event.getX(), event.getY());
		else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 手势被系统取消：放回原处
			source.setItem(sourceIndex, item);
			endDrag();
		}
		return true;
	}

	private void moveTo(float x, float y) {
		dragView.setTranslationX(x - dragView.getLayoutParams().width / 2);
		dragView.setTranslationY(y - dragView.getLayoutParams().height / 2);
	}

	private static int[] offset(View view, float x, float y) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new int[] { (int) x - location[0], (int) y - location[1] };
	}

	private void drop(float x, float y) {
		Folder open = activity.folderPanel.getFolder();
		PagedView target = activity.getPage(activity.getCurrentPage());
		if (open != null) {
			int[] p = offset(open.getPage(0), x, y);
			if (open.getPage(0).cellAt(p[0], p[1]) >= 0)
				target = open.getPage(0);
			else
				activity.closeFolder(false, null);
		}
		int[] p = offset(activity.dock, x, y);
		if (activity.dock.cellAt(p[0], p[1]) >= 0)
			target = activity.dock;
		p = offset(target, x, y);
		int cell = target.cellAt(p[0], p[1]);
		AppItem existing = cell < 0 ? item : target.getItem(cell);
		if (existing == null || existing instanceof Folder && ((Folder) existing).isEmpty()) {
			target.setItem(cell, item);
		} else if (existing instanceof Folder && !(item instanceof Folder) && ((Folder) existing).getPage(0).firstFree() >= 0) {
			Folder folder = (Folder) existing;
			folder.addItem(0, folder.getPage(0).firstFree(), item);
			folder.notifyChanged();
			target.refreshItem(cell);
		} else if (existing != item && !(existing instanceof Folder) && (open == null || target != open.getPage(0)) && !(item instanceof Folder)) {
			Folder folder = activity.database.createFolder(activity.getString(R.string.folder_name));
			target.setItem(cell, null);
			folder.addItem(0, 0, existing);
			folder.addItem(0, 1, item);
			folder.notifyChanged();
			if (activity.workspace.isEditMode())
				folder.setEffect(EditEffect.create(activity.iconSource));
			target.setItem(cell, folder);
		} else {
			source.setItem(sourceIndex, item);
		}
		endDrag();
		activity.saveLayout();
	}

	private void endDrag() {
		((FrameLayout) activity.contentView).removeView(dragView);
		dragView = null;
		item = null;
		activity.topDropBar.setVisibility(View.GONE);
		activity.bottomDropBar.setVisibility(View.GONE);
	}
}

/*
 * Folder entry whose contents live in a list of PagedView grids. Pages are created on demand as
 * PagedView(context, 4, 3), and commitChanges repacks 12 items per page. getItems gathers
 * non-empty cells page by page. Dragging an item out marks the folder modified and sets
 * needsUnwrap when exactly one item remains. notifyChanged rebuilds the folder's own icon from up
 * to nine child icons.
 */
package net.norteza.ilauncher.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welrovan.appevents.GridMath;

import net.norteza.ilauncher.paging.PagedView;

import java.util.ArrayList;
import java.util.List;

public class Folder extends AppItem {
	public long folderId = -1;
	public boolean needsUnwrap;
	public final List<PagedView> pages = new ArrayList<PagedView>();
	private final Context context;
	private boolean modified;
	private int displayStyle;

	public Folder(Context context) {
		this.context = context;
	}

	/**
	 * Adds pages until the index exists, e.g. page 2 on an empty folder creates three. The child's
	 * container becomes folderId, so folderId must be set before items are added.
	 */
	public void addItem(int page, int cell, AppItem item) {
		while (pages.size() <= page)
			pages.add(new PagedView(context, 4, 3));
		pages.get(page).setItem(cell, item);
		item.container = folderId;
		item.position = GridMath.positionOf(page, cell);
	}

	public PagedView getPage(int page) {
		return pages.get(page);
	}

	public List<AppItem> getItems() {
		List<AppItem> items = new ArrayList<AppItem>();
		for (PagedView page : pages)
			for (int i = 0; i < page.getCount(); i++)
				if (page.getItem(i) != null)
					items.add(page.getItem(i));
		return items;
	}

	// 有条目被拖出文件夹
	public void onItemRemoved() {
		modified = true;
		// Recomputed on every removal, so it goes back to false if items are added again before
		// the next removal.
		needsUnwrap = getItems().size() == 1;
	}

	public boolean isModified() {
		return modified;
	}

	// 去掉空格，条目依次排列
	public void commitChanges() {
		// Takes a snapshot, clears every cell, then refills in order, e.g. 13 items fill page 0
		// cells 0 to 11 and page 1 cell 0. Emptied trailing pages are kept.
		List<AppItem> items = getItems();
		for (PagedView page : pages)
			for (int i = 0; i < page.getCount(); i++)
				page.setItem(i, null);
		for (int i = 0; i < items.size(); i++)
			addItem(i / 12, i % 12, items.get(i));
		modified = false;
	}

	// 重新生成文件夹图标：前九个条目的缩略图
	public void notifyChanged() {
		List<AppItem> items = getItems();
		// Canvas size follows the first item's icon width, or 48 when there is no item or icon.
		// Cells are a third of it, e.g. width 100 gives 33 pixel cells, leaving the last pixel
		// column and row unpainted.
		int size = items.isEmpty() || items.get(0).createIcon() == null ? 48 : items.get(0).createIcon().getWidth();
		int cell = size / 3;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Translucent white backdrop behind the thumbnails.
		canvas.drawColor(0x66FFFFFF);
		for (int i = 0; i < Math.min(9, items.size()); i++) {
			Bitmap icon = items.get(i).createIcon();
			if (icon != null)
				canvas.drawBitmap(icon, null, new Rect(i % 3 * cell, i / 3 * cell, i % 3 * cell + cell, i / 3 * cell + cell), null);
		}
		icon = bitmap;
	}

	public void setDisplayMode(int mode, int style) {
		displayStyle = style;
	}

	public int getEditMode() {
		return 1;
	}

	public int getDisplayStyle() {
		return displayStyle;
	}

	public boolean isEmpty() {
		return getItems().isEmpty();
	}

	public AppItem getSingleItem() {
		List<AppItem> items = getItems();
		// Returns null for an empty folder and for one with two or more items.
		return items.size() == 1 ? items.get(0) : null;
	}
}

/*
 * Callbacks a page of cells raises for a tap, for a long press that starts a drag, and for a tap
 * on the remove mark.
 */
package net.norteza.ilauncher.paging;

import net.norteza.ilauncher.model.AppItem;

public interface ItemListener {
	void onItemClick(AppItem item);

	boolean onItemDragStart(PagedView pagedView, AppItem item, int index, int cellTop, float x, float y,
			Runnable callback);

	void onItemRemove(AppItem item);
}

/*
 * Routes clicks, drag starts and remove requests from paged views to the activity. Folders open,
 * items in edit mode show a menu, and other items launch.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.animation.RunningAnimation;
import net.norteza.ilauncher.items.ShortcutItem;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.model.WidgetItem;
import net.norteza.ilauncher.paging.ItemListener;
import net.norteza.ilauncher.paging.PagedView;

class PagingListener implements ItemListener {
	final LauncherActivity activity;

	PagingListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AppItem item) {
		// Folders open even in edit mode, because the folder check comes first.
		if ((item instanceof Folder))
			this.activity.openFolder((Folder) item, null, null);
		else if (this.activity.workspace.isEditMode())
			this.activity.itemActions.showItemMenu(item);
		else
			this.activity.launcher.launch(item);
	}

	@Override
	public boolean onItemDragStart(PagedView pagedView, AppItem item, int index, int cellTop, float x,
			float y, final Runnable callback) {
		// A drag always enters edit mode first if the workspace is not already in it.
		if (!this.activity.workspace.isEditMode()) {
			this.activity.launcher.enterEditMode();
		}
		float left = x;
		// Converts view coordinates to window coordinates by adding the top offset, plus the
		// dock's top when the drag starts in the dock: y 40, offset 50 and dock top 1600 give
		// 1690.
		float top = this.activity.launcher.getTopOffset() + y;
		int windowCellTop = this.activity.launcher.getTopOffset() + cellTop;
		if (pagedView == this.activity.dock) {
			top += this.activity.dock.getTop();
			windowCellTop += this.activity.dock.getTop();
		}
		this.activity.dragController.startDrag(item, index, windowCellTop, (int) left, (int) top);
		this.activity.topDropBar.show();
		this.activity.bottomDropBar.show();

		// Stops any running animation once the drag has started.
		RunningAnimation tracker = activity.getRunningAnimation();
		if (tracker != null) {
			tracker.stop();
		}
		// Always returns true, so every drag start is accepted.
		return true;
	}

	@Override
	public void onItemRemove(AppItem item) {
		// Non-removable items ignore the request. Widgets are removed directly, shortcuts show a
		// remove dialog, and anything else is uninstalled.
		if (!item.isRemovable())
			return;
		if ((item instanceof WidgetItem))
			activity.itemActions.removeWidget((WidgetItem) item);
		else if (item instanceof ShortcutItem)
			activity.itemActions.showRemoveShortcutDialog((ShortcutItem) item);
		else
			activity.itemActions.uninstallApp(item);
	}
}

/*
 * Finishes closing a folder once its backdrop image is ready. It shows the home view again, hides
 * the folder views, saves any folder changes and resets the folder icon's display mode. An emptied
 * folder is then removed from its page, and a folder flagged for unwrapping is replaced by its
 * single item. Last, it restores default thread priority and runs the optional callback.
 */
package com.welrovan.appevents;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Process;
import android.view.View;

import iandroid.util.ViewUtils;
import net.norteza.ilauncher.animation.FolderRemoveAnimation;
import net.norteza.ilauncher.animation.ItemRevealAnimation;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PagedView;

class PageOpenCallback implements ImageCallback {
	final LauncherActivity activity;
	private final Folder item;
	private final boolean animate;
	private final PagedView page;
	private final int index;
	private final Runnable callback;

	PageOpenCallback(LauncherActivity activity, Folder item, boolean animate, PagedView page,
			int index, Runnable callback) {
		this.activity = activity;
		this.item = item;
		this.animate = animate;
		this.page = page;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public void onImageLoaded(Bitmap thumbnail, Rect iconBounds, boolean isLoading) {
		// Sets state 0 before any of the steps below.
		this.activity.state = 0;

		// The home backdrop is restored only when a thumbnail arrived and blur is enabled.
		if ((thumbnail != null) && (!this.activity.launcher.isBlurDisabled())) {
			this.activity.setBackdrop(this.activity.launcher.getHomeBackdrop());
		}

		this.activity.folderDimmer.setVisibility(View.GONE);
		this.activity.folderView.setVisibility(View.GONE);
		this.activity.folderPointer.setVisibility(View.GONE);
		this.activity.homeView.setVisibility(View.VISIBLE);
		this.activity.folderAnimator.finish();

		// The page cell is refreshed when the folder changed or the close was animated, but
		// changes are committed only when there are some.
		if (this.item.isModified() || this.animate) {
			if (this.item.isModified()) {
				this.item.commitChanges();
			}
			this.item.notifyChanged();
			this.page.refreshItem(this.index);
		}

		// In edit mode the folder keeps its own edit display mode; otherwise it gets the fixed
		// non-edit mode.
		if (this.activity.workspace.isEditMode()) {
			this.item.setDisplayMode(this.item.getEditMode(), 0);
		} else {
			this.item.setDisplayMode(0, 2);
		}

		this.activity.dragController.refresh();

		// An empty folder is deleted and moved out of the page. In edit mode this waits for the
		// remove animation; otherwise it runs at once.
		if (this.item.isEmpty()) {
			this.item.notifyChanged();
			Runnable runnable = new PageReorderTask(this, item, page);
			if (this.activity.workspace.isEditMode()) {
				this.item.startAnimation(new FolderRemoveAnimation(this.activity.handler, runnable));
			} else {
				runnable.run();
			}
		} else if (this.item.needsUnwrap) {
			this.item.needsUnwrap = false;
			AppItem appItem = this.item.getSingleItem();
			if (appItem != null) {
				// The folder record is deleted and its single item takes over the same cell index.
				// In edit mode the item is revealed and then jiggles.
				this.activity.launcher.getItemStore().deleteFolder(this.item);
				this.item.notifyChanged();
				this.page.setItem(this.index, appItem);
				if (this.activity.workspace.isEditMode()) {
					appItem.startAnimation(new ItemRevealAnimation(appItem, this.activity.handler, new BindShortcutTask(this, appItem)));
				}
			}
		}

		ViewUtils.setLayerEnabled(this.activity.folderTitleBar, false);

		// Restores default priority for the thread running this callback.
		Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

		if (this.callback != null) {
			this.callback.run();
		}
	}
}

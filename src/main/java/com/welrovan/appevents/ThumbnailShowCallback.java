/*
 * Completes opening a folder once its thumbnail is ready. It sets state 5, applies the backdrop
 * and folder background, anchors the panel at the icon's bounds and shows the folder view. In edit
 * mode the panel starts editing and focus moves off the name field. It then restores default
 * thread priority and runs the optional callback.
 */
package com.welrovan.appevents;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;

import iandroid.graphics.region.BitmapRegion;
import iandroid.util.ViewUtils;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PagedView;

class ThumbnailShowCallback implements ImageCallback {
	final LauncherActivity activity;
	private final PagedView page;
	private final Folder item;
	private final Runnable callback;

	ThumbnailShowCallback(LauncherActivity activity, PagedView page, Folder item, Runnable callback) {
		this.activity = activity;
		this.page = page;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void onImageLoaded(Bitmap thumbnail, Rect iconBounds, boolean isLoading) {
		this.activity.state = 5;
		// Cancels the page's current touch handling once the folder takes over.
		this.page.cancelTouch();

		// The backdrop uses only the icon-bounds region of the thumbnail. It is skipped when there
		// is no thumbnail or blur is disabled.
		if ((thumbnail != null) && (!this.activity.launcher.isBlurDisabled())) {
			BitmapRegion bitmap = new BitmapRegion(thumbnail, iconBounds);
			this.activity.setBackdrop(bitmap);
		}

		BitmapDrawable background = new BitmapDrawable(this.activity.getResources(), this.activity.launcher.getFolderBackground());
		this.activity.folderView.setBackgroundDrawable(background);
		// The pointer is hidden for display style 1 but keeps its layout space.
		this.activity.folderPointer.setVisibility(this.item.getDisplayStyle() == 1 ? View.INVISIBLE : View.VISIBLE);
		this.activity.folderPanel.setAnchor(iconBounds);
		this.activity.folderView.setVisibility(View.VISIBLE);
		this.activity.folderAnimator.finish();

		if (this.activity.workspace.isEditMode()) {
			this.activity.folderPanel.startEditing();
		}

		this.activity.dragController.refresh();

		if (this.activity.workspace.isEditMode()) {
			this.activity.setFolderEditing(true);
			this.activity.folderNameEdit.clearFocus();
			this.activity.contentView.requestFocus();
		}

		// The title bar's layer is turned off before the bar is made visible.
		ViewUtils.setLayerEnabled(this.activity.folderTitleBar, false);
		this.activity.folderTitleBar.setVisibility(View.VISIBLE);

		Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

		if (this.callback != null)
			this.callback.run();
	}
}

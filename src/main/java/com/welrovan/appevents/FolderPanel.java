package com.welrovan.appevents;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.norteza.ilauncher.animation.IconAnimations;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PagedView;

/** 打开的文件夹：显示它的第一页 */
public class FolderPanel extends FrameLayout {
	LauncherActivity activity;
	private Folder folder;

	public FolderPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setFolder(Folder folder) {
		this.folder = folder;
		removeAllViews();
		if (folder != null) {
			folder.getPage(0).listener = activity.pagingListener;
			folder.getPage(0).relayout();
			addView(folder.getPage(0));
		}
	}

	Folder getFolder() {
		return folder;
	}

	// 从图标的位置展开
	void setAnchor(Rect anchor) {
		setPivotX(anchor.exactCenterX());
		setPivotY(0);
	}

	void startEditing() {
		for (AppItem item : folder.getItems())
			item.startAnimation(IconAnimations.createJiggle(activity.metrics));
	}

	boolean isOpen() {
		return folder != null;
	}

	int getPageCount() {
		return folder.pages.size();
	}

	PagedView getPage(int index) {
		return folder.getPage(index);
	}

	boolean isVisible(int index) {
		return index == 0;
	}
}

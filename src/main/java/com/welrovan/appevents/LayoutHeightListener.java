/*
 * Copies the content view's height into the shared metrics after each global layout, so
 * contentHeight stays current across resizes.
 */
package com.welrovan.appevents;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LauncherActivity activity;

	LayoutHeightListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		this.activity.metrics.contentHeight = this.activity.contentView.getHeight();
	}
}

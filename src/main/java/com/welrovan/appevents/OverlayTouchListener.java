/*
 * Closes the open folder when a tap both starts and ends outside the folder panel's rectangle.
 */
package com.welrovan.appevents;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
	final LauncherActivity activity;
	private boolean touchDown;

	OverlayTouchListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean hide = true;
		float x = event.getX();
		// Subtracts the launcher's top offset so y is in the same coordinates as the folder
		// metrics.
		float y = event.getY() - this.activity.launcher.getTopOffset();
		// Only down and up events are consumed; moves and all other actions return false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Remembered so that a touch that starts inside the panel and ends outside it does not
			// close the folder.
			this.touchDown = isOutsideTouchArea(x, y);
			break;
		case MotionEvent.ACTION_UP:
			if ((this.touchDown) && (isOutsideTouchArea(x, y))) {
				this.activity.closeFolder(false, null);
			}
			break;
		default:
			hide = false;
			break;
		}
		return hide;
	}

	private boolean isOutsideTouchArea(float x, float y) {
		// Left and top edges count as inside, right and bottom edges as outside: with folderTop
		// 100 and folderHeight 400, y = 500 is outside.
		return (y < this.activity.metrics.folderTop)
				|| (y >= this.activity.metrics.folderTop + this.activity.metrics.folderHeight)
				|| (x < this.activity.metrics.folderLeft)
				|| (x >= this.activity.metrics.folderLeft + this.activity.metrics.folderWidth);
	}
}

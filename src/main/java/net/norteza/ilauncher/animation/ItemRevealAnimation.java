/*
 * Grows an item from nothing to full size around its center in 300 ms, then runs done through the
 * handler.
 */
package net.norteza.ilauncher.animation;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import net.norteza.ilauncher.model.AppItem;

public class ItemRevealAnimation extends RunningAnimation {
	public ItemRevealAnimation(AppItem item, Handler handler, Runnable done) {
		super(scale(0, 1), handler, done);
	}

	/**
	 * Shared with FolderRemoveAnimation; each call builds a new instance, so one animation is
	 * never reused across views.
	 */
	static Animation scale(float from, float to) {
		Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300);
		return animation;
	}
}

/*
 * Scales the page, dock and background from 1.5 times down to normal size around their centers,
 * for 400 ms or at once. Only the page's animation is wrapped in running and carries done; dock
 * and background get their own instances with no callback. With animate false, done runs inside
 * start because the duration is 0. finish stops the tracked animation and forgets it. cancel stops
 * it, optionally runs done, and keeps the reference.
 */
package com.welrovan.appevents;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import net.norteza.ilauncher.animation.RunningAnimation;

/** 开场（解锁）和文件夹的缩放动画；结束时执行done */
class ZoomAnimator {
	private final Handler handler;
	RunningAnimation running;
	private Runnable done;

	ZoomAnimator(Handler handler) {
		this.handler = handler;
	}

	void start(View page, View dock, View background, boolean animate, Runnable done) {
		this.done = done;
		// done fires from the handler after the page animation's duration, not when the dock or
		// background finish.
		running = new RunningAnimation(zoom(animate), handler, done);
		running.start(page);
		dock.startAnimation(zoom(animate));
		background.startAnimation(zoom(animate));
	}

	private static Animation zoom(boolean animate) {
		Animation animation = new ScaleAnimation(1.5f, 1, 1.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(animate ? 400 : 0);
		return animation;
	}

	void finish() {
		if (running != null)
			running.stop();
		running = null;
	}

	/**
	 * Does nothing before start, or after finish has cleared running. When runDone is true, done
	 * runs synchronously even if it already ran from the handler.
	 */
	void cancel(boolean runDone) {
		if (running == null)
			return;
		running.stop();
		if (runDone)
			done.run();
	}
}

/*
 * Pairs a view Animation with a completion callback timed by the animation's duration, not by an
 * animation listener. start plays it on the view, if there is one, and either runs done
 * immediately when the duration is 0 or posts it after that duration. stop clears the view's
 * animation and removes pending posts of done.
 */
package net.norteza.ilauncher.animation;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/** 条目上的动画；结束时在handler上执行done */
public class RunningAnimation {
	private final Animation animation;
	private final Handler handler;
	private final Runnable done;
	private View view;

	public RunningAnimation(Animation animation, Handler handler, Runnable done) {
		this.animation = animation;
		this.handler = handler;
		this.done = done;
	}

	public void start(View view) {
		this.view = view;
		// A null view skips playback, but done is still scheduled.
		if (view != null)
			view.startAnimation(animation);
		// A non-null done with a non-zero duration needs a non-null handler.
		if (done != null && animation.getDuration() == 0)
			done.run();
		else if (done != null)
			handler.postDelayed(done, animation.getDuration());
	}

	public void stop() {
		if (view != null)
			view.clearAnimation();
		if (done != null)
			handler.removeCallbacks(done);
	}
}

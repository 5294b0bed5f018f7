/*
 * Builds the edit-mode jiggle as an endlessly repeating rotation that swings both ways and
 * reverses every 120 ms.
 */
package net.norteza.ilauncher.animation;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.welrovan.appevents.LayoutMetrics;

public class IconAnimations {
	// 编辑模式下图标抖动
	public static RunningAnimation createJiggle(LayoutMetrics metrics) {
		// Angle scales with screen density, e.g. density 3 gives a swing from -6 to 6 degrees.
		float degrees = 2 * metrics.density;
		Animation jiggle = new RotateAnimation(-degrees, degrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		jiggle.setDuration(120);
		jiggle.setRepeatMode(Animation.REVERSE);
		jiggle.setRepeatCount(Animation.INFINITE);
		// No handler and no done, so start schedules nothing and stop only clears the view's
		// animation.
		return new RunningAnimation(jiggle, null, null);
	}
}

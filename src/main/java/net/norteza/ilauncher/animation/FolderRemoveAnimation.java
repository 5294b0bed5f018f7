/*
 * Shrinks an item from full size to nothing around its center in 300 ms, and runs done after that
 * delay through the given handler.
 */
package net.norteza.ilauncher.animation;

import android.os.Handler;

public class FolderRemoveAnimation extends RunningAnimation {
	public FolderRemoveAnimation(Handler handler, Runnable done) {
		super(ItemRevealAnimation.scale(1, 0), handler, done);
	}
}

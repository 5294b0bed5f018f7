/*
 * Starts a jiggle animation, sized from the activity's metrics, on one item. PageOpenCallback
 * hands this task to the reveal animation for the single item left after a folder is unwrapped.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.animation.IconAnimations;
import net.norteza.ilauncher.model.AppItem;

class BindShortcutTask implements Runnable {
	final PageOpenCallback owner;
	private final AppItem item;

	BindShortcutTask(PageOpenCallback owner, AppItem item) {
		this.owner = owner;

		this.item = item;
	}

	@Override
	public void run() {
		this.item.startAnimation(IconAnimations.createJiggle(this.owner.activity.metrics));
	}
}

/*
 * Callback that receives a state change, with a flag for whether to animate the transition.
 */
package net.norteza.ilauncher.paging;

public interface PageStateListener {
	void onStateChanged(boolean playTransition);
}

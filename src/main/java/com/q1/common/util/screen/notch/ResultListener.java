/*
 * Callback that reports a notch check: whether a notch exists and its height.
 */
package com.q1.common.util.screen.notch;

public interface ResultListener {
	void onResult(boolean hasNotch, int notchHeight);
}

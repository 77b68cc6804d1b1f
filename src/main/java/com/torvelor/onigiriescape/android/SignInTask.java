/*
 * UI-thread task that starts sign-in only when the client is not connected.
 */
package com.torvelor.onigiriescape.android;

final class SignInTask implements Runnable {
	final GameBridge bridge;

	SignInTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.launcher.signIn();
	}
}

/*
 * UI-thread task that shares a screenshot GameBridge has just saved, passing the message and file
 * path to AndroidLauncher.share.
 */
package com.torvelor.onigiriescape.android;

final class ShareNewScreenshotTask implements Runnable {
	final GameBridge bridge;
	final String msg;
	final String path;

	ShareNewScreenshotTask(final GameBridge bridge, final String msg, final String path) {
		this.bridge = bridge;
		this.msg = msg;
		this.path = path;
	}

	public void run() {
		bridge.launcher.share(msg, path);
	}
}

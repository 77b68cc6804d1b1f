package com.torvelor.onigiriescape.android;

final class ShareFileTask implements Runnable {
	final GameBridge bridge;
	final String msg;
	final String path;

	ShareFileTask(final GameBridge bridge, final String msg, final String path) {
		this.bridge = bridge;
		this.msg = msg;
		this.path = path;
	}

	/**
	 * Used when the last screenshot is reused; runs the same share as ShareNewScreenshotTask.
	 */
	public void run() {
		bridge.launcher.share(msg, path);
	}
}

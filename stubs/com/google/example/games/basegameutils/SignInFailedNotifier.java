// Plain stand-in for the sign-in helper's delayed failure report posted when onStart won't connect.
package com.google.example.games.basegameutils;

public final class SignInFailedNotifier implements Runnable {
	private final GameHelper helper;

	public SignInFailedNotifier(GameHelper helper) {
		this.helper = helper;
	}

	public void run() {
		helper.notifyListener(false);
	}
}

// Plain stand-in for the sign-in helper's delayed failure report (short name b), posted when onStart won't connect.
package com.google.a.a.a;

import com.google.example.games.basegameutils.GameHelper;

public final class b implements Runnable {
	private final GameHelper helper;

	public b(GameHelper helper) {
		this.helper = helper;
	}

	public void run() {
		helper.a(false);
	}
}

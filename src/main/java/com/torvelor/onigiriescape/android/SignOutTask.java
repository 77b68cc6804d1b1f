package com.torvelor.onigiriescape.android;

import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;

final class SignOutTask implements Runnable {
	final GameBridge bridge;

	SignOutTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	/**
	 * Does nothing when not connected. Otherwise it clears the Plus default account and signs out
	 * of Games for whichever clients were requested, then disconnects. Automatic connection is
	 * turned off, so onStart does not reconnect.
	 */
	public void run() {
		GameHelper gh = bridge.launcher.gameHelper;
		if (!gh.k.c()) {
			// not signed in.
			gh.b("signOut: was already disconnected, ignoring.");
			return;
		}

		if ((gh.l & GameHelper.CLIENT_PLUS) != 0) {
			gh.b("Clearing default account on PlusClient.");
			Plus.g.a(gh.k);
		}

		if ((gh.l & GameHelper.CLIENT_GAMES) != 0) {
			gh.b("Signing out from GamesClient.");
			Games.b(gh.k);
		}

		gh.b("Disconnecting client.");
		gh.m = false;

		gh.b = false;
		gh.k.b();
	}
}

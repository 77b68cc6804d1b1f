/*
 * Signs the player out on the UI thread. When connected, it clears the Plus default account and
 * signs out of Games for whichever clients requestedClients enables, then disconnects. Clearing
 * connectOnStart stops onStart from reconnecting. lastSignInSucceeded is not changed here, so
 * GameBridge.isSignedIn keeps reporting the last callback.
 */
package com.torvelor.onigiriescape.android;

import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;

final class SignOutTask implements Runnable {
	final GameBridge bridge;

	SignOutTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		GameHelper gh = bridge.launcher.gameHelper;
		if (!gh.googleApiClient.isConnected()) {
			// not signed in.
			gh.debugLog("signOut: was already disconnected, ignoring.");
			return;
		}

		if ((gh.requestedClients & GameHelper.CLIENT_PLUS) != 0) {
			gh.debugLog("Clearing default account on PlusClient.");
			Plus.AccountApi.clearDefaultAccount(gh.googleApiClient);
		}

		if ((gh.requestedClients & GameHelper.CLIENT_GAMES) != 0) {
			gh.debugLog("Signing out from GamesClient.");
			Games.signOut(gh.googleApiClient);
		}

		gh.debugLog("Disconnecting client.");
		gh.connectOnStart = false;

		gh.connecting = false;
		gh.googleApiClient.disconnect();
	}
}

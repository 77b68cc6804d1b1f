// Plain stand-in for Google Play games services' Games API: leaderboards and achievements kept in memory, screens as Intents.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final Api API = new Api();
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
	public static int signOuts;

	/** Signs out. */
	public static void signOut(GoogleApiClient client) {
		connected(client);
		// Only counts the call, where Play games services would sign the player out.
		signOuts++;
	}

	static GoogleApiClient connected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		return client;
	}

	public static final class Achievements {
		public final Set<String> unlocked = new LinkedHashSet<String>();

		public void unlock(GoogleApiClient client, String id) {
			connected(client);
			unlocked.add(id);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			connected(client);
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static final class Leaderboards {
		/** Board id to the last score submitted to it. */
		public final Map<String, Long> scores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String id, long score) {
			connected(client);
			// Keeps the last score even when it is lower, unlike Play games services, which keep
			// each player's best score per board.
			scores.put(id, score);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			connected(client);
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			connected(client);
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra(EXTRA_LEADERBOARD_ID, id);
		}
	}
}

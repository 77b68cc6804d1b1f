package com.torvelor.onigiriescape.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.Games;
import com.google.android.gms.internal.ee;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelperUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.torvelor.onigiriescape.GameApp;
import com.torvelor.onigiriescape.core.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the game view and an ad banner, and drives Play Games sign-in, leaderboards and
 * achievements through GameHelper. Methods here touch views and start activities, so callers reach
 * them through runOnUiThread (see GameBridge).
 */
public class AndroidLauncher extends AndroidApplication implements GameHelper.GameHelperListener {
	private static final int RC_LEADERBOARD_UI = 11080;
	private static final int RC_ACHIEVEMENT_UI = 11081;

	private static final int ACTION_SHOW_LEADERBOARD = 1;
	private static final int ACTION_SHOW_LEADERBOARDS = 2;
	private static final int ACTION_SHOW_ACHIEVEMENTS = 3;

	/**
	 * Only one deferred request is kept: a second request made before sign-in finishes replaces
	 * the first. 0 means none.
	 */
	private int pendingAction;
	private long pendingScore;
	private int pendingAchievementSteps;

	public static boolean resumed;
	AdView adView;
	long lastInterstitialTime = 0;
	private InterstitialAd interstitialAd;

	// Request code to use when launching the resolution activity
	private static final int RC_RESOLVE = 9001;
	
	GameHelper gameHelper;
	
	/**
	 * Throws rather than returning null, so a call made before onCreate built the client fails at
	 * once.
	 */
	private GoogleApiClient getApiClient() {
		if (gameHelper.k == null) {
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return gameHelper.k;
	}

	/**
	 * Maps the game's codes 1 to 6 to achievement IDs; any other value unlocks nothing. This
	 * method does not check sign-in, so callers must.
	 */
	protected void unlockAchievement(int t) {
		switch (t) {
			case 1:
				Games.g.a(getApiClient(), "CgkI9IX52cYJEAIQAw");
				break;
			case 2:
				Games.g.a(getApiClient(), "CgkI9IX52cYJEAIQBA");
				break;
			case 3:
				Games.g.a(getApiClient(), "CgkI9IX52cYJEAIQBQ");
				break;
			case 4:
				Games.g.a(getApiClient(), "CgkI9IX52cYJEAIQBg");
				break;
			case 5:
				Games.g.a(getApiClient(), "CgkI9IX52cYJEAIQBw");
				break;
			case 6:
				Games.g.a(getApiClient(), "CgkI9IX52cYJEAIQCQ");
				break;
		}
	}
	
	/**
	 * When signed out the score is dropped, not queued. This submits to a different leaderboard ID
	 * than submitScoreAndUnlock.
	 */
	protected void submitScore(long score) {
		if (isSignedIn() == true)
			Games.h.a(getApiClient(), "CgkI9IX52cYJEAIQCA", score);
	}

	/**
	 * Signed out: score and steps are stored, and onSignInSucceeded later submits them, unlocks,
	 * then opens that leaderboard. Signed in: only the all-leaderboards UI opens, and score and
	 * steps are not used.
	 */
	protected void showLeaderboard(long score, int steps) {
		if (!isSignedIn()) {
			pendingScore = score;
			pendingAchievementSteps = steps;
			pendingAction = ACTION_SHOW_LEADERBOARD;
			beginSignIn();
		} else {
			// show leaderboard
			startActivityForResult(Games.h.a(getApiClient()),
					RC_LEADERBOARD_UI);
		}
	}

	/**
	 * Does nothing when signed out. steps is passed on as an achievement code; see
	 * unlockAchievement.
	 */
	protected void submitScoreAndUnlock(long score, int steps) {
		if (isSignedIn() == true) {
			Games.h.a(getApiClient(), "CgkI9IX52cYJEAIQAQ", score);
			unlockAchievement(steps);
		}
	}

	protected void loadInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	protected boolean isSignedIn() {
		return gameHelper.k != null && gameHelper.k.c();
	}

	protected void showLeaderboards() {
		if (isSignedIn()) {
			startActivityForResult(Games.h.a(getApiClient()), RC_LEADERBOARD_UI);
		} else {
			pendingAction = ACTION_SHOW_LEADERBOARDS;
			beginSignIn();
		}

	}
	protected void showAchievements() {
		// show achievements UI
		if (isSignedIn()) {
			startActivityForResult(Games.g.a(getApiClient()), RC_ACHIEVEMENT_UI);
		} else {
			pendingAction = ACTION_SHOW_ACHIEVEMENTS;
			beginSignIn();
		}
	}

	/**
	 * Does nothing when already signed in, so repeated taps don't reset the cancellation count
	 * that beginSignIn clears.
	 */
	protected void signIn() {
		if (!isSignedIn()) {
			beginSignIn();
		}
	}
	
	/**
	 * With no ad ready, a new load is requested at most once per 120000 ms (1000 * 60 * 2).
	 * lastInterstitialTime starts at 0, so the first miss always loads.
	 * InterstitialListener.onAdFailedToLoad uses the same timestamp.
	 */
	protected void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			long time = System.currentTimeMillis();
			if (time > lastInterstitialTime + 1000 * 60 * 2) {
				lastInterstitialTime = time;
				loadInterstitial();
			}
		}
	}
	
	protected void share(String msg, String path) {
		Uri uri = Uri.parse("file:///" + path);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		PackageManager manager = getPackageManager();
		List<Intent> shareIntents = new ArrayList<Intent>();
		List<ResolveInfo> resInfos = manager.queryIntentActivities(shareIntent, 0);
		String pkgName;

		Map<String, ResolveInfo> map = new HashMap<String, ResolveInfo>();

		for (ResolveInfo each : resInfos) {
			pkgName = each.activityInfo.packageName;
			if (!map.containsKey(pkgName)) {
				map.put(pkgName, each);
			}
		}

		// HashMap order is unspecified, so which app becomes the chooser's main intent is
		// arbitrary.
		for (String eachKey : map.keySet()) {
			shareIntent = new Intent();
			ResolveInfo info = map.get(eachKey);
			shareIntent.setPackage(eachKey);
			shareIntent.setComponent(
					new ComponentName(eachKey, info.activityInfo.name)
			);
			shareIntent.setAction(Intent.ACTION_SEND);
			if (eachKey.contains("com.facebook.katana")) {
				shareIntent.setType("image/png");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			} else {
				shareIntent.setType("*/*");
				shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			shareIntents.add(shareIntent);
		}

		// If no activity handles text/plain the list is empty, and remove(0) throws
		// IndexOutOfBoundsException.
		Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Share");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
		startActivity(chooserIntent);
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		gameHelper.b("onActivityResult: req=" + (request == RC_RESOLVE ? "RC_RESOLVE" : String.valueOf(request))
				+ ", resp=" + GameHelperUtils.a(response));
		// Only RC_RESOLVE results belong to the sign-in flow. Leaderboard and achievement UI
		// results also arrive here and are ignored.
		if (request != RC_RESOLVE) {
			gameHelper.b("onActivityResult: request code not meant for us. Ignoring.");
		} else {
			gameHelper.c_3 = false;
			if (!gameHelper.b) {
				gameHelper.b("onActivityResult: ignoring because we are not connecting.");
			} else if (response == RESULT_OK) {
				gameHelper.b("onAR: Resolution was RESULT_OK, so connecting current client again.");
				gameHelper.a();
			} else if (response == 10001) { // reconnect required
				gameHelper.b("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
				gameHelper.a();
			} else if (response == RESULT_CANCELED) {
				// A cancel ends the attempt and stores the cancellation count plus one under
				// KEY_SIGN_IN_CANCELLATIONS. beginSignIn resets it to 0.
				gameHelper.b("onAR: Got a cancellation result, so disconnecting.");
				gameHelper.d = true;
				gameHelper.m = false;
				gameHelper.n = false;
				gameHelper.p = null;
				gameHelper.b = false;
				gameHelper.k.b();
				int prevCancellations = gameHelper.b();
				int cancellations = gameHelper.b();
				SharedPreferences.Editor editor = gameHelper.f.getSharedPreferences(
						"GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
				editor.putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1);
				editor.commit();
				gameHelper.b("onAR: # of cancellations " + prevCancellations + " --> " + (cancellations + 1)
						+ ", max " + gameHelper.x);
				gameHelper.a(false);
			} else {
				// Any other code ends sign-in with a failure reason that carries the response.
				gameHelper.b("onAR: responseCode=" + GameHelperUtils.a(response) + ", so giving up.");
				gameHelper.a(new GameHelper.SignInFailureReason(gameHelper.o.c, response));
			}
		}
	}

	/**
	 * Sets resumed, which GameBridge.isResumed reports, then replays the request saved while
	 * signed out. pendingAction is cleared at the end so a later reconnect, such as the one in
	 * onStart, does not replay it.
	 */
	@Override
	public void onSignInSucceeded() {
		resumed = true;
		if (pendingAction == ACTION_SHOW_LEADERBOARD) {
			Games.h.a(getApiClient(), "CgkI9IX52cYJEAIQAQ", pendingScore);
			pendingScore = 0;
			unlockAchievement(pendingAchievementSteps);
			pendingAchievementSteps = 0;
			startActivityForResult(Games.h.a(getApiClient(), "CgkI9IX52cYJEAIQAQ"), RC_LEADERBOARD_UI);
		}
		if (pendingAction == ACTION_SHOW_LEADERBOARDS)
			startActivityForResult(Games.h.a(getApiClient()), RC_LEADERBOARD_UI);
		if (pendingAction == ACTION_SHOW_ACHIEVEMENTS)
			startActivityForResult(Games.g.a(getApiClient()), RC_ACHIEVEMENT_UI);
		pendingAction = 0;
	}

	/**
	 * The saved request is dropped, not retried; the user must start sign-in again.
	 */
	@Override
	public void onSignInFailed() {
		pendingAction = 0;
		resumed = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pendingAction = 0;
		pendingScore = 0;
		resumed = false;

		Tracker t = ((OnigiriEscapeApp) getApplication()).getTracker();
		// GameHelper setup runs once per activity instance. The client builder is created, used to
		// build the client, then cleared, and the setup guard is set last so a second setup
		// throws.
		if (gameHelper == null) {
			if (gameHelper == null) {
				gameHelper = new GameHelper(this);
				gameHelper.r = false;
			}
			gameHelper.x = 0; // default max attempts
			if (gameHelper.a) {
				GameHelper.d("GameHelper: you cannot call GameHelper.setup() more than once!");
				throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
			}
			gameHelper.w = this;
			gameHelper.b("Setup: requested clients: " + gameHelper.l);
			if (gameHelper.g_2 == null) {
				if (gameHelper.a) {
					GameHelper.d("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
					throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
				}
				GoogleApiClient.Builder builder = new GoogleApiClient.Builder(gameHelper.e_3, gameHelper, gameHelper);
				if ((gameHelper.l & GameHelper.CLIENT_GAMES) != 0) {
					builder.a(Games.c, gameHelper.h);
					builder.a(Games.b);
				}
				if ((gameHelper.l & GameHelper.CLIENT_PLUS) != 0) {
					builder.a(Plus.b, gameHelper.i);
					builder.a(Plus.c);
				}
				if ((gameHelper.l & GameHelper.CLIENT_APPSTATE) != 0) {
					builder.a(AppStateManager.c, gameHelper.j);
					builder.a(AppStateManager.b);
				}
				gameHelper.g_2 = builder;
			}
			GoogleApiClient.Builder clientBuilder = gameHelper.g_2;
			gameHelper.k = new s(clientBuilder.f, clientBuilder.h,
					new ee(clientBuilder.a, clientBuilder.b, clientBuilder.c, clientBuilder.d, clientBuilder.e),
					clientBuilder.g, clientBuilder.i, clientBuilder.j);
			gameHelper.g_2 = null;
			gameHelper.a = true;
		}

		RelativeLayout layout = new RelativeLayout(this);

		// requestWindowFeature must come before setContentView. If content is already set it
		// throws, and the exception is caught so startup continues.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			b("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
		}

		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.h = false;
		cfg.i = false;
		cfg.k = true;
		// The core code reaches the Android services through this static field, so it is assigned
		// before the game is handed to initializeForView.
		GameState.assets = new GameBridge(this);
		View gameView = initializeForView(new GameApp(), cfg);

		// The game view is added first so the banner added later draws above it.
		layout.addView(gameView);

		// The banner overlays the bottom right of the game view and stays black until an ad fills
		// it.
		adView = new AdView(this);
		adView.setAdUnitId("BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setBackgroundColor(0xFF000000);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new InterstitialListener(this));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layout.addView(adView, params);

		setContentView(layout);

		// Both ad loads start only after setContentView, once the banner is attached.
		adView.loadAd(new AdRequest.Builder().build());
		loadInterstitial();

		t.a("&cd", "com.torvelor.onigiriescape.android.AndroidLauncher");
		t.a(new com.google.android.gms.a.e().a());
	}
	
	/**
	 * The banner is destroyed before super.onDestroy, and both ad references are dropped.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		
		interstitialAd = null;
	    super.onDestroy();
	}

	/**
	 * The activity and application context are stored again on every start because onStop clears
	 * the activity reference. The client connects only when automatic connection is on; otherwise
	 * a sign-in failure is reported after 1000 ms.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.e_3 = this;
		gameHelper.f = getApplicationContext();

		gameHelper.b("onStart");
		gameHelper.a("onStart");
		if (gameHelper.m) {
			GoogleApiClient currentClient = gameHelper.k;
			if (currentClient.c()) {
				Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
			} else {
				gameHelper.b("Connecting client.");
				gameHelper.b = true;
				gameHelper.k.a();
			}
		} else {
			gameHelper.b("Not attempting to connect becase mConnectOnStart=false");
			gameHelper.b("Instead, reporting a sign-in failure.");
			gameHelper.s.postDelayed(new com.google.a.a.a.b(gameHelper), 1000);
		}
	}

	/**
	 * Disconnects on every stop and clears the connecting state and the activity reference, so
	 * onStart always begins from a disconnected client.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.b("onStop");
		gameHelper.a("onStop");
		if (gameHelper.k.c()) {
			gameHelper.b("Disconnecting client due to onStop");
			gameHelper.k.b();
		} else {
			gameHelper.b("Client already disconnected when we got onStop.");
		}
		gameHelper.b = false;
		gameHelper.c_3 = false;
		gameHelper.e_3 = null;
	}

	/**
	 * A user request. The stored cancellation count is reset to 0 and automatic connection is
	 * turned on first, so both take effect even on the early returns below.
	 */
	private void beginSignIn() {
		gameHelper.b("beginUserInitiatedSignIn: resetting attempt count.");
		// we want to start fresh
		SharedPreferences.Editor editor = gameHelper.f.getSharedPreferences(
				"GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
		editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
		editor.commit();
		gameHelper.d = false;
		gameHelper.m = true; // let's connect automatically

		// check if the GoogleApiClient already exists and is already connected
		if (gameHelper.k.c()) {
			GameHelper.c("beginUserInitiatedSignIn() called when already connected. "
					+ "Calling listener directly to notify of success.");
			gameHelper.a(true);
			return;
		} else if (gameHelper.b) {
			GameHelper.c("beginUserInitiatedSignIn() called when already connecting. "
					+ "Be patient! You can only call this method after you get an "
					+ "onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable "
					+ "the sign-in button on startup and also when it's clicked, and re-enable "
					+ "when you get the callback.");
			// ignore call (listener will get a callback when the connection
			// process finishes)
			return;
		}

		gameHelper.b("Starting USER-INITIATED sign-in flow.");

		// indicate that user is actively trying to sign in (so we know to
		// resolve
		// connection problems by showing dialogs)
		gameHelper.n = true;

		if (gameHelper.o != null) {
			// We have a pending connection result from a previous failure, so
			// start with that.
			gameHelper.b("beginUserInitiatedSignIn: continuing pending sign-in flow.");
			gameHelper.b = true;
			gameHelper.c();
		} else {
			// We don't have a pending connection result, so start anew.
			gameHelper.b("beginUserInitiatedSignIn: starting new sign-in flow.");
			gameHelper.b = true;
			gameHelper.a();
		}
	}

}

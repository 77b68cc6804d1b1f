/*
 * Hosts the libGDX game in a full-screen activity, with a bottom banner ad, an interstitial ad and
 * Google Play Games sign-in, leaderboards and achievements. onCreate builds the GameHelper's API
 * client inline, creates the GameBridge that the game core reaches through GameState.gameServices,
 * and sets up the ads. onStart and onStop connect and disconnect that client. A request that needs
 * a signed-in player stores a pendingAction and calls beginSignIn; the listener callbacks
 * onSignInSucceeded and onSignInFailed then replay or drop it. onActivityResult handles the
 * RC_RESOLVE result of the resolution flow, and the GameHelper shared-preference cancellation
 * counter is reset by beginSignIn and increased on a cancelled resolution.
 */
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
import com.google.android.gms.common.api.GoogleApiClientImpl;
import com.google.android.gms.games.Games;
import com.google.android.gms.internal.ClientSettings;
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

public class AndroidLauncher extends AndroidApplication implements GameHelper.GameHelperListener {
	/**
	 * Request codes passed to startActivityForResult for the Play Games screens. onActivityResult
	 * acts only on RC_RESOLVE, so it ignores results that come back with these codes.
	 */
	private static final int RC_LEADERBOARD_UI = 11080;
	private static final int RC_ACHIEVEMENT_UI = 11081;

	/**
	 * Values of pendingAction. 0 means nothing is waiting, and onCreate, onSignInFailed and the
	 * end of onSignInSucceeded all set it back to 0.
	 */
	private static final int ACTION_SHOW_LEADERBOARD = 1;
	private static final int ACTION_SHOW_LEADERBOARDS = 2;
	private static final int ACTION_SHOW_ACHIEVEMENTS = 3;

	/**
	 * The request to replay once sign-in succeeds. Only the latest is kept, because each
	 * signed-out call overwrites it.
	 */
	private int pendingAction;
	/**
	 * Arguments that showLeaderboard saves while signed out. onSignInSucceeded uses them and then
	 * zeroes them.
	 */
	private long pendingScore;
	private int pendingAchievementCode;

	/**
	 * Static, so GameBridge.isSignedIn can read it without an instance. It records the last
	 * listener callback, not the live connection that isSignedIn here checks.
	 */
	public static boolean lastSignInSucceeded;
	AdView adView;
	/**
	 * Time in milliseconds of the last throttled interstitial load, shared by showInterstitial and
	 * InterstitialListener.onAdFailedToLoad. The load in onCreate and the reload in onAdClosed do
	 * not update it.
	 */
	long lastInterstitialLoadTime = 0;
	private InterstitialAd interstitialAd;

	// Request code to use when launching the resolution activity
	private static final int RC_RESOLVE = 9001;
	
	/**
	 * onCreate creates and configures it only when it is null, assigning its builder, client and
	 * flags directly.
	 */
	GameHelper gameHelper;
	
	/**
	 * Throws IllegalStateException if onCreate has not built the client yet, so a Games call fails
	 * here instead of receiving null.
	 */
	private GoogleApiClient getApiClient() {
		if (gameHelper.googleApiClient == null) {
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return gameHelper.googleApiClient;
	}

	/**
	 * Maps the game's achievement codes 1 to 6 to Play Games achievement IDs. Any other code,
	 * including the 0 left in pendingAchievementCode, unlocks nothing. Callers check sign-in
	 * first, because getApiClient only checks that the client exists.
	 */
	protected void unlockAchievement(int achievementCode) {
		switch (achievementCode) {
			case 1:
				Games.Achievements.unlock(getApiClient(), "CgkI9IX52cYJEAIQAw");
				break;
			case 2:
				Games.Achievements.unlock(getApiClient(), "CgkI9IX52cYJEAIQBA");
				break;
			case 3:
				Games.Achievements.unlock(getApiClient(), "CgkI9IX52cYJEAIQBQ");
				break;
			case 4:
				Games.Achievements.unlock(getApiClient(), "CgkI9IX52cYJEAIQBg");
				break;
			case 5:
				Games.Achievements.unlock(getApiClient(), "CgkI9IX52cYJEAIQBw");
				break;
			case 6:
				Games.Achievements.unlock(getApiClient(), "CgkI9IX52cYJEAIQCQ");
				break;
		}
	}
	
	/**
	 * Submits only while connected; a call made while signed out is dropped, not queued.
	 */
	protected void submitScore(long score) {
		if (isSignedIn() == true)
			Games.Leaderboards.submitScore(getApiClient(), "CgkI9IX52cYJEAIQCA", score);
	}

	/**
	 * Signed out: score and achievementCode are stored, and onSignInSucceeded later submits them,
	 * unlocks, then opens that leaderboard. Signed in: only the all-leaderboards UI opens, and score
	 * and achievementCode are not used.
	 */
	protected void showLeaderboard(long score, int achievementCode) {
		if (!isSignedIn()) {
			pendingScore = score;
			pendingAchievementCode = achievementCode;
			pendingAction = ACTION_SHOW_LEADERBOARD;
			beginSignIn();
		} else {
			// show leaderboard
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
					RC_LEADERBOARD_UI);
		}
	}

	/**
	 * Does nothing when signed out. For the achievement codes, see unlockAchievement.
	 */
	protected void submitScoreAndUnlock(long score, int achievementCode) {
		if (isSignedIn() == true) {
			Games.Leaderboards.submitScore(getApiClient(), "CgkI9IX52cYJEAIQAQ", score);
			unlockAchievement(achievementCode);
		}
	}

	/**
	 * Does nothing before onCreate creates the ad or after onDestroy clears it.
	 */
	protected void loadInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Reads the live connection of the client, unlike lastSignInSucceeded.
	 */
	protected boolean isSignedIn() {
		return gameHelper.googleApiClient != null && gameHelper.googleApiClient.isConnected();
	}

	/**
	 * When connected, opens the all-leaderboards screen at once. Otherwise it queues that screen
	 * and starts sign-in, so onSignInSucceeded opens it.
	 */
	protected void showLeaderboards() {
		if (isSignedIn()) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RC_LEADERBOARD_UI);
		} else {
			pendingAction = ACTION_SHOW_LEADERBOARDS;
			beginSignIn();
		}

	}
	/**
	 * Same pattern as showLeaderboards, but for the achievements screen.
	 */
	protected void showAchievements() {
		// show achievements UI
		if (isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RC_ACHIEVEMENT_UI);
		} else {
			pendingAction = ACTION_SHOW_ACHIEVEMENTS;
			beginSignIn();
		}
	}

	/**
	 * Sets no pendingAction, so a success from this call only updates lastSignInSucceeded.
	 */
	protected void signIn() {
		if (!isSignedIn()) {
			beginSignIn();
		}
	}
	
	/**
	 * With no ad ready, a new load is requested at most once per 120000 ms (1000 * 60 * 2).
	 * lastInterstitialLoadTime starts at 0, so the first miss always loads.
	 * InterstitialListener.onAdFailedToLoad uses the same timestamp.
	 */
	protected void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			long time = System.currentTimeMillis();
			// Example: after a load at time T, a miss at T+60000 requests nothing, while a miss at
			// T+120001 loads and moves the timestamp to T+120001.
			if (time > lastInterstitialLoadTime + 1000 * 60 * 2) {
				lastInterstitialLoadTime = time;
				loadInterstitial();
			}
		}
	}
	
	/**
	 * Builds one ACTION_SEND intent per package that accepts plain-text sends and shows them all
	 * in a chooser titled Share. Every target gets the same file URI as EXTRA_STREAM.
	 */
	protected void share(String msg, String path) {
		Uri uri = Uri.parse("file:///" + path);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		PackageManager manager = getPackageManager();
		List<Intent> shareIntents = new ArrayList<Intent>();
		// The query uses the text/plain type, so only activities that accept plain-text sends
		// become targets, even though each target is later given a different type.
		List<ResolveInfo> resInfos = manager.queryIntentActivities(shareIntent, 0);
		String pkgName;

		Map<String, ResolveInfo> map = new HashMap<String, ResolveInfo>();

		for (ResolveInfo each : resInfos) {
			pkgName = each.activityInfo.packageName;
			// Keeps the first ResolveInfo for each package; later activities from the same package
			// are dropped.
			if (!map.containsKey(pkgName)) {
				map.put(pkgName, each);
			}
		}

		// Iterates in HashMap order, so targets do not follow the order the query returned.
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

		// The first intent becomes the chooser's main target and the rest go in
		// EXTRA_INITIAL_INTENTS, so each package appears once. remove(0) needs at least one
		// target.
		Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Share");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
		startActivity(chooserIntent);
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		gameHelper.debugLog("onActivityResult: req=" + (request == RC_RESOLVE ? "RC_RESOLVE" : String.valueOf(request))
				+ ", resp=" + GameHelperUtils.activityResponseCodeToString(response));
		if (request != RC_RESOLVE) {
			gameHelper.debugLog("onActivityResult: request code not meant for us. Ignoring.");
		} else {
			// Cleared for every RC_RESOLVE result, even when that result is then ignored.
			gameHelper.expectingResolution = false;
			if (!gameHelper.connecting) {
				gameHelper.debugLog("onActivityResult: ignoring because we are not connecting.");
			} else if (response == RESULT_OK) {
				gameHelper.debugLog("onAR: Resolution was RESULT_OK, so connecting current client again.");
				gameHelper.connect();
			} else if (response == 10001) { // reconnect required
				gameHelper.debugLog("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
				gameHelper.connect();
			} else if (response == RESULT_CANCELED) {
				gameHelper.debugLog("onAR: Got a cancellation result, so disconnecting.");
				// A cancelled resolution turns off automatic connecting on later onStart calls. It
				// also adds one to the stored cancellation count and then reports failure to the
				// listener.
				gameHelper.signInCancelled = true;
				gameHelper.connectOnStart = false;
				gameHelper.userInitiatedSignIn = false;
				gameHelper.signInFailureReason = null;
				gameHelper.connecting = false;
				gameHelper.googleApiClient.disconnect();
				int prevCancellations = gameHelper.getSignInCancellations();
				int cancellations = gameHelper.getSignInCancellations();
				SharedPreferences.Editor editor = gameHelper.appContext.getSharedPreferences(
						"GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
				// Example: a stored count of 2 is written back as 3; beginSignIn later resets it
				// to 0.
				editor.putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1);
				editor.commit();
				gameHelper.debugLog("onAR: # of cancellations " + prevCancellations + " --> " + (cancellations + 1)
						+ ", max " + gameHelper.maxAutoSignInAttempts);
				gameHelper.notifyListener(false);
			} else {
				gameHelper.debugLog("onAR: responseCode=" + GameHelperUtils.activityResponseCodeToString(response) + ", so giving up.");
				// Any other response code ends the attempt with a failure reason built from the
				// stored connection result's error code and this response code.
				gameHelper.giveUp(new GameHelper.SignInFailureReason(gameHelper.connectionResult.errorCode, response));
			}
		}
	}

	/**
	 * Sets lastSignInSucceeded, which GameBridge.isSignedIn reports, then replays the request saved while
	 * signed out. pendingAction is cleared at the end so a later reconnect, such as the one in
	 * onStart, does not replay it.
	 */
	@Override
	public void onSignInSucceeded() {
		lastSignInSucceeded = true;
		// Issues the submit and the unlock before opening that leaderboard's screen, with the same
		// leaderboard ID used for all three.
		if (pendingAction == ACTION_SHOW_LEADERBOARD) {
			Games.Leaderboards.submitScore(getApiClient(), "CgkI9IX52cYJEAIQAQ", pendingScore);
			pendingScore = 0;
			unlockAchievement(pendingAchievementCode);
			pendingAchievementCode = 0;
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), "CgkI9IX52cYJEAIQAQ"), RC_LEADERBOARD_UI);
		}
		// These are separate if statements, but pendingAction holds a single value, so at most one
		// screen opens.
		if (pendingAction == ACTION_SHOW_LEADERBOARDS)
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RC_LEADERBOARD_UI);
		if (pendingAction == ACTION_SHOW_ACHIEVEMENTS)
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RC_ACHIEVEMENT_UI);
		pendingAction = 0;
	}

	@Override
	public void onSignInFailed() {
		// Drops any queued request, so a failed sign-in never replays it later.
		pendingAction = 0;
		lastSignInSucceeded = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. The GameHelper client is built before onStart connects it,
		// GameState.gameServices is set before initializeForView creates the game, and
		// requestWindowFeature runs before setContentView.
		super.onCreate(savedInstanceState);

		pendingAction = 0;
		pendingScore = 0;
		lastSignInSucceeded = false;

		// The cast requires OnigiriEscapeApp to be the application class.
		Tracker tracker = ((OnigiriEscapeApp) getApplication()).getTracker();
		if (gameHelper == null) {
			if (gameHelper == null) {
				gameHelper = new GameHelper(this);
				gameHelper.debugLogEnabled = false;
			}
			gameHelper.maxAutoSignInAttempts = 0; // default max attempts
			// setupDone stops a second client from being built for the same helper; it is set at
			// the end of this block.
			if (gameHelper.setupDone) {
				GameHelper.logError("GameHelper: you cannot call GameHelper.setup() more than once!");
				throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
			}
			gameHelper.listener = this;
			gameHelper.debugLog("Setup: requested clients: " + gameHelper.requestedClients);
			// Builds the client builder, adding the Games, Plus and AppState APIs and scopes for
			// each bit set in requestedClients. The GameHelper is passed as both the connection
			// callback and the failure listener.
			if (gameHelper.googleApiClientBuilder == null) {
				if (gameHelper.setupDone) {
					GameHelper.logError("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
					throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
				}
				GoogleApiClient.Builder builder = new GoogleApiClient.Builder(gameHelper.activity, gameHelper, gameHelper);
				if ((gameHelper.requestedClients & GameHelper.CLIENT_GAMES) != 0) {
					builder.addApi(Games.API, gameHelper.gamesApiOptions);
					builder.addScope(Games.SCOPE_GAMES);
				}
				if ((gameHelper.requestedClients & GameHelper.CLIENT_PLUS) != 0) {
					builder.addApi(Plus.API, gameHelper.plusApiOptions);
					builder.addScope(Plus.SCOPE_PLUS_LOGIN);
				}
				if ((gameHelper.requestedClients & GameHelper.CLIENT_APPSTATE) != 0) {
					builder.addApi(AppStateManager.API, gameHelper.appStateApiOptions);
					builder.addScope(AppStateManager.SCOPE_APP_STATE);
				}
				gameHelper.googleApiClientBuilder = builder;
			}
			GoogleApiClient.Builder clientBuilder = gameHelper.googleApiClientBuilder;
			// The client is constructed directly from the builder's fields, including the
			// callbacks registered on it.
			gameHelper.googleApiClient = new GoogleApiClientImpl(clientBuilder.context, clientBuilder.looper,
					new ClientSettings(clientBuilder.accountName, clientBuilder.scopes, clientBuilder.gravityForPopups, clientBuilder.viewForPopups, clientBuilder.packageName),
					clientBuilder.apis, clientBuilder.connectionCallbacks, clientBuilder.connectionFailedListeners);
			// The builder is discarded once the client exists.
			gameHelper.googleApiClientBuilder = null;
			gameHelper.setupDone = true;
		}

		RelativeLayout layout = new RelativeLayout(this);

		// requestWindowFeature throws if content was already set. The failure is logged and
		// startup continues.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
		}

		// Forces fullscreen and clears the flag that would keep the window out of fullscreen.
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		// Keeps the screen on during play; the accelerometer and compass are off.
		cfg.useWakelock = true;
		// Set before initializeForView, so the bridge is already in place when the game is
		// created.
		GameState.gameServices = new GameBridge(this);
		View gameView = initializeForView(new GameApp(), cfg);

		layout.addView(gameView);

		adView = new AdView(this);
		adView.setAdUnitId("BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		// Opaque black behind the banner.
		adView.setBackgroundColor(0xFF000000);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new InterstitialListener(this));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the banner at the bottom right, full width and as tall as its content, over the
		// game view added before it.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layout.addView(adView, params);

		setContentView(layout);

		// Ads load after setContentView. This interstitial load does not set
		// lastInterstitialLoadTime, so the first miss in showInterstitial can still load at once.
		adView.loadAd(new AdRequest.Builder().build());
		loadInterstitial();

		// Sends one screen view under this class name on each onCreate.
		tracker.set("&cd", "com.torvelor.onigiriescape.android.AndroidLauncher");
		tracker.send(new com.google.android.gms.analytics.ScreenViewBuilder().build());
	}
	
	@Override
	protected void onDestroy() {
		// Afterwards the banner and interstitial references are null, which loadInterstitial
		// checks for.
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		
		interstitialAd = null;
	    super.onDestroy();
	}

	@Override
	protected void onStart() {
		// Points the helper at this activity and application context on every start, because
		// onStop sets activity to null.
		super.onStart();
		gameHelper.activity = this;
		gameHelper.appContext = getApplicationContext();

		gameHelper.debugLog("onStart");
		gameHelper.assertConfigured("onStart");
		// When connectOnStart is set, as beginSignIn sets it, the client connects. When a
		// cancellation or sign-out has cleared it, a SignInFailedNotifier is posted to run after
		// 1000 ms instead.
		if (gameHelper.connectOnStart) {
			if (gameHelper.googleApiClient.isConnected()) {
				Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
			} else {
				gameHelper.debugLog("Connecting client.");
				gameHelper.connecting = true;
				gameHelper.googleApiClient.connect();
			}
		} else {
			gameHelper.debugLog("Not attempting to connect becase mConnectOnStart=false");
			gameHelper.debugLog("Instead, reporting a sign-in failure.");
			gameHelper.handler.postDelayed(new com.google.example.games.basegameutils.SignInFailedNotifier(gameHelper), 1000);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.debugLog("onStop");
		gameHelper.assertConfigured("onStop");
		// Disconnects on every stop and clears the in-progress flags, which abandons any connect
		// or resolution that was running. onStart connects again only if connectOnStart is still
		// set.
		if (gameHelper.googleApiClient.isConnected()) {
			gameHelper.debugLog("Disconnecting client due to onStop");
			gameHelper.googleApiClient.disconnect();
		} else {
			gameHelper.debugLog("Client already disconnected when we got onStop.");
		}
		gameHelper.connecting = false;
		gameHelper.expectingResolution = false;
		gameHelper.activity = null;
	}

	/**
	 * Starts a user-initiated sign-in. It resets the cancellation counter and turns on
	 * connect-on-start, then takes one of four paths: report success at once if already connected,
	 * return if a connect is already running, resume a stored failed connection result, or start a
	 * new connect.
	 */
	private void beginSignIn() {
		gameHelper.debugLog("beginUserInitiatedSignIn: resetting attempt count.");
		// we want to start fresh
		SharedPreferences.Editor editor = gameHelper.appContext.getSharedPreferences(
				"GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
		editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
		editor.commit();
		gameHelper.signInCancelled = false;
		gameHelper.connectOnStart = true; // let's connect automatically

		// check if the GoogleApiClient already exists and is already connected
		if (gameHelper.googleApiClient.isConnected()) {
			GameHelper.logWarn("beginUserInitiatedSignIn() called when already connected. "
					+ "Calling listener directly to notify of success.");
			gameHelper.notifyListener(true);
			return;
		} else if (gameHelper.connecting) {
			GameHelper.logWarn("beginUserInitiatedSignIn() called when already connecting. "
					+ "Be patient! You can only call this method after you get an "
					+ "onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable "
					+ "the sign-in button on startup and also when it's clicked, and re-enable "
					+ "when you get the callback.");
			// ignore call (listener will get a callback when the connection
			// process finishes)
			return;
		}

		gameHelper.debugLog("Starting USER-INITIATED sign-in flow.");

		// indicate that user is actively trying to sign in (so we know to
		// resolve
		// connection problems by showing dialogs)
		gameHelper.userInitiatedSignIn = true;

		if (gameHelper.connectionResult != null) {
			// We have a pending connection result from a previous failure, so
			// start with that.
			gameHelper.debugLog("beginUserInitiatedSignIn: continuing pending sign-in flow.");
			gameHelper.connecting = true;
			gameHelper.resolveConnectionResult();
		} else {
			// We don't have a pending connection result, so start anew.
			gameHelper.debugLog("beginUserInitiatedSignIn: starting new sign-in flow.");
			gameHelper.connecting = true;
			gameHelper.connect();
		}
	}

}

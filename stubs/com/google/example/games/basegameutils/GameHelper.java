// Plain stand-in for the Play Games sample's sign-in helper GameHelper, written from what AndroidLauncher does with it.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;
	static final String TAG = "GameHelper";
	static final int RC_RESOLVE = 9001;
	/** The activity result code of a reason given without one. */
	static final int NO_ACTIVITY_RESULT_CODE = -100;

	public interface GameHelperListener {
		void onSignInSucceeded();

		void onSignInFailed();
	}

	public static class SignInFailureReason {
		public final int serviceErrorCode;
		public final int activityResultCode;

		public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
			this.serviceErrorCode = serviceErrorCode;
			this.activityResultCode = activityResultCode;
		}
	}

	/** Set up. */
	public boolean setupDone;
	/** Connecting. */
	public boolean connecting;
	/** Expecting the result of a resolution. */
	public boolean expectingResolution;
	/** Sign-in cancelled. */
	public boolean signInCancelled;
	public Activity activity;
	/** The application context. */
	public Context appContext;
	public GoogleApiClient.Builder googleApiClientBuilder;
	/** Games, Plus and AppState options. */
	public Api.ApiOptions gamesApiOptions, plusApiOptions, appStateApiOptions;
	public GoogleApiClient googleApiClient;
	/** Requested clients. */
	public int requestedClients = CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE;
	/** Connect on start. */
	public boolean connectOnStart = true;
	/** The user started sign-in. */
	public boolean userInitiatedSignIn;
	/** The last failed connection's result. */
	public ConnectionResult connectionResult;
	/** Why sign-in failed. */
	public SignInFailureReason signInFailureReason;
	/** Debug logging. */
	public boolean debugLogEnabled;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public GameHelperListener listener;
	/** Most automatic sign-in attempts. */
	public int maxAutoSignInAttempts;

	public GameHelper(Activity activity) {
		this.activity = activity;
		appContext = activity.getApplicationContext();
	}

	/** Connects the client. */
	public void connect() {
		if (googleApiClient.isConnected()) {
			debugLog("Already connected.");
			return;
		}
		debugLog("Starting connection.");
		connecting = true;
		googleApiClient.connect();
	}

	/** Tells the listener how sign-in ended. */
	public void notifyListener(boolean success) {
		debugLog("Notifying listener: sign-in " + (success ? "succeeded" : "failed"));
		if (listener != null) {
			if (success)
				listener.onSignInSucceeded();
			else
				listener.onSignInFailed();
		}
	}

	/** Throws unless setup was done. */
	public void assertConfigured(String caller) {
		if (!setupDone) {
			String error = "GameHelper error: operation attempted without setup: " + caller
					+ ". The setup() method must be called before attempting any other operation.";
			logError(error);
			throw new IllegalStateException(error);
		}
	}

	/** Gives up: keeps the reason, stops connecting and reports failure. */
	public void giveUp(SignInFailureReason reason) {
		signInFailureReason = reason;
		connecting = false;
		googleApiClient.disconnect();
		notifyListener(false);
	}

	/** The stored sign-in cancellation count. */
	public int getSignInCancellations() {
		return appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
				.getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
	}

	public void debugLog(String message) {
		if (debugLogEnabled)
			Log.d(TAG, "GameHelper: " + message);
	}

	/** Resolves the stored connection result, or gives up when it has no resolution. */
	public void resolveConnectionResult() {
		if (expectingResolution) {
			debugLog("Already expecting the result of a previous resolution.");
			return;
		}
		if (connectionResult.hasResolution()) {
			debugLog("Starting the resolution of result " + connectionResult.errorCode);
			expectingResolution = true;
			connectionResult.startResolutionForResult(activity, RC_RESOLVE);
		} else {
			debugLog("Result " + connectionResult.errorCode + " has no resolution; giving up.");
			giveUp(new SignInFailureReason(connectionResult.errorCode, NO_ACTIVITY_RESULT_CODE));
		}
	}

	public static void logWarn(String message) {
		Log.w(TAG, "GameHelper WARNING: " + message);
	}

	public static void logError(String message) {
		Log.e(TAG, "GameHelper ERROR: " + message);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected: connected!");
		connecting = false;
		userInitiatedSignIn = false;
		connectionResult = null;
		signInFailureReason = null;
		notifyListener(true);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed: error " + result.errorCode);
		connectionResult = result;
		if (userInitiatedSignIn) {
			resolveConnectionResult();
		} else {
			connecting = false;
			notifyListener(false);
		}
	}
}

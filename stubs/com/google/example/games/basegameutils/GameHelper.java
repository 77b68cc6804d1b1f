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
	public boolean a;
	/** Connecting. */
	public boolean b;
	/** Expecting the result of a resolution. */
	public boolean c_3;
	/** Sign-in cancelled. */
	public boolean d;
	public Activity e_3;
	/** The application context. */
	public Context f;
	public GoogleApiClient.Builder g_2;
	/** Games, Plus and AppState options. */
	public Api.ApiOptions h, i, j;
	public GoogleApiClient k;
	/** Requested clients. */
	public int l = CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE;
	/** Connect on start. */
	public boolean m = true;
	/** The user started sign-in. */
	public boolean n;
	/** The last failed connection's result. */
	public ConnectionResult o;
	/** Why sign-in failed. */
	public SignInFailureReason p;
	/** Debug logging. */
	public boolean r;
	public final Handler s = new Handler(Looper.getMainLooper());
	public GameHelperListener w;
	/** Most automatic sign-in attempts. */
	public int x;

	public GameHelper(Activity activity) {
		e_3 = activity;
		f = activity.getApplicationContext();
	}

	/** Connects the client. */
	public void a() {
		if (k.c()) {
			b("Already connected.");
			return;
		}
		b("Starting connection.");
		b = true;
		k.a();
	}

	/** Tells the listener how sign-in ended. */
	public void a(boolean success) {
		b("Notifying listener: sign-in " + (success ? "succeeded" : "failed"));
		if (w != null) {
			if (success)
				w.onSignInSucceeded();
			else
				w.onSignInFailed();
		}
	}

	/** Throws unless setup was done. */
	public void a(String caller) {
		if (!a) {
			String error = "GameHelper error: operation attempted without setup: " + caller
					+ ". The setup() method must be called before attempting any other operation.";
			d(error);
			throw new IllegalStateException(error);
		}
	}

	/** Gives up: keeps the reason, stops connecting and reports failure. */
	public void a(SignInFailureReason reason) {
		p = reason;
		b = false;
		k.b();
		a(false);
	}

	/** The stored sign-in cancellation count. */
	public int b() {
		return f.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
				.getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
	}

	public void b(String message) {
		if (r)
			Log.d(TAG, "GameHelper: " + message);
	}

	/** Resolves the stored connection result, or gives up when it has no resolution. */
	public void c() {
		if (c_3) {
			b("Already expecting the result of a previous resolution.");
			return;
		}
		if (o.hasResolution()) {
			b("Starting the resolution of result " + o.c);
			c_3 = true;
			o.startResolutionForResult(e_3, RC_RESOLVE);
		} else {
			b("Result " + o.c + " has no resolution; giving up.");
			a(new SignInFailureReason(o.c, NO_ACTIVITY_RESULT_CODE));
		}
	}

	public static void c(String message) {
		Log.w(TAG, "GameHelper WARNING: " + message);
	}

	public static void d(String message) {
		Log.e(TAG, "GameHelper ERROR: " + message);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		b("onConnected: connected!");
		b = false;
		n = false;
		o = null;
		p = null;
		a(true);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		b("onConnectionFailed: error " + result.c);
		o = result;
		if (n) {
			c();
		} else {
			b = false;
			a(false);
		}
	}
}

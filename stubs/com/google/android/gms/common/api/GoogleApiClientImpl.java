// Plain stand-in for Google Play services' GoogleApiClient implementation: connecting always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class GoogleApiClientImpl implements GoogleApiClient {
	private final Handler handler;
	private final Set<ConnectionCallbacks> callbacks;
	private boolean connecting, connected;

	/** Answers later, on the looper, as a real connection would. */
	private final Runnable connect = new Runnable() {
		public void run() {
			connecting = false;
			connected = true;
			for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks))
				callback.onConnected(null);
		}
	};

	/**
	 * Context, settings, apis and failedListeners are ignored, and no failure is ever reported,
	 * unlike Play services, where connecting can fail and reach those listeners.
	 */
	public GoogleApiClientImpl(Context context, Looper looper, ClientSettings settings, Map<Api, Api.ApiOptions> apis,
			Set<ConnectionCallbacks> callbacks, Set<OnConnectionFailedListener> failedListeners) {
		handler = new Handler(looper);
		this.callbacks = callbacks;
	}

	public void connect() {
		if (connected || connecting)
			return;
		connecting = true;
		handler.post(connect);
	}

	public void disconnect() {
		handler.removeCallbacks(connect);
		connecting = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}

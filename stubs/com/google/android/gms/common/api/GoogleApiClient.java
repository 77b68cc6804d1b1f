// Plain stand-in for Google Play services' GoogleApiClient: its Builder, callbacks and the calls the game makes.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public interface GoogleApiClient {
	/** Connect. */
	void connect();

	/** Disconnect. */
	void disconnect();

	/** Is connected. */
	boolean isConnected();

	/**
	 * Play services' version also declares onConnectionSuspended(int), which this stub omits.
	 */
	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** The client settings, the context, the APIs, the looper and the callbacks. */
	final class Builder {
		public String accountName;
		public final Set<String> scopes = new LinkedHashSet<String>();
		public int gravityForPopups;
		public View viewForPopups;
		public String packageName;
		public final Context context;
		public final Map<Api, Api.ApiOptions> apis = new HashMap<Api, Api.ApiOptions>();
		public final Looper looper;
		public final Set<ConnectionCallbacks> connectionCallbacks = new LinkedHashSet<ConnectionCallbacks>();
		public final Set<OnConnectionFailedListener> connectionFailedListeners = new LinkedHashSet<OnConnectionFailedListener>();

		/**
		 * Unlike Play services' Builder, this one has no build(), so it only records settings.
		 */
		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
			this.context = context;
			looper = context.getMainLooper();
			packageName = context.getPackageName();
			connectionCallbacks.add(callbacks);
			connectionFailedListeners.add(listener);
		}

		public Builder addApi(Api api, Api.ApiOptions options) {
			apis.put(api, options);
			return this;
		}

		public Builder addScope(String scope) {
			scopes.add(scope);
			return this;
		}
	}
}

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
	void a();

	/** Disconnect. */
	void b();

	/** Is connected. */
	boolean c();

	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** Fields a..e are the client settings, f the context, g the APIs, h the looper, i and j the callbacks. */
	final class Builder {
		public String a;
		public final Set<String> b = new LinkedHashSet<String>();
		public int c;
		public View d;
		public String e;
		public final Context f;
		public final Map<Api, Api.ApiOptions> g = new HashMap<Api, Api.ApiOptions>();
		public final Looper h;
		public final Set<ConnectionCallbacks> i = new LinkedHashSet<ConnectionCallbacks>();
		public final Set<OnConnectionFailedListener> j = new LinkedHashSet<OnConnectionFailedListener>();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
			f = context;
			h = context.getMainLooper();
			e = context.getPackageName();
			i.add(callbacks);
			j.add(listener);
		}

		public Builder a(Api api, Api.ApiOptions options) {
			g.put(api, options);
			return this;
		}

		public Builder a(String scope) {
			b.add(scope);
			return this;
		}
	}
}

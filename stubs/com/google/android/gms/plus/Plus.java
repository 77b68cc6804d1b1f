// Plain stand-in for Google+ in Play services: its Api, scope and the account call sign-out makes.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {
	public static final Api API = new Api();
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
	public static final Account AccountApi = new Account();

	public static final class Account {
		public int defaultAccountClears;

		/** Clears the default account. */
		public void clearDefaultAccount(GoogleApiClient client) {
			if (!client.isConnected())
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			defaultAccountClears++;
		}
	}
}

// Plain stand-in for Play services' AppStateManager: the Api and scope a client is built with.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;

public final class AppStateManager {
	public static final Api API = new Api();
	public static final String SCOPE_APP_STATE = "https://www.googleapis.com/auth/appstate";
}

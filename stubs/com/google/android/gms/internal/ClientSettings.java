// Plain stand-in for Google Play services' client settings: account, scopes, popup placement, package.
package com.google.android.gms.internal;

import android.view.View;

import java.util.Set;

public final class ClientSettings {
	public final String accountName;
	public final Set<String> scopes;
	public final int gravityForPopups;
	public final View viewForPopups;
	public final String packageName;

	public ClientSettings(String accountName, Set<String> scopes, int gravityForPopups, View viewForPopups, String packageName) {
		this.accountName = accountName;
		this.scopes = scopes;
		this.gravityForPopups = gravityForPopups;
		this.viewForPopups = viewForPopups;
		this.packageName = packageName;
	}
}

// Plain stand-in for Google Play services' Api: a key naming a service a client is built with.
package com.google.android.gms.common.api;

public final class Api {
	public interface ApiOptions {
	}
}

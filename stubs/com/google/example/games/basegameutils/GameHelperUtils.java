// Plain stand-in for the Play Games sample's GameHelperUtils: names an activity result code.
package com.google.example.games.basegameutils;

import android.app.Activity;

public final class GameHelperUtils {
	public static String activityResponseCodeToString(int code) {
		switch (code) {
			case Activity.RESULT_OK:
				return "RESULT_OK";
			case Activity.RESULT_CANCELED:
				return "RESULT_CANCELED";
			case 10001:
				return "RESULT_RECONNECT_REQUIRED";
			case 10002:
				return "RESULT_SIGN_IN_FAILED";
			case 10003:
				return "RESULT_LICENSE_FAILED";
			case 10004:
				return "RESULT_APP_MISCONFIGURED";
			default:
				return "Unknown activity result code " + code;
		}
	}
}

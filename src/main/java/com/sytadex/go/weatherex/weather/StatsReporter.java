package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts statistics codes in the app's preferences, and tells whether the launcher is installed.
 */
public class StatsReporter {
	private static final String PREFS_NAME = "weather_stats";

	public static void report(Context context, int code) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String key = String.valueOf(code);
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
	}

	public static boolean isLauncherInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.sytadex.go.launcherex", 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}

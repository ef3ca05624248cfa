/*
 * Gives access to the app's private camera preferences file and lazily creates the single
 * CameraSettingsStore that is shared by callers.
 */
package com.sytadex.go.weatherex.camera.model;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsManager {

	private static CameraSettingsStore store;

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("pref_camera_weather", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's arguments build the store. Later calls return the cached store and
	 * ignore their arguments.
	 */
	public static CameraSettingsStore getStore(SharedPreferences pref, CameraSettings settings, Context ctx) {
		synchronized (SettingsHolder.class) {
			if (store == null) {
				store = new CameraSettingsStore(pref, settings, ctx);
			}
			return store;
		}
	}

}

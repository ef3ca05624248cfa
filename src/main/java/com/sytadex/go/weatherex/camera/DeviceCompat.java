/*
 * Holds device model lists and reports whether the running device's model matches an entry in
 * unsupportedModels, ignoring case.
 */
package com.sytadex.go.weatherex.camera;

import android.os.Build;

public class DeviceCompat {
	public static final String model = Build.MODEL;
	static final String[] flashModels = {"u20i", "x10i", "e15i", "mt15i"};
	static final String[] defyModels = {"defy"};
	static final String[] sh8158uModelsE = {"SH8158U"};
	static final String[] sh8158uModelsD = {"SH8158U"};
	static final String[] unsupportedModels = {"SH8158U"};
	
	
	/**
	 * Stops at the first match; with no match the result stays false.
	 */
	public static boolean isUnsupportedModel() {
		boolean result = false;
		for(int counter = 0; counter < unsupportedModels.length; counter++){
			if(model.equalsIgnoreCase(unsupportedModels[counter])){
				result = true;
				break;
			}
		}
		return result;
	}
}

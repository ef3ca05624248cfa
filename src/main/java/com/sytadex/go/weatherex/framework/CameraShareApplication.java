/*
 * Initialises crash reporting once per process, when the application object is created.
 */
package com.sytadex.go.weatherex.framework;

import android.app.Application;

import com.jiubang.core.util.CrashReport;

public class CameraShareApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		new CrashReport().init(this);
	}
}

/*
 * Sets up the camera on a worker thread: starts sensors, opens the camera, builds the settings
 * model from the camera parameters and stored preferences, resets zoom, loads the option lists and
 * decides whether autofocus applies. Success is signalled with message 10, which UiHandler turns
 * into initActivityState, resumeCamera and activityReady. Any exception instead posts
 * CameraInitFailRunnable to the UI thread.
 */
package com.sytadex.go.weatherex.share;

import android.content.SharedPreferences;
import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.CameraSettings;
import com.sytadex.go.weatherex.camera.model.SettingsManager;
import com.sytadex.go.weatherex.camera.params.CameraOptions;
import com.sytadex.go.weatherex.camera.support.CameraSizes;

class CameraInitRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	CameraInitRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		// Maximum priority stays in place after success; only the catch block restores normal
		// priority.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		try {
			activity.initSensors();
			activity.openCamera();
			Camera.Parameters params = activity.camera.getParameters();
			SharedPreferences prefs = SettingsManager.getPreferences(activity.appContext);
			activity.cameraSetting = CameraSettings.getInstance(params);
			activity.settingsStore = SettingsManager.getStore(prefs, 
					activity.cameraSetting, activity.appContext);
			
			// Zoom goes back to level 0 on every initialization, but only when the camera reports
			// zoom options.
			if (activity.settingsStore.zoom.hasOptions()) {
				activity.settingsStore.zoom.setValue(0);
			}
			
			activity.cameraOptions = CameraOptions.load(
					activity.appContext, activity.settingsStore);
			activity.focusController = new FocusController(activity);
			if (activity.settingsStore.focusMode.hasOptions()) {
				// The stored focus-mode value is an index into these loaded option values; an
				// index past the array end throws and takes the failure path.
				String[] focusModeValues = (String[]) activity.cameraOptions.focusMode.values;
				final int index = activity.settingsStore.focusMode.getValue();
				String value = focusModeValues[index];
				// An infinity focus mode turns autofocus off. If focus mode has no options,
				// autoFocusEnabled keeps its earlier value.
				if (CameraSizes.isInfinityFocus(value)) {
					activity.autoFocusEnabled = false;
				} else {
					activity.autoFocusEnabled = true;
				}
			}
			activity.uiHandler.sendEmptyMessage(10);
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.uiHandler.post(new CameraInitFailRunnable(this));
			Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
		}
	}
}

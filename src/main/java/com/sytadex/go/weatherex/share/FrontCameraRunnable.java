/*
 * Tests whether the front camera is current and the adjust-settings preference is on; neither
 * outcome changes any state.
 */
package com.sytadex.go.weatherex.share;

import com.sytadex.go.weatherex.camera.CameraTools;

class FrontCameraRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	FrontCameraRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		if (activity.currentCameraType == CameraTools.Type.FRONT) {
			if (CameraTools.isAdjustSettingsEnabled(activity.appContext)) {
				// nothing is adjusted here
			}
		}
	}

}

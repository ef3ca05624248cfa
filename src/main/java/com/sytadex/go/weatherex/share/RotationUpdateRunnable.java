/*
 * Wraps the preview's adjusted rotation into one turn and derives rotateIndex from the configured
 * rotation. On any exception it prints the error, reschedules autofocus and clears the
 * taking-picture flag.
 */
package com.sytadex.go.weatherex.share;

import com.sytadex.go.weatherex.camera.image.OrientationUtils;

class RotationUpdateRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	RotationUpdateRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		try {
			int oldValue = activity.previewConfig.rotation;
			activity.previewConfig.adjustedRotation = activity.previewConfig.adjustedRotation % 360;
			// Example: a normalized rotation of 180 gives (180 + 90) / 90 = 3, and 0 gives 1.
			activity.previewConfig.rotateIndex = 
					(OrientationUtils.normalizeRotation(oldValue) + 90) / 90;
		} catch (Exception e) {
			e.printStackTrace();
			activity.scheduleAutoFocus();
			activity.takingPicture = false;
		}
	}
}

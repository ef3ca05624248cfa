/*
 * Recomputes the preview's adjusted rotation from the configured rotation plus the current
 * orientation, adjusted for the camera type. It removes the preview callback when cameraType is 1
 * and always clears the cached focus values.
 */
package com.sytadex.go.weatherex.share;

import com.sytadex.go.weatherex.camera.CameraTools;

class PreviewRotationRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	PreviewRotationRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		activity.previewConfig.adjustedRotation = CameraTools.adjustRotation(
				activity.previewConfig.rotation + activity.cameraOrientation.getRotation(),
				activity.currentCameraType);
		if (activity.cameraType == 1) {
			activity.setPreviewCallback(null);
		}
		activity.lastFocusValues = null;
	}
}

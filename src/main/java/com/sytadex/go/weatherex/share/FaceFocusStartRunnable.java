/*
 * Clears the activity's preview-callback flag, then, unless a picture is being taken, starts
 * face-detection focusing on the current camera.
 */
package com.sytadex.go.weatherex.share;

class FaceFocusStartRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	FaceFocusStartRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		activity.previewCallbackEnabled = false;
		if (!activity.takingPicture) {
			activity.focusController.startFaceFocus(activity.camera);
		}
	}
}

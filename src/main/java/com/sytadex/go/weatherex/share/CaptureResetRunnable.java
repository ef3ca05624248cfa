/*
 * Restores the pre-capture state: frees capture resources, resets the capture UI, and refreshes
 * the flash icon from the stored flash value and the zoom bar visibility.
 */
package com.sytadex.go.weatherex.share;

class CaptureResetRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	CaptureResetRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		activity.releaseResources();
		activity.onCaptureReset();
		activity.updateFlashIcon(activity.settingsStore.flash.getValue());
		activity.updateZoomBarVisibility();
	}
}

/*
 * Restarts the preview when a camera exists and no picture is being taken. A start failure sends
 * message 18, and the focus task runs either way.
 */
package com.sytadex.go.weatherex.share;

class StartPreviewRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	StartPreviewRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		if (activity.camera != null && !activity.takingPicture) {
			try {
				activity.camera.startPreview();
			} catch (Exception e) {
				activity.uiHandler.sendEmptyMessage(18);
			}
			activity.focusTask.run();
		}
	}
}

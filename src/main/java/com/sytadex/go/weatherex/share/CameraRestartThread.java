package com.sytadex.go.weatherex.share;

class CameraRestartThread extends Thread {
	final SharePhotoActivity activity;
	
	CameraRestartThread(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		// Reopens the preview, then posts stabilityTask at once and captureTask after 1000 ms.
		activity.releaseCamera();
		activity.openPreview();
		activity.uiHandler.post(activity.stabilityTask);
		activity.uiHandler.postDelayed(activity.captureTask, 1000);
	}
}

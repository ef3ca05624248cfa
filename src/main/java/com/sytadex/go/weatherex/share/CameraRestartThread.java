package com.sytadex.go.weatherex.share;

class CameraRestartThread extends Thread {
	final SharePhotoActivity activity;
	
	CameraRestartThread(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		// Reopens the preview, then posts captureResetTask at once and frontCameraTask after 1000 ms.
		activity.releaseCamera();
		activity.openPreview();
		activity.uiHandler.post(activity.captureResetTask);
		activity.uiHandler.postDelayed(activity.frontCameraTask, 1000);
	}
}

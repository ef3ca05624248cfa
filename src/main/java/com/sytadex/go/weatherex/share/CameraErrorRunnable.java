/*
 * Runs CameraTools.prepare on the activity's application context, then sends message 18, which
 * UiHandler answers by showing the open-failed dialog.
 */
package com.sytadex.go.weatherex.share;

import com.sytadex.go.weatherex.camera.CameraTools;

class CameraErrorRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	CameraErrorRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		CameraTools.prepare(activity.appContext);
		activity.uiHandler.sendEmptyMessage(18);
	}
}

/*
 * UI-thread dispatcher for camera messages. Message 10 finishes setup after CameraInitRunnable
 * succeeds, and 18 shows the open-failed dialog. Message 11 refreshes the camera and sends 19
 * after 1800 ms, which makes the rotate and shutter buttons clickable again.
 */
package com.sytadex.go.weatherex.share;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
	final SharePhotoActivity activity;
	
	UiHandler(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (activity.breakTimerRunning && activity.settingsStore.sound.isEnabled()) {
			}
			break;
			
		case 18:
			activity.showOpenFailedDialog();
			break;
		
		case 10:
			activity.initActivityState();
			activity.resumeCamera();
			activity.activityReady = true;
			break;
		
		case 11:
			activity.refreshCamera();
			sendEmptyMessageDelayed(19, 1800);
			break;
			
		case 19:
			activity.rotateButton.setClickable(true);
			activity.takePhotoButton.setClickable(true);
			break;
		}
		super.handleMessage(message);
	}
}

package com.sytadex.go.weatherex.share;

class FlashOffRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	FlashOffRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		if (!activity.cameraSettings.focusSetting.isEnabled()) {
		}
		
		// Forces the flash off when supported. A failure is logged and otherwise ignored.
		if (activity.cameraSettings.flashSetting.isSupported()) {
			try {
				activity.cameraSettings.flashSetting.getPersister().save(activity.camera, 
						"off");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}

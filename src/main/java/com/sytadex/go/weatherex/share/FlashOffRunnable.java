package com.sytadex.go.weatherex.share;

class FlashOffRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	FlashOffRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		if (!activity.cameraSettings.sound.isEnabled()) {
		}
		
		// Forces the flash off when supported. A failure is logged and otherwise ignored.
		if (activity.cameraSettings.flash.hasOptions()) {
			try {
				activity.cameraSettings.flash.getSource().applyToCamera(activity.camera, 
						"off");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}

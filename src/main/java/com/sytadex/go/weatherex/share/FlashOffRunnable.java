/*
 * Forces the camera flash to "off" when the flash setting has options, without changing the stored
 * flash value; camera exceptions are printed and swallowed.
 */
package com.sytadex.go.weatherex.share;

class FlashOffRunnable implements Runnable {
	final SharePhotoActivity activity;
	
	FlashOffRunnable(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void run() {
		if (!activity.settingsStore.sound.isEnabled()) {
		}
		
		if (activity.settingsStore.flash.hasOptions()) {
			try {
				activity.settingsStore.flash.getSource().applyToCamera(activity.camera, 
						"off");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Applies zoom from the seek bar. Every progress change, whether from the user or not, becomes the
 * stored zoom value, and the setting's current value is then pushed to the camera. Cameras without
 * zoom options are left alone, exceptions are printed and swallowed, and the tracking callbacks do
 * nothing.
 */
package com.sytadex.go.weatherex.share;

class ZoomSeekBarListener implements SeekBarListener {
	final SharePhotoActivity activity;
	
	ZoomSeekBarListener(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void onProgressChanged(VerticalSeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			if (activity.settingsStore.zoom.hasOptions()) {
				activity.settingsStore.zoom.setValue(progress);
				activity.settingsStore.zoom.getSource().applyToCamera(activity.camera,
						activity.settingsStore.zoom.getCurrentValue());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(VerticalSeekBar seekBar) { }
}

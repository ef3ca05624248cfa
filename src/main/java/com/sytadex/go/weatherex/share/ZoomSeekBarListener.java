package com.sytadex.go.weatherex.share;

import android.hardware.Camera;

/**
 * Applies the seek bar progress as the zoom index and writes the resulting value to the open
 * camera.
 */
class ZoomSeekBarListener implements SeekBarListener {
	final SharePhotoActivity activity;
	
	ZoomSeekBarListener(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}
	
	@Override
	public void onProgressChanged(VerticalSeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			Camera cameraObj;
			// Does nothing when zoom is unsupported. Any exception is logged and swallowed, so
			// dragging the bar cannot crash the activity.
			if (activity.cameraSettings.zoom.hasOptions()) {
				activity.cameraSettings.zoom.setValue(progress);
				cameraObj = activity.camera;
				Integer value = (Integer) activity.cameraSettings.zoom.getCurrentValue();
				activity.cameraSettings.zoom.getSource().applyToCamera(cameraObj, value);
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

/*
 * Touch listener for the preview. A press on the surface view while the preview-callback flag is
 * off records the touch point and, when a camera is open, asks the focus feature to focus there.
 * Every press also counts as user activity through onIdleCallback.
 */
package com.sytadex.go.weatherex.share;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {
	final SharePhotoActivity activity;

	PreviewTouchListener(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.equals(activity.surfaceView)) {
			if (!activity.previewCallbackEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.previewConfig.touchX = event.getX();
				activity.previewConfig.touchY = event.getY();
				if (activity.focusFeature.isEnabled()) {
					if (activity.camera != null) {
						activity.focusFeature.focusAt(activity.camera, 
								(int) event.getX(), (int) event.getY(), 128,
								new Point(v.getWidth(), v.getHeight()));
					}
				}
				activity.focusController.onTouchFocus(null, null);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.onIdleCallback();
		}
		// Returning false leaves the event unconsumed, so the view and other listeners still
		// handle it.
		return false;
	}
}

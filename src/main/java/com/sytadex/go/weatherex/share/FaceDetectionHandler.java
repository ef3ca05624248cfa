/*
 * Face-detection callback that turns faces held in view into an area focus on the first face. It
 * is throttled by its own 3000 ms face timer and by FocusState's 4000 ms focus timeout.
 */
package com.sytadex.go.weatherex.share;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.EnumSet;

class FaceDetectionHandler implements Camera.FaceDetectionListener {
	final FocusController controller;
	private long lastFaceTime;
	
	FaceDetectionHandler(FocusController controller) {
		this.controller = controller;
		// -11 means the timer has not started; the first callback with faces replaces it with the
		// current time.
		lastFaceTime = -11;
	}

	@Override
	public void onFaceDetection(Camera.Face[] faces, Camera camera) {
		if (faces != null && faces.length > 0 && !controller.activity.focusBusy) {
			if (lastFaceTime == -11) {
				lastFaceTime = System.currentTimeMillis();
			}
			
			// Example: faces first seen at t=0 trigger focus at the first callback with t of 3000
			// or more, provided the last focus was over 4000 ms ago; the timer then restarts.
			if (System.currentTimeMillis() - lastFaceTime >= 3000
					&& !controller.activity.focusBusy && controller.focusState.isFocusTimeout()) {
				resetFaceTimer();
				controller.focusState.lastFocusTime = System.currentTimeMillis();
				
				controller.focusState.focusType = EnumSet.FocusType.AUTO_FACE;
				controller.activity.focusController.focusOnArea(faces[0].rect, camera);
			}
		}
	}

	public void resetFaceTimer() {
		lastFaceTime = -11;
	}
}

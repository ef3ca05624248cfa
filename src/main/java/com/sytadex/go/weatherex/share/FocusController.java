/*
 * Drives face-based focusing for the activity. startFaceFocus sets the focusing flag and registers
 * one reused FaceDetectionHandler, which calls focusOnArea with a face rectangle once its timers
 * allow. focusOnArea does nothing until focusing is set. It then replaces the focus areas with
 * that rectangle, cancels any running focus and asks the activity to focus again. The shared
 * FocusState keeps the focus time that throttles the next face focus.
 */
package com.sytadex.go.weatherex.share;

import android.graphics.Rect;
import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.EnumSet;

import java.util.List;

class FocusController {
	public FaceDetectionHandler focusListener;
	final SharePhotoActivity activity;
	FocusState focusState;
	boolean focusDone;
	boolean focusing;
	
	public FocusController(SharePhotoActivity photoActivity) {
		activity = photoActivity;
		focusState = new FocusState(this);
		focusDone = false;
	}
	
	private void startFocus() {
		if (activity.focusFeature.isEnabled()) {
			activity.focusFeature.cancelFocus(activity.camera);
		}
		focusDone = true;
		activity.focusCamera(false, true);
		// FocusState.isFocusTimeout reads this timestamp, so the next face focus waits more than
		// 4000 ms.
		focusState.lastFocusTime = System.currentTimeMillis();
	}
	
	public void onTouchFocus(Rect focusRect, Camera cameraObject) {
		return;
	}
	
	//设置对焦区域
	public void focusOnArea(Rect focusRect, Camera cameraObject) {
		if (focusing) {
			if (activity.focusFeature.isEnabled()) {
				List<Camera.Area> areas = activity.focusFeature.getFocusAreas();
				// Clearing first leaves the face rectangle as the only area; 1000 is the highest
				// weight Camera.Area accepts.
				areas.clear();
				areas.add(new Camera.Area(focusRect, 1000));
				activity.focusFeature.applyAreas(cameraObject, areas);
			}
			startFocus();
			focusState.focusType = EnumSet.FocusType.AUTO_FACE;
		}
	}
	
	public void startFaceFocus(Camera camera) {
		focusing = true;
		focusDone = false;
		
		//判断相机是否支持人脸识别
		if (activity.faceDetectFeature.isEnabled()) {
			if (focusListener == null) {
				focusListener = new FaceDetectionHandler(this);
			}
			
			//设置人脸检测listener
			activity.faceDetectFeature.setFaceDetectionListener(activity.camera, focusListener);
			activity.faceDetectFeature.setFaceDetection(activity.camera, true);
			// Restarting the face timer makes the 3000 ms wait begin again after each start.
			focusListener.resetFaceTimer();
		}
	}
}

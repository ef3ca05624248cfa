/*
 * Tracks whether the camera supports face detection and starts or stops it, remembering the
 * running state so that repeated requests for the same state do nothing.
 */
package com.sytadex.go.weatherex.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.Camera.FaceDetectionListener;
import android.hardware.Camera.Parameters;
import android.os.Build;

/**
 * 控制人脸检测
 *
 */
public class FaceDetectFeature extends CameraFeature{
	
	//人脸识别变量
	private boolean faceDetectionRunning = false;
	
	/**
	 * Support needs SDK 14 or higher and a positive maximum face count.
	 */
	public void checkFaceDetectSupport(Parameters parameters) {
		if (SdkVersion.isSdkAtLeast(14)) {
			if (parameters.getMaxNumDetectedFaces() > 0) {
				enabled = true;
			} else {
				enabled = false;
			}
        } else {
        	enabled = false;
        }
	}
	
	/**
	 * 改变人脸检测的状态
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setFaceDetection(Camera camera, boolean enabled) {
		// The flag changes after the call, so a start or stop that throws is tried again.
		if (faceDetectionRunning != enabled) {
			// The parameter enabled hides the inherited support flag, so this method reads and
			// writes only the running state; failures are swallowed without logging.
			try {
				if (enabled) {
					camera.startFaceDetection();
				} else {
					camera.stopFaceDetection();
				}
				faceDetectionRunning = enabled;

			} catch (Exception e) {
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setFaceDetectionListener(Camera camera, FaceDetectionListener faceDetectListener) {
		camera.setFaceDetectionListener(faceDetectListener);
	}
}

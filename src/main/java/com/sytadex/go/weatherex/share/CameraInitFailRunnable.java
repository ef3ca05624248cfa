/*
 * Failure path of CameraInitRunnable, run on the UI thread: reports the camera error to the
 * activity, then releases the camera.
 */
package com.sytadex.go.weatherex.share;

class CameraInitFailRunnable implements Runnable {
	final CameraInitRunnable parent;
	
	CameraInitFailRunnable(CameraInitRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.onCameraError();
		parent.activity.releaseCamera();
	}
}

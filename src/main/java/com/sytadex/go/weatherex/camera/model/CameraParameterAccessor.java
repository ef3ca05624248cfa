/*
 * Contract for values that are read from camera parameters and written back to them or to a live
 * camera.
 */
package com.sytadex.go.weatherex.camera.model;

import android.hardware.Camera;

public interface CameraParameterAccessor {
	void applyToCamera(Camera camera, Object obj);

	Camera.Parameters applyToParameters(Camera.Parameters params, Object obj);

	Object readFromParameters(Camera.Parameters params);
}

/*
 * Stand-in for the camera device: a Robolectric shadow of android.hardware.Camera with a back and
 * a front camera. Beside Robolectric's default parameters it has what a phone has (zoom, scene
 * modes, white balance, focus modes, face detection); autoFocus answers its callback, and
 * takePicture hands the jpeg callback a JPEG of the set picture size that it encodes itself.
 * Callbacks come on the main looper, as a camera opened off a looper delivers them. A test can
 * make the camera busy (held by another app): open then fails as the camera service refuses.
 */
package com.sytadex.go.weatherex.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
	@RealObject
	private Camera camera;
	private boolean phoneParameters = false;
	private final Handler callbacks = new Handler(Looper.getMainLooper());
	private static boolean busy = false;

	public static void setBusy(boolean isBusy) {
		busy = isBusy;
	}

	@Implementation
	protected static Camera open(int cameraId) {
		if (busy) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		return ShadowCamera.open(cameraId);
	}

	/**
	 * Adds the back camera (id 0) and the front camera (id 1); call before the app first asks.
	 */
	public static void addCameras() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
	}

	private static void addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		addCameraInfo(id, info);
	}

	@Override
	@Implementation
	protected Camera.Parameters getParameters() {
		Camera.Parameters params = super.getParameters();
		if (!phoneParameters) {
			phoneParameters = true;
			params.set("zoom-supported", "true");
			params.set("max-zoom", "10");
			params.set("zoom", "0");
			params.set("scene-mode", "auto");
			params.set("scene-mode-values", "auto,night,portrait,landscape");
			params.set("whitebalance", "auto");
			params.set("whitebalance-values", "auto,incandescent,fluorescent,daylight,cloudy-daylight");
			params.set("focus-mode-values", "auto,macro,infinity,continuous-picture");
			params.set("max-num-detected-faces-hw", "3");
		}
		return params;
	}

	@Override
	@Implementation
	protected void autoFocus(final Camera.AutoFocusCallback callback) {
		super.autoFocus(callback);
		callbacks.post(new Runnable() {
			@Override
			public void run() {
				callback.onAutoFocus(true, camera);
			}
		});
	}

	@Override
	@Implementation
	protected void takePicture(final Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			final Camera.PictureCallback jpeg) {
		final byte[] data = encodePicture(getParameters().getPictureSize());
		callbacks.post(new Runnable() {
			@Override
			public void run() {
				if (shutter != null) {
					shutter.onShutter();
				}
				if (jpeg != null) {
					jpeg.onPictureTaken(data, camera);
				}
			}
		});
	}

	/**
	 * A plain scene: sky above, ground below, and a red mark in the top left corner, so that
	 * turns and mirrors can be told.
	 */
	private static byte[] encodePicture(Camera.Size size) {
		Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		canvas.drawColor(Color.rgb(120, 180, 235));
		paint.setColor(Color.rgb(70, 140, 60));
		canvas.drawRect(0, size.height * 0.6F, size.width, size.height, paint);
		paint.setColor(Color.RED);
		canvas.drawRect(0, 0, size.width / 4, size.height / 4, paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		bitmap.recycle();
		return out.toByteArray();
	}
}

/*
 * Static helpers for opening the front or back camera, picking a picture size, and working out
 * display and image rotation. The static block sets hasMultipleCameras and orientationAdjustable
 * once per process from the SDK level and the camera count, and these flags steer openCamera and
 * setCameraDisplayOrientation. setCameraDisplayOrientation also records the shared rotateType that
 * adjustRotation reads, so it must run first for the CHACHA branch to apply. Calibration values
 * live in two private preference files, one for the front camera and one for the back.
 */
package com.sytadex.go.weatherex.camera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.Surface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraTools {

	public static boolean hasMultipleCameras;
	public static boolean orientationAdjustable;
	private static final Comparator sizeComparator;
	private static RotateType rotateType;

	/**
	 * Indexes are FRONT 0 and BACK 1; the setters change the single shared constant for the whole
	 * process.
	 */
	public enum Type {
		FRONT("FRONT", 0), BACK("BACK", 1);

		private String mName;
		private int mIndex;

		private Type(String name, int index) {
			this.mName = name;
			this.mIndex = index;
		}

		/**
		 * Returns null when no constant has the given index.
		 */
		public static String getName(int type) {
			for (Type t : Type.values()) {
				if (t.getIndex() == type) {
					return t.mName;
				}
			}
			return null;
		}

		public String getName() {
			return mName;
		}

		public void setName(String name) {
			this.mName = name;
		}

		public int getIndex() {
			return mIndex;
		}

		public void setIndex(int index) {
			this.mIndex = index;
		}
	}

	static {
		// The SDK check comes first, so short-circuit evaluation skips Camera.getNumberOfCameras
		// on levels that lack it.
		if (Build.VERSION.SDK_INT > 8 && Camera.getNumberOfCameras() > 1) {
			hasMultipleCameras = true;
		} else {
			hasMultipleCameras = false;
		}
		if (Build.VERSION.SDK_INT > 8) {
			orientationAdjustable = true;
		} else {
			orientationAdjustable = false;
		}
		sizeComparator = new SizeAreaComparator();

	}

	public CameraTools() {

	}

	/**
	 * With several cameras, FRONT opens id 1 and any other type opens id 0; otherwise the
	 * no-argument open returns the default camera.
	 */
	public static Camera openCamera(Type type) {
		Camera camera;
		if (hasMultipleCameras) {
			switch (type) {
			case FRONT:
				camera = Camera.open(1);
				break;
			default:
				camera = Camera.open(0);
			}
		} else {
			camera = Camera.open();
		}
		return camera;
	}

	public static Size choosePictureSize(Camera camera, int maxPixels) {
		List<Size> sizes = camera.getParameters().getSupportedPictureSizes();
		Size chosen = null;
		// Sorts the list from getParameters in place, smallest area first.
		Collections.sort(sizes, sizeComparator);
		// Picks the smallest size whose area is strictly above maxPixels; e.g. with 640x480,
		// 1280x720 and 1920x1080 and maxPixels 1000000, it picks 1920x1080.
		for (Size size : sizes) {
			if (size.width * size.height > maxPixels) {
				chosen = size;
				break;
			}
		}
		// If no size exceeds maxPixels, the largest size is used; an empty list makes get(-1)
		// throw.
		if (chosen == null) {
			chosen = sizes.get(sizes.size() - 1);
		}
		return chosen;
	}

	public static void prepare(Context context) {
	}


	public static int setCameraDisplayOrientation(Camera camera, Activity activity, Type type, int sharedRotation) {
		int tempRotation = 0;
		int degrees = 0;
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		// Front: (360 - (sensor + display) % 360) % 360, so sensor 270 at display 0 gives 90.
		// Back: (sensor - display + 360) % 360, so sensor 90 at display 90 gives 0.
		if (orientationAdjustable) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			if (type == Type.FRONT) {
				Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
				info.orientation = info.orientation + degrees;
				info.orientation = info.orientation % 360;
				info.orientation = (360 - info.orientation) % 360;
				
			} else {
				Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
				info.orientation = info.orientation - degrees;
				info.orientation = info.orientation + 360;
				info.orientation = info.orientation % 360;
			}

			tempRotation = info.orientation;
		} else {
			tempRotation = degrees;
		}
		// back camera: step the display rotation by 90 degrees until it is no longer 0 or 180
		if(type == Type.BACK){
			// From display 0 or 180, one step reaches 90 or 270; from 90 or 270 it takes two
			// steps, so the loop ends before its loop > 5 guard, and loop == 2 marks a display at
			// 90 or 270.
			int loop = 0;
			while (true) {
				loop ++;
				degrees += 90;
				degrees = degrees >= 360 ? (degrees % 360) : degrees; 
				if (degrees != 0 && degrees != 180 || loop > 5) {
					break;
				}
			}
			// For the back camera, this replaces the value computed from the sensor orientation
			// above.
			tempRotation = degrees;
			if(loop == 2){
				// rotateType is assigned only here and nothing resets it, so it stays null until a
				// back-camera call on a 90 or 270 display, and stays CHACHA after that.
				rotateType = RotateType.CHACHA;
			}
		}

		int result = tempRotation;
		// On the one device model matched here, the result is forced to 180.
		if ("m9".equals(Build.MODEL.toLowerCase())) {
			result = 180;
		}
		// sharedRotation is added only for the display call; the returned value leaves it out.
		camera.setDisplayOrientation((result + sharedRotation) % 360);
		return result;
	}

	/**
	 * In CHACHA mode, 270 is added without wrapping, so 90 becomes 360. Otherwise only non-back
	 * types change: readings strictly between 45 and 135 or between 225 and 315 pass through
	 * modulo 360, and the rest gain 180, so 0 becomes 180.
	 */
	public static int adjustRotation(int rotation, Type type) {
		if (CameraTools.getRotateType() == RotateType.CHACHA) {
			rotation += 270;
		} else {
			if (type != Type.BACK) {
				if ((rotation < 315 && rotation > 225) || (rotation < 135 && rotation > 45)) {
					rotation = rotation % 360;
				} else {
					rotation = (rotation + 180) % 360;
				}
			}
		}
		return rotation;
	}
	
	//设置方向的方式
	public static enum RotateType {
		CHACHA("CHACHA", 0),
		NORMAL("NORMAL", 1),
		M9("M9", 2),
		ETON("ETON", 3);
		
		private String mName;
		private int mIndex;
		
		private RotateType(String name, int index) {
			this.mName = name;
			this.mIndex = index;
		}
		
		public static String getName(int type) {
			for (RotateType t: RotateType.values()) {
				if (t.getIndex() == type) {
					return t.mName;
				}
			}
			return null;
		}
		
		public String getName() {
			return mName;
		}
		
		public void setName(String name) {
			this.mName = name;
		}
		
		public int getIndex() {
			return mIndex;
		}
		
		public void setIndex(int index) {
			this.mIndex = index;
		}
	}

	/**
	 * Returns null until setCameraDisplayOrientation has set CHACHA.
	 */
	public static RotateType getRotateType() {
		return rotateType;
	}

	/**
	 * FRONT reads one file; BACK and any other value, including null, read the other.
	 */
	public static SharedPreferences getAdjustPreferences(Context context, Type type) {
		SharedPreferences prefs = null;
		if (type == Type.FRONT) {
			prefs = context.getSharedPreferences("weather_pref_adjust_pref", Context.MODE_PRIVATE);
		} else {
			prefs = context.getSharedPreferences("weather_pref_adjust_pref_back", Context.MODE_PRIVATE);
		}
		return prefs;
	}
	

	/**
	 * Reads the flag from the front-camera file for either camera, defaulting to true when unset.
	 */
	public static boolean isAdjustSettingsEnabled(Context context) {
		return context.getSharedPreferences("weather_pref_adjust_pref", Context.MODE_PRIVATE)
				.getBoolean("adjust_settings", true);
	} 

}

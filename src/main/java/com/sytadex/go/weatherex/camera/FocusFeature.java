/*
 * Works out whether the camera accepts focus and metering areas, and turns a preview touch into
 * one weighted area in the camera's -1000 to 1000 space. checkAreaSupport must run first; until
 * then both flags are false, and applyAreas and resetAreas send the parameters without touching
 * any areas. focusAt acts only in auto or macro focus mode.
 */
package com.sytadex.go.weatherex.camera;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 控制对焦
 *
 */
public class FocusFeature extends CameraFeature{
	
	private boolean focusAreaSupported = false;
	private boolean meteringAreaSupported = false;
	private List focusAreas = new LinkedList();
	
	public FocusFeature() {
		super();
	}
	
	public List getFocusAreas() {
		return focusAreas;
	}

	/**
	 * 定点对焦
	 */
	public void focusAt(Camera camera, int x, int y, int focusAreaSize , Point preview) {
		if(camera != null) {
			Parameters params = camera.getParameters();
			String focusMode = params.getFocusMode();
			if("auto".equals(focusMode) || "macro".equals(focusMode)) {
				applyFocusArea(camera, x, y, focusAreaSize, true, preview);
			}
		}
	}
	
	private void applyFocusArea(Camera camera, int x, int y, int focusAreaSize, boolean isArea, Point preview) {
		int left, top;
		int halfWidth;
		int halfHeight;
		
		//坐标转换
		if(!isArea) {
			halfWidth = preview.x >> 1;
			halfHeight = preview.y >> 1;
		} else {
			// focusAt always passes true, so the touch axes are swapped and each half size comes
			// from the other preview axis.
			halfWidth = preview.y >> 1;
			halfHeight = preview.x >> 1;
			int tmpX = x;
			x = y;
			y = tmpX;
		}
		// Maps each axis from 0..2*half to -1000..1000; e.g. preview 1280x720 and touch (360, 640)
		// give halves 360 and 640, left 777, and top -437 after truncation toward zero.
		left = (int) ((x - halfWidth)*(1000f/halfWidth));
		top = (int) ((y - halfHeight)*(1000f/halfHeight));
		// The touched point becomes the rectangle's bottom-right corner; with size 100 the example
		// gives (677, -537, 777, -437).
		left -= focusAreaSize;
		top -= focusAreaSize;
		
		int right = left + focusAreaSize;
		int bottom = top + focusAreaSize;
		// Each edge is clamped only on its outer side.
		left = left < -1000 ? -1000 : left;
		right = right > 1000 ? 1000 : right;
		top = top < -1000 ? -1000 : top;
		bottom = bottom > 1000 ? 1000 : bottom;
		Rect focusRect = new Rect(left, top, right, bottom);
		List focusList = new ArrayList();
		focusList.add(new Area(focusRect, 1000));
		applyAreas(camera, focusList);
	}
	
	public void checkAreaSupport(Parameters parameters)  {
		if (SdkVersion.isSdkAtLeast(14)) {
			if (parameters.getMaxNumFocusAreas() > 0) {
				focusAreaSupported = true;
				meteringAreaSupported = true;
			} else {
				focusAreaSupported = false;
				if (parameters.getMaxNumMeteringAreas() > 0) {
					meteringAreaSupported = true;
				} else {
					meteringAreaSupported = false;
				}
			}
			// Metering is marked supported whenever focus areas are, so enabled is true exactly
			// when the focus area count is positive.
			if (focusAreaSupported && meteringAreaSupported) {
				enabled = true;
			} else {
				enabled = false;
			}
		} else {
			meteringAreaSupported = false;
			focusAreaSupported = false;
			enabled = false;
		}
	}
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void applyAreas(Camera camera, List focusAreas) {
		// Failures are printed, not rethrown.
		try {
			Parameters params = camera.getParameters();
			if (focusAreaSupported) {
				params.setFocusAreas(focusAreas);
			}
			if (meteringAreaSupported) {
				params.setMeteringAreas(focusAreas);
			}
			camera.setParameters(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <br>功能描述:重置自动对焦区域
	 */
	public void resetAreas(Camera camera) {
		// getParameters runs outside the try, so its failures reach the caller; null lets the
		// camera choose its own areas.
		Parameters params = camera.getParameters();
		if (focusAreaSupported) {
			params.setFocusAreas(null);
		}
		if (meteringAreaSupported) {
			params.setMeteringAreas(null);
		}
		try {
			camera.setParameters(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <br>功能描述:取消未完成的自动对焦
	 */
	public void cancelFocus(Camera camera) {
		try {
			camera.cancelAutoFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

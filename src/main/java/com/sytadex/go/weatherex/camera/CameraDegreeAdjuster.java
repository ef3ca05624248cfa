/*
 * Loads per-camera orientation corrections from the preference file that
 * CameraTools.getAdjustPreferences picks for the given Type, and exposes them along with an image
 * rotation that callers can set.
 */
package com.sytadex.go.weatherex.camera;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytadex.go.weatherex.camera.CameraTools.Type;

public class CameraDegreeAdjuster {
	
	
	//图片方向
	private int rotation;
	
	//相机预览时的相对于屏幕转动的角度
	private int previewDegree;
	
	//相机拍照时，图片相对于预览的角度
	private int picDegree;
	/**
	 * Missing keys read as 0, so an uncalibrated camera gets no picture or preview correction;
	 * rotation stays 0 until setRotation is called.
	 */
	public CameraDegreeAdjuster(Context context, Type type) {
		super();
		SharedPreferences prefs = CameraTools.getAdjustPreferences(context, type);
		picDegree = prefs.getInt("delta_pic_degree", 0);
		previewDegree = prefs.getInt("delta_preview_degree", 0);
	}
	public int getRotation() {
		return rotation;
	}
	public int getPreviewDegree() {
		return previewDegree;
	}
	public int getPicDegree() {
		return picDegree;
	}
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

}

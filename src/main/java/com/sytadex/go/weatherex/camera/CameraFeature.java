/*
 * Base for camera capabilities, holding a support flag that subclasses compute.
 */
package com.sytadex.go.weatherex.camera;

public abstract class CameraFeature {
	
	protected boolean enabled = false;
	
	/**
	 * <br>功能描述: 是否支持
	 */
	public boolean isEnabled() {
		return enabled;
	}
}

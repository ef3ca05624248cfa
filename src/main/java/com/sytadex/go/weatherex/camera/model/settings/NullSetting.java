/*
 * A do-nothing setting: it reads and parses nothing, so loadValues leaves it with no value and no
 * supported values, and applying it never touches the camera.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

public class NullSetting extends AbstractCameraSetting
{
	@Override
	protected Object[] parseValues(Camera.Parameters params)
	{
		return null;
	}

	@Override
	public Object readFromParameters(Camera.Parameters params)
	{
		return null;
	}

	@Override
	public void applyToCamera(Camera camera, Object value)
	{
	}

	@Override
	public Camera.Parameters applyToParameters(Camera.Parameters params, Object value)
	{
		return null;
	}
}

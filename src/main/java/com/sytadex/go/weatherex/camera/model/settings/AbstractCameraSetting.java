/*
 * Holds one camera setting's last-read value and its supported values. loadValues fills them from
 * camera parameters and reset clears them. Subclasses supply parseValues and the parameter read
 * and write hooks, and applyToCamera chains these into a read-modify-write of the camera's
 * parameters.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.CameraParameterAccessor;

public abstract class AbstractCameraSetting implements CameraParameterAccessor
{
	/**
	 * Set only by loadValues: true when parseValues gave a non-null, non-empty array. reset clears
	 * it.
	 */
	private boolean hasValues = false;
	private Object[] supportedValues;
	private Object currentValue;

	public Object[] loadValues(Camera.Parameters params)
	{
		this.currentValue = readFromParameters(params);
		this.supportedValues = parseValues(params);
		this.hasValues = ((this.supportedValues != null) && (this.supportedValues.length > 0));
		return this.supportedValues;
	}

	protected abstract Object[] parseValues(Camera.Parameters params);

	/**
	 * Applies the value through applyToParameters and hands the parameters back to the camera.
	 */
	@Override
	public void applyToCamera(Camera camera, Object value)
	{
		camera.setParameters(applyToParameters(camera.getParameters(), value));
	}

	public void reset()
	{
		this.hasValues = false;
		this.supportedValues = null;
		this.currentValue = null;
	}

	public Object getValue()
	{
		return this.currentValue;
	}

	public Object[] getValues()
	{
		return this.supportedValues;
	}
}

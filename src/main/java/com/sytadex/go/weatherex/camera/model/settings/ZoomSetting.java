/*
 * Offers the zoom indices as Integers, reads the current index and writes a chosen one through
 * Camera.Parameters.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

/**
 * Zoom indices 0 to the camera's maximum; null when the camera does not zoom.
 */
public class ZoomSetting extends AbstractCameraSetting
{
  @Override
  protected Object[] parseValues(Camera.Parameters params)
  {
    if (!params.isZoomSupported()) {
      return null;
    }
    // Indices run from 0 to getMaxZoom inclusive, so a maximum of 30 gives 31 values, 0 to 30.
    Integer[] values = new Integer[params.getMaxZoom() + 1];
    for (int i = 0; i < values.length; i++) {
      values[i] = i;
    }
    return values;
  }

  @Override
  public Object readFromParameters(Camera.Parameters params)
  {
    return params.getZoom();
  }

  @Override
  public Camera.Parameters applyToParameters(Camera.Parameters params, Object value)
  {
    // value must be an Integer within that range.
    params.setZoom((Integer) value);
    return params;
  }
}

package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

/**
 * Exposure compensation indices from the minimum to the maximum; the current value is an Integer.
 */
public class ExposureSetting extends AbstractCameraSetting
{
  @Override
  protected Object[] parseValues(Camera.Parameters params)
  {
    int min = params.getMinExposureCompensation();
    int max = params.getMaxExposureCompensation();
    // 0 and 0 means exposure compensation is not supported
    if (min == 0 && max == 0) {
      return null;
    }
    Integer[] values = new Integer[max - min + 1];
    for (int i = min; i <= max; i++) {
      values[i - min] = i;
    }
    return values;
  }

  @Override
  public Object readFromParameters(Camera.Parameters params)
  {
    return params.getExposureCompensation();
  }

  @Override
  public Camera.Parameters applyToParameters(Camera.Parameters params, Object value)
  {
    params.setExposureCompensation((Integer) value);
    return params;
  }
}

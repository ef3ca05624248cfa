/*
 * Lists, reads and writes the camera's picture size through Camera.Parameters. parseValues turns
 * the supported sizes into an array sorted with SizeComparator, readFromParameters returns the
 * current Camera.Size, and applyToParameters writes a chosen size back and returns the same
 * parameters.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;

/**
 * Picture sizes the camera supports, smallest first.
 */
public class PictureSizeSetting extends AbstractCameraSetting
{
  @Override
  protected Object[] parseValues(Camera.Parameters params)
  {
    List<Camera.Size> sizes = params.getSupportedPictureSizes();
    // A missing supported list gives null, not an empty array.
    if (sizes == null) {
      return null;
    }
    Camera.Size[] values = sizes.toArray(new Camera.Size[sizes.size()]);
    Arrays.sort(values, new SizeComparator());
    return values;
  }

  @Override
  public Object readFromParameters(Camera.Parameters params)
  {
    return params.getPictureSize();
  }

  @Override
  public Camera.Parameters applyToParameters(Camera.Parameters params, Object value)
  {
    Camera.Size size = (Camera.Size) value;
    // value must be a Camera.Size, or the cast throws ClassCastException.
    params.setPictureSize(size.width, size.height);
    return params;
  }
}

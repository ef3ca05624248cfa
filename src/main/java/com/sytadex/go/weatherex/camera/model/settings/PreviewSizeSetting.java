/*
 * Lists, reads and writes the camera's preview size through Camera.Parameters, keeping the
 * supported sizes in the order the camera reports them, unlike PictureSizeSetting, which sorts its
 * sizes.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

import java.util.List;

/**
 * Preview sizes the camera supports, in the camera's order.
 */
public class PreviewSizeSetting extends AbstractCameraSetting
{
  @Override
  protected Object[] parseValues(Camera.Parameters params)
  {
    List<Camera.Size> sizes = params.getSupportedPreviewSizes();
    // A missing supported list gives null, not an empty array.
    return sizes == null ? null : sizes.toArray(new Camera.Size[sizes.size()]);
  }

  @Override
  public Object readFromParameters(Camera.Parameters params)
  {
    return params.getPreviewSize();
  }

  @Override
  public Camera.Parameters applyToParameters(Camera.Parameters params, Object value)
  {
    Camera.Size size = (Camera.Size) value;
    params.setPreviewSize(size.width, size.height);
    return params;
  }
}

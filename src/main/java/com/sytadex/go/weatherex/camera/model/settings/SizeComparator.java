/*
 * Orders camera sizes by width plus height and returns only -1, 0 or 1; for example 640x480 (sum
 * 1120) sorts after 800x300 (sum 1100), and 600x400 compares equal to 500x500.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator
  implements Comparator<Camera.Size>
{
  @Override
  public int compare(Camera.Size size1, Camera.Size size2)
  {
    return compareSizes(size1, size2);
  }
  
  public int compareSizes(Camera.Size size1, Camera.Size size2)
  {
    int i = size1.height + size1.width - size2.height - size2.width;
    if (i > 0)
    {
      return 1;
    }
    if (i < 0)
    {
      return -1;
    }
    return 0;
  }
}

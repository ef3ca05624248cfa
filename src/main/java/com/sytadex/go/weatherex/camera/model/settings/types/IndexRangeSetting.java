/*
 * Offers the index choices "0" through the integer stored under maxKey, as strings, while the
 * value itself is read and written under the setting's key; a maximum of 10 gives 11 entries.
 */
package com.sytadex.go.weatherex.camera.model.settings.types;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.SettingBean;

public class IndexRangeSetting extends StringSetting
{
  String maxKey;
  
  public IndexRangeSetting(String key, String maxKey, SettingBean.Type type)
  {
    super(key, type);
    this.maxKey = maxKey;
  }
  
  @Override
  public Object[] parseValues(Camera.Parameters params)
  {
    return buildIndexValues(params);
  }
  
  public String[] buildIndexValues(Camera.Parameters params)
  {
    int max = Integer.parseInt(params.get(maxKey));
    String[] values = new String[max + 1];
    for (int i = 0; i <= max; i++) {
      values[i] = String.valueOf(i);
    }
    return values;
  }
}

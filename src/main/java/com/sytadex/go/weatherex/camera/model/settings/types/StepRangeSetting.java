/*
 * Builds choices by stepping from the float under minKey up to the one under maxKey, each
 * formatted by String.valueOf(float).
 */
package com.sytadex.go.weatherex.camera.model.settings.types;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.SettingBean;

import java.util.LinkedList;

public class StepRangeSetting extends StringSetting
{
  String maxKey;
  String minKey;
  /**
   * While this is null the step is 1.0; when it is set, the step is parsed from that parameter.
   */
  String stepKey = null;
  
  public StepRangeSetting(String key, String maxKey, String minKey, SettingBean.Type type)
  {
    super(key, type);
    this.maxKey = maxKey;
    this.minKey = minKey;
  }
  
  @Override
  public Object[] parseValues(Camera.Parameters params)
  {
    return buildRangeValues(params);
  }
  
  public String[] buildRangeValues(Camera.Parameters params)
  {
    float step = 1.0F;
    if (stepKey != null) {
      step = Float.parseFloat(params.get(stepKey));
    }
    float max = Float.parseFloat(params.get(maxKey));
    float min = Float.parseFloat(params.get(minKey));
    LinkedList<String> values = new LinkedList<String>();
    // Min "-2" and max "2" give "-2.0" to "2.0", five entries; if min already exceeds max the loop
    // never runs and null is returned.
    while (min <= max)
    {
      values.add(String.valueOf(min));
      min += step;
      if (min > max) {
        return values.toArray(new String[0]);
      }
    }
    return null;
  }
}

/*
 * Builds the choices "0" to N as strings from the setting's own key, where N is either a single
 * number or the span of a range written with a separator.
 */
package com.sytadex.go.weatherex.camera.model.settings.types;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.SettingBean;

public class CountRangeSetting extends StringSetting
{
  String separator = null;
  
  public CountRangeSetting(String key, String separator, SettingBean.Type type)
  {
    super(key, type);
    this.separator = separator;
  }
  
  @Override
  public Object[] parseValues(Camera.Parameters params)
  {
    return buildCountValues(params);
  }
  
  public String[] buildCountValues(Camera.Parameters params)
  {
    String str = params.get(this.key);
    int max = 0;
    // With no separator the text is the count itself: "6" gives seven entries, "0" to "6".
    if (str.indexOf(separator) < 0)
    {
      max = Integer.parseInt(str);
    }
    else
    {
      // split treats the separator as a regular expression.
      String[] value = str.split(separator);
      int number1 = Integer.parseInt(value[0].trim());
      int number2 = Integer.parseInt(value[1].trim());
      // Swaps so number1 is the larger end; "0-4" gives 4 - 0 = 4 and the entries "0" to "4".
      if (number2 >= number1)
      {
        int tmp = number2;
        number2 = number1;
        number1 = tmp;
      }
      max = number1 - number2;
    }
    String[] values = new String[max + 1];
    for (int i = 0; i <= max; i++) {
      values[i] = String.valueOf(i);
    }
    return values;
  }
}

/*
 * Takes the supported choices from a separate parameter, valuesKey, which holds a separated list,
 * while the chosen value lives under the setting's key.
 */
package com.sytadex.go.weatherex.camera.model.settings.types;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.SettingBean;

public class ListSetting extends StringSetting
{
  final String separator;
  final String valuesKey;
  
  public ListSetting(String key, String valuesKey, String separator, SettingBean.Type type)
  {
    super(key, type);
    this.separator = separator;
    this.valuesKey = valuesKey;
  }
  
  public ListSetting(String key, String valuesKey, SettingBean.Type type)
  {
    super(key, type);
    this.valuesKey = valuesKey;
    this.separator = null;
  }
  
  @Override
  protected Object[] parseValues(Camera.Parameters params)
  {
    return parseListValues(params);
  }
  
  protected String[] parseListValues(Camera.Parameters params)
  {
    String value = params.get(this.valuesKey);
    
    String[] values = null;
    // A missing or empty list yields null, which loadValues treats as having no values.
    if ((value != null) && (!value.equals("")))
    {
      // Anything up to the first '=' is dropped; with no '=' indexOf gives -1 and substring(0)
      // keeps the whole text, so "x=a, b" and "a, b" both give ["a", "b"].
      int pos = value.indexOf("=");
      value = value.substring(pos + 1);
      
      String sep = this.separator == null ? "," : this.separator;
      
      values = value.split(sep);
      for (int i = 0; i < values.length; i++) {
        values[i] = values[i].trim();
      }
    }
    return values;
  }
  
}

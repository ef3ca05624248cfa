/*
 * Factory methods that each return a fresh list of candidate settings for one setting type, one
 * candidate per known spelling of the parameter keys. Every entry in a list carries the same
 * SettingBean.Type. Entries differ in the value key, the key holding supported values, and how
 * choices are built: an explicit list, a stepped min-max range, a 0-to-max index range or a
 * counted range. The lists are raw LinkedLists of StringSetting, in the order the entries are
 * added.
 */
package com.sytadex.go.weatherex.camera.model.settings.types;

import com.sytadex.go.weatherex.camera.model.SettingBean;

import java.util.LinkedList;

public abstract class SettingLists
{
  /**
   * Brightness: an explicit values list, two min/max spellings, and last a CountRangeSetting that
   * parses the range from the "brightness" value itself using a '-' separator.
   */
  public static final LinkedList brightnessSettings()
  {
    LinkedList<StringSetting> settings = new LinkedList<StringSetting>();
    settings.add(new ListSetting("brightness", "brightness-values", SettingBean.Type.BRIGHTNESS));
    
    settings.add(new StepRangeSetting("brightness", "max-brightness", "min-brightness", SettingBean.Type.BRIGHTNESS));
    
    settings.add(new StepRangeSetting("brightness", "brightness-max", "brightness-min", SettingBean.Type.BRIGHTNESS));
    
    settings.add(new CountRangeSetting("brightness", "-", SettingBean.Type.BRIGHTNESS));
    
    return settings;
  }
  
  /**
   * Contrast: three list keys with different prefixes come first; the two index ranges reuse the
   * max keys of the two step ranges and ignore the minimums.
   */
  public static final LinkedList contrastSettings()
  {
    LinkedList<StringSetting> settings = new LinkedList<StringSetting>();
    settings.add(new ListSetting("mot-contrast", "mot-contrast-values", ",", SettingBean.Type.CONTRAST));
    
    settings.add(new ListSetting("nv-contrast", "nv-contrast-values", ",", SettingBean.Type.CONTRAST));
    
    settings.add(new ListSetting("contrast", "contrast-values", ",", SettingBean.Type.CONTRAST));
    
    settings.add(new StepRangeSetting("contrast", "contrast-max", "contrast-min", SettingBean.Type.CONTRAST));
    
    settings.add(new StepRangeSetting("contrast", "max-contrast", "min-contrast", SettingBean.Type.CONTRAST));
    
    settings.add(new IndexRangeSetting("contrast", "max-contrast", SettingBean.Type.CONTRAST));
    
    settings.add(new IndexRangeSetting("contrast", "contrast-max", SettingBean.Type.CONTRAST));
    
    return settings;
  }
  
  /**
   * ISO: the plain "iso-values" list comes after the stepped "iso" range, unlike brightness and
   * contrast, where lists come first.
   */
  public static final LinkedList isoSettings()
  {
    LinkedList<StringSetting> settings = new LinkedList<StringSetting>();
    settings.add(new ListSetting("mot-picture-iso", "mot-picture-iso-values", ",", SettingBean.Type.ISO));
    
    settings.add(new ListSetting("nv-picture-iso", "nv-picture-iso-values", ",", SettingBean.Type.ISO));
    
    settings.add(new StepRangeSetting("iso", "iso-max", "iso-min", SettingBean.Type.ISO));
    
    settings.add(new ListSetting("iso", "iso-values", ",", SettingBean.Type.ISO));
    
    return settings;
  }
  
  /**
   * Metering has a single candidate, which uses the default comma separator.
   */
  public static final LinkedList meterSettings()
  {
    LinkedList<StringSetting> settings = new LinkedList<StringSetting>();
    settings.add(new ListSetting("meter-mode", "meter-mode-values", SettingBean.Type.METER));
    
    return settings;
  }
  
  /**
   * Saturation: the list candidate writes "color-saturation" while the range candidates write
   * "saturation".
   */
  public static final LinkedList saturationSettings()
  {
    LinkedList<StringSetting> settings = new LinkedList<StringSetting>();
    settings.add(new ListSetting("color-saturation", "color-saturation-values", ",", SettingBean.Type.SATURATION));
    
    settings.add(new StepRangeSetting("saturation", "max-saturation", "min-saturation", SettingBean.Type.SATURATION));
    
    settings.add(new StepRangeSetting("saturation", "saturation-max", "saturation-min", SettingBean.Type.SATURATION));
    
    settings.add(new IndexRangeSetting("saturation", "max-saturation", SettingBean.Type.SATURATION));
    
    settings.add(new IndexRangeSetting("saturation", "saturation-max", SettingBean.Type.SATURATION));
    
    return settings;
  }
  
  /**
   * Sharpness has no list candidate and only one index range.
   */
  public static final LinkedList sharpnessSettings()
  {
    LinkedList<StringSetting> settings = new LinkedList<StringSetting>();
    settings.add(new StepRangeSetting("sharpness", "sharpness-max", "sharpness-min", SettingBean.Type.SHARPNESS));
    
    settings.add(new StepRangeSetting("sharpness", "max-sharpness", "min-sharpness", SettingBean.Type.SHARPNESS));
    
    settings.add(new IndexRangeSetting("sharpness", "max-sharpness", SettingBean.Type.SHARPNESS));
    
    return settings;
  }
}

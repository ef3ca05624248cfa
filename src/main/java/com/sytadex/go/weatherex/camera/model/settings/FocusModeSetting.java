/*
 * Takes all its behaviour from ListSetting, configured here with the focus-mode key, the
 * focus-mode-values key and the FOCUS_MODE type.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import com.sytadex.go.weatherex.camera.model.SettingBean;
import com.sytadex.go.weatherex.camera.model.settings.types.ListSetting;

/**
 * Focus modes the camera supports, from focus-mode-values.
 */
public class FocusModeSetting extends ListSetting
{
  public FocusModeSetting()
  {
    super("focus-mode", "focus-mode-values", SettingBean.Type.FOCUS_MODE);
  }
}

/*
 * Takes all its behaviour from ListSetting, configured here with the flash-mode key, the
 * flash-mode-values key and the FLASH type.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import com.sytadex.go.weatherex.camera.model.SettingBean;
import com.sytadex.go.weatherex.camera.model.settings.types.ListSetting;

/**
 * Flash modes the camera supports, from flash-mode-values.
 */
public class FlashSetting extends ListSetting
{
  public FlashSetting()
  {
    super("flash-mode", "flash-mode-values", SettingBean.Type.FLASH);
  }
}

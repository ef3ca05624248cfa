/*
 * Takes all its behaviour from ListSetting, configured here with the scene-mode key, the
 * scene-mode-values key and the SHOOT_MODE type.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import com.sytadex.go.weatherex.camera.model.SettingBean;
import com.sytadex.go.weatherex.camera.model.settings.types.ListSetting;

/**
 * Scene modes the camera supports, from scene-mode-values.
 */
public class SceneModeSetting extends ListSetting
{
  public SceneModeSetting()
  {
    super("scene-mode", "scene-mode-values", SettingBean.Type.SHOOT_MODE);
  }
}

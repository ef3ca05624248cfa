/*
 * Takes all its behaviour from ListSetting, configured here with the whitebalance key, the
 * whitebalance-values key and the WHITE_BALANCE type.
 */
package com.sytadex.go.weatherex.camera.model.settings;

import com.sytadex.go.weatherex.camera.model.SettingBean;
import com.sytadex.go.weatherex.camera.model.settings.types.ListSetting;

/**
 * White balance modes the camera supports, from whitebalance-values.
 */
public class WhiteBalanceSetting extends ListSetting
{
  public WhiteBalanceSetting()
  {
    super("whitebalance", "whitebalance-values", SettingBean.Type.WHITE_BALANCE);
  }
}

/*
 * Stores a setting as one string parameter under its key. It reads the value with get and writes
 * it with set, and it applies to a camera by fetching the parameters, changing the key and setting
 * them back.
 */
package com.sytadex.go.weatherex.camera.model.settings.types;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.SettingItem;
import com.sytadex.go.weatherex.camera.model.SettingBean;

public abstract class StringSetting extends SettingItem
{
  public StringSetting(String key, SettingBean.Type type)
  {
    super(key, type);
  }
  
	@Override
	public String readFromParameters(Camera.Parameters params)
	{
		return params.get(this.key);
	}
  
  /**
   * Synchronized on this setting, so concurrent applies of the same setting don't interleave their
   * get-modify-set; a non-String value passed through the Object overloads throws
   * ClassCastException.
   */
  public synchronized void applyString(Camera camera, String value)
  {
    Camera.Parameters params = camera.getParameters();
		putString(params, value);
    camera.setParameters(params);
  }
	
	@Override
	public Camera.Parameters applyToParameters(Camera.Parameters params, Object value)
	{
		return putString(params, (String )value);
	}
	
	public synchronized Camera.Parameters putString(Camera.Parameters params, String value)
	{
		params.set(this.key, value);
		return params;
	}
	
	@Override
	public void applyToCamera(Camera camera, Object value)
	{
		applyString(camera, (String )value);
	}
}

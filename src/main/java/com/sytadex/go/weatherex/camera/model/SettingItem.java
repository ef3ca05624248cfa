/*
 * Base class for settings that carry a fixed preference key and a SettingBean.Type alongside the
 * values an AbstractCameraSetting holds.
 */
package com.sytadex.go.weatherex.camera.model;

import com.sytadex.go.weatherex.camera.model.SettingBean.Type;
import com.sytadex.go.weatherex.camera.model.settings.AbstractCameraSetting;

/**
 * 设置项抽象类
 */
public abstract class SettingItem extends AbstractCameraSetting {

	public final String key;

	public final Type type;

	public SettingItem(String key, Type type) {
		this.key = key;
		this.type = type;
	}
}

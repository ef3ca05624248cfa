/*
 * Preference-backed index into the option array of one camera setting, with an optional callback
 * fired on each change of value.
 */
package com.sytadex.go.weatherex.camera.model;

import android.content.SharedPreferences;

import com.sytadex.go.weatherex.camera.model.settings.AbstractCameraSetting;

public class ListSettingBean extends SettingBean {

	/**
	 * The options are taken once, at construction. Later changes to the source's values are not
	 * seen here.
	 */
	private final Object[] values;

	private AbstractCameraSetting source;

	private OnSettingChangeListener listener;

	public ListSettingBean( int defaultIndex, Type type,  AbstractCameraSetting source, SharedPreferences pref) {
		super(defaultIndex, type,pref);
		this.source = source;

		values = loadValues();

	}

	/**
	 * The stored index must lie in 0..values.length-1, or the array access throws.
	 */
	public Object getCurrentValue() {
		return values[getValue()];
	}

	public AbstractCameraSetting getSource() {
		return source;
	}

	public Object[] loadValues() {
		return source.getValues();
	}

	/**
	 * False when there is nothing to choose between. An out-of-range stored index is replaced by
	 * the default, and true is still returned.
	 */
	public boolean hasOptions() {
		if (values == null || values.length <= 1)
			return false;

		int currIndex = getValue();
		// 遇到index超出设定范围时，恢复默认设定
		if (currIndex >= values.length || currIndex < 0) {
			resetToDefault();
			return true;
		}

		return true;
	}

	@Override
	public void setValue(int value) {
		super.setValue(value);
		if (listener != null) {
			listener.onSettingChanged(value, this);
		}
	}


}

/*
 * Receives the new index and the list bean whose selection changed.
 */
package com.sytadex.go.weatherex.camera.model;

public interface OnSettingChangeListener {
    void onSettingChanged(int value, ListSettingBean setting);
}

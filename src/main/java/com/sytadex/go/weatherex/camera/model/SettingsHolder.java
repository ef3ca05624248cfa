/*
 * Empty class. Its Class object serves as SettingsManager's lock while the shared settings store
 * is created.
 */
package com.sytadex.go.weatherex.camera.model;

class SettingsHolder {
}

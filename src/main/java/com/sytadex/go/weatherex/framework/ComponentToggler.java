/*
 * Sets a component's enabled state explicitly to enabled or disabled, never back to the manifest
 * default, and passes DONT_KILL_APP so the change does not kill the app's process.
 */
package com.sytadex.go.weatherex.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentToggler {
	public static void setComponentEnabled(Context context, String packName, String componentClsName, boolean enabled) {
		ComponentName componentName = new ComponentName(packName, componentClsName);
		PackageManager packageManager = context.getPackageManager();
		packageManager.setComponentEnabledSetting(componentName, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				: PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	}
}

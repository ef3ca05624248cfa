/*
 * Switches the RecommendWeatherEx component on or off in response to broadcasts. The hide-icon
 * action, or an install or update of the weather widget package, disables it, and removing that
 * package enables it. Other actions and other packages are ignored.
 */
package com.sytadex.go.weatherex.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ComponentControlReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String what = intent.getAction();
		if ("com.sytadex.go.launcherex.gowidget.weatherwidget.ACTION_HIDE_THEME_ICON".equals(what)) {
			ComponentToggler.setComponentEnabled(context, context.getPackageName(), RecommendWeatherEx.class.getName(), false);
		} else if ("android.intent.action.PACKAGE_ADDED".equals(what)) {
			if (isWeatherWidgetIntent(intent)) {
				ComponentToggler.setComponentEnabled(context, context.getPackageName(), RecommendWeatherEx.class.getName(), false);
			}
		} else if ("android.intent.action.PACKAGE_REMOVED".equals(what)) {
			if (isWeatherWidgetIntent(intent)) {
				ComponentToggler.setComponentEnabled(context, context.getPackageName(), RecommendWeatherEx.class.getName(), true);
			}
		} else if (("android.intent.action.PACKAGE_REPLACED".equals(what)) && 
			(isWeatherWidgetIntent(intent))) {
			ComponentToggler.setComponentEnabled(context, context.getPackageName(), RecommendWeatherEx.class.getName(), false);
		}
	}

	/**
	 * Package broadcasts carry data like "package:<name>"; skipping the eight characters of
	 * "package:" leaves the name to compare, and data of eight characters or fewer never matches.
	 */
	private boolean isWeatherWidgetIntent(Intent intent)
	{
		String data = intent.getDataString();
		if ((data != null) && (data.length() > 8)) {
			return "com.sytadex.go.launcherex.gowidget.weatherwidget".equals(data.substring(8));
		}
		return false;
	}
}

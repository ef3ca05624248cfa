/*
 * Writes the activity's batteryLevel as a whole percent each time a battery-changed broadcast
 * arrives, and ignores broadcasts with any other action.
 */
package com.sytadex.go.weatherex.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the activity's batteryLevel, in percent, from battery broadcasts.
 */
class BatteryReceiver extends BroadcastReceiver {
	final SharePhotoActivity activity;

	BatteryReceiver(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Level 45 on scale 50 gives 45 * 100 / 50 = 90. A missing level or a scale of zero or
			// less gives -1.
			activity.batteryLevel = (level < 0 || scale <= 0) ? -1 : level * 100 / scale;
		}
	}
}

/*
 * Dialog button listener that finishes the activity for any button, since the which argument is
 * ignored.
 */
package com.sytadex.go.weatherex.share;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final SharePhotoActivity activity;

	FinishClickListener(SharePhotoActivity photoActivity) {
		activity = photoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}

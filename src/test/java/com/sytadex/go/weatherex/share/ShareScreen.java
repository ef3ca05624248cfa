package com.sytadex.go.weatherex.share;

import static com.sytadex.go.weatherex.start.AppStart.waitFor;

import android.content.Intent;
import android.view.View;

import com.sytadex.go.weatherex.start.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the share screen as the README's start does and tears it down after each test.
 */
class ShareScreen {
	ActivityController<SharePhotoActivity> controller;
	SharePhotoActivity activity;

	/**
	 * The host set up, the screen launched and up: camera open, preview running, templates built.
	 */
	SharePhotoActivity start(Intent intent) throws Exception {
		launch(intent);
		waitFor(() -> activity.activityReady && activity.templateScroll.getChildCount() == 2
				&& !activity.previewCallbackEnabled);
		return activity;
	}

	/**
	 * The host set up and the screen launched.
	 */
	SharePhotoActivity launch(Intent intent) {
		AppStart.setUpHost(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(SharePhotoActivity.class, intent).setup();
		activity = controller.get();
		return activity;
	}

	void click(View view) throws Exception {
		view.performClick();
		AppStart.run(100);
	}

	/**
	 * Presses the shutter and waits until the photo shows.
	 */
	void takePhoto() throws Exception {
		waitFor(() -> activity.takePhotoButton.isClickable());
		click(activity.takePhotoButton);
		waitFor(() -> activity.photoPreview.getVisibility() == View.VISIBLE);
	}

	void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}
}

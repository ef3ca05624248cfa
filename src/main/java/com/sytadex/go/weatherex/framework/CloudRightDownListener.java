package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the lower right cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudRightDownListener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudRightDownListener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rightDownAnimation = activity.restartCloud(activity.cloudRightDown, activity.cloudRightDownWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

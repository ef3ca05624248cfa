package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the lower left cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudLeftDownListener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudLeftDownListener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.leftDownAnimation = activity.restartCloud(activity.cloudLeftDown, activity.cloudLeftDownWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

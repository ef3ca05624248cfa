package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the middle cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudMiddleListener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudMiddleListener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.cloudMiddleAnimation = activity.restartCloud(activity.cloudMiddle, activity.cloudMiddleWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the second lower left cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudLeftDown2Listener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudLeftDown2Listener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.leftDown2Animation = activity.restartCloud(activity.cloudLeftDown2, activity.cloudLeftDownWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

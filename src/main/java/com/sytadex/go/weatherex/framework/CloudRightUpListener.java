package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the upper right cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudRightUpListener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudRightUpListener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rightUpAnimation = activity.restartCloud(activity.cloudRightUp, activity.cloudRightUpWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the second upper right cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudRightUp2Listener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudRightUp2Listener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rightUp2Animation = activity.restartCloud(activity.cloudRightUp2, activity.cloudRightUpWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

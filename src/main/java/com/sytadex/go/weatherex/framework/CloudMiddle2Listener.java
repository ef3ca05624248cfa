package com.sytadex.go.weatherex.framework;

import android.view.animation.Animation;

/**
 * Sends the second middle cloud across the screen again, from the left edge, when it has crossed.
 */
class CloudMiddle2Listener implements Animation.AnimationListener {
	final RecommendWeatherEx activity;

	CloudMiddle2Listener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.cloudMiddle2Animation = activity.restartCloud(activity.cloudMiddle2, activity.cloudMiddleWidth, animation.getDuration(), this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

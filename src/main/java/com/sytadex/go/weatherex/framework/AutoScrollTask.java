package com.sytadex.go.weatherex.framework;

/**
 * Moves the preview pager to its next page; the page's scroll listener posts it again.
 */
class AutoScrollTask implements Runnable {
	final RecommendGOLauncherEX activity;

	AutoScrollTask(RecommendGOLauncherEX activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scroller.setIndex(activity.currentPage + 1);
	}
}

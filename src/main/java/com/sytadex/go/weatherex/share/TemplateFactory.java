package com.sytadex.go.weatherex.share;

import android.content.Context;
import android.view.LayoutInflater;

import com.sytadex.go.weatherex.plugin.camera.R;

/**
 * Inflates the weather template of a given number: 1 the detail template, 2 the icon template.
 */
class TemplateFactory {
	private final Context context;

	TemplateFactory(Context context) {
		this.context = context;
	}

	WeatherTemplateView createTemplate(int type) {
		int layout = type == 2 ? R.layout.share_template_2 : R.layout.share_template_1;
		WeatherTemplateView view = (WeatherTemplateView) LayoutInflater.from(context).inflate(layout, null);
		view.setDisplayMode(type);
		return view;
	}
}

package com.sytadex.go.weatherex.share;

/**
 * Told of a VerticalSeekBar's progress and drags.
 */
interface SeekBarListener {
	void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

	void onStartTrackingTouch(VerticalSeekBar seekBar);

	void onStopTrackingTouch(VerticalSeekBar seekBar);
}

/*
 * Shared focus record. isFocusTimeout is true once more than 4000 ms have passed since
 * lastFocusTime, so the unset default of 0 reads as timed out.
 */
package com.sytadex.go.weatherex.share;

import com.sytadex.go.weatherex.camera.EnumSet;

class FocusState {
	final FocusController controller;
	EnumSet.FocusType focusType;
	long lastFocusTime;
	
	FocusState(FocusController controller) {
		this.controller = controller;
	}

	public boolean isFocusTimeout() {
		return (System.currentTimeMillis() - lastFocusTime) > 4000;
	}
}

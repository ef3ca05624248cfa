/*
 * Two preview states, active and pause, each storing a label and a numeric code of 1 or 2.
 */
package com.sytadex.go.weatherex.share;

enum PreviewState {
	active("active", 1),
	pause("pause", 2);
	
	private String label;
	private int code;
	
	PreviewState(String label, int code) {
		this.label = label;
		this.code = code;
	}
}

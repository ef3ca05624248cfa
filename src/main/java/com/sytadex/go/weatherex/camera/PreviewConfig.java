/*
 * Plain holder of public int and float fields with no methods and no checks; the code that fills
 * them and the code that reads them must agree on each field's units and meaning.
 */
package com.sytadex.go.weatherex.camera;

/**
 * Sizes, offsets and rotations of the share screen's camera preview.
 */
public class PreviewConfig {
	public int screenWidth, screenHeight;
	public int previewWidth, previewHeight;
	public int pictureWidth, pictureHeight;
	public int tiltShiftWidth, tiltShiftHeight;
	public int scaledWidth, scaledHeight;
	public int rectX, rectY, rectWidth, rectHeight;
	public int layoutX, layoutY, layoutWidth, layoutHeight;
	public float touchX, touchY;
	public int rotation;
	public int adjustedRotation;
	public int rotateIndex;
}

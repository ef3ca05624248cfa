/*
 * Declares an empty class with no fields or methods.
 */
package com.sytadex.go.weatherex.camera;

public class CameraOptions {

}

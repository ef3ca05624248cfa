package com.sytadex.go.weatherex.camera.view;

public class ShootModeSelector {
}

/*
 * Probes a camera's parameters once and builds one shared set of setting objects describing what
 * the device supports. Brightness, contrast, ISO, saturation, sharpness and metering each have
 * several candidate implementations, and the first one that loads with more than one option is
 * kept, otherwise a NullSetting is used. The other settings are created directly and loaded one by
 * one, with any exception printed and skipped. getInstance creates the object on its first call
 * and returns that same object afterwards.
 */
package com.sytadex.go.weatherex.camera.model;

import android.hardware.Camera;

import com.sytadex.go.weatherex.camera.model.settings.AbstractCameraSetting;
import com.sytadex.go.weatherex.camera.model.settings.PictureSizeSetting;
import com.sytadex.go.weatherex.camera.model.settings.ExposureSetting;
import com.sytadex.go.weatherex.camera.model.settings.FlashSetting;
import com.sytadex.go.weatherex.camera.model.settings.FocusModeSetting;
import com.sytadex.go.weatherex.camera.model.settings.NullSetting;
import com.sytadex.go.weatherex.camera.model.settings.PreviewSizeSetting;
import com.sytadex.go.weatherex.camera.model.settings.SceneModeSetting;
import com.sytadex.go.weatherex.camera.model.settings.WhiteBalanceSetting;
import com.sytadex.go.weatherex.camera.model.settings.ZoomSetting;
import com.sytadex.go.weatherex.camera.model.settings.types.SettingLists;

import java.util.LinkedList;

public final class CameraSettings {
    /**
     * Process-wide singleton. It is guarded by the CameraSettings class lock in getInstance.
     */
    private static CameraSettings instance;
    public final AbstractCameraSetting brightness;
    public final AbstractCameraSetting contrast;
    public final ExposureSetting exposure;
    public final FlashSetting flash;
    public final PictureSizeSetting picSize;
    public final AbstractCameraSetting saturation;
    public final AbstractCameraSetting sharpness;
    public final WhiteBalanceSetting whiteBalance;
    public final AbstractCameraSetting iso;
    public final AbstractCameraSetting meter;
    public final ZoomSetting zoom;
    public final PreviewSizeSetting previewSize;
    public final FocusModeSetting focusMode;
    public final SceneModeSetting sceneMode;

    /**
     * The order of the steps matters: the zoom setting is loaded before the scene-mode check at
     * the end, so any reset there acts on values that are already loaded.
     */
    private CameraSettings(Camera.Parameters parameters) {
        this.brightness = selectSupported(parameters, SettingLists.brightnessSettings());
        this.contrast = selectSupported(parameters, SettingLists.contrastSettings());
        this.iso = selectSupported(parameters, SettingLists.isoSettings());
        this.saturation = selectSupported(parameters, SettingLists.saturationSettings());
        this.sharpness = selectSupported(parameters, SettingLists.sharpnessSettings());
        this.meter = selectSupported(parameters, SettingLists.meterSettings());


        this.zoom = new ZoomSetting();
        loadSetting(parameters, zoom);
        this.picSize = new PictureSizeSetting();
        loadSetting(parameters, picSize);
        this.flash = new FlashSetting();
        loadSetting(parameters, flash);

        this.exposure = new ExposureSetting();
        loadSetting(parameters, exposure);

        this.whiteBalance = new WhiteBalanceSetting();

        loadSetting(parameters, whiteBalance);


        this.previewSize = new PreviewSizeSetting();


        loadSetting(parameters, previewSize);
        this.focusMode = new FocusModeSetting();



        loadSetting(parameters, focusMode);
        this.sceneMode = new SceneModeSetting();


        loadSetting(parameters, sceneMode);

        // This runs last, after every setting has had its chance to load. If the scene-mode
        // setting still holds no values, the zoom setting is reset too.
        if (sceneMode.getValues() == null)
            zoom.reset();


    }

    /**
     * Swallowing the exception keeps one unsupported parameter from aborting the constructor. The
     * setting keeps whatever state loadValues left it in.
     */
    private void loadSetting(Camera.Parameters parameters, AbstractCameraSetting setting) {
        try {
            setting.loadValues(parameters);
        }catch (Exception e ) {
            e.printStackTrace();
        }

    }

    /**
     * Only the parameters passed on the very first call are used. Later calls return the cached
     * object and ignore their argument, even if it comes from a different camera.
     */
    public static CameraSettings getInstance(Camera.Parameters parameters) {
        synchronized (CameraSettings.class) {
            if (instance == null) {
                instance = new CameraSettings(parameters);
            }
            return instance;
        }
    }

    // 返回第一个可加载且选项多于一个的设置，否则返回空设置
    private AbstractCameraSetting selectSupported(Camera.Parameters parameters, LinkedList categorySettings) {
        // Candidates are tried in list order, and loadValues runs only up to the winner. A
        // candidate that loads only one value, for example just "auto", is skipped as offering no
        // choice.
        for (AbstractCameraSetting setting : (LinkedList<AbstractCameraSetting>) categorySettings) {
            try {
                setting.loadValues(parameters);
                if (setting.getValues() == null) {
                    continue;
                }
                // The option array is assumed to be a String[]. Any other array type throws here,
                // is caught below, and the loop moves on to the next candidate.
                if (((String[]) setting.getValues()).length <= 1) {
                    continue;
                }
                return setting;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the list is empty or no candidate qualifies.
        return new NullSetting();
    }
}

/*
 * Wraps the probed camera settings and the app-only options in beans backed by SharedPreferences.
 * Each bean holds a selected index stored under its own key. List beans index into the option
 * array of an AbstractCameraSetting, while plain beans hold a flag or a small integer. Defaults
 * for brightness, contrast, saturation, sharpness and exposure come from the camera's current
 * value, and the other defaults are fixed constants. The constructor is package-private, and
 * SettingsManager.getStore creates and caches a single instance.
 */
package com.sytadex.go.weatherex.camera.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytadex.go.weatherex.camera.model.settings.AbstractCameraSetting;
import com.sytadex.go.weatherex.camera.support.StringIndex;

import java.util.LinkedList;

public final class CameraSettingsStore {
    /**
     * Holds every bean in the order it was built, list beans first and then the app-only beans.
     */
    private final LinkedList<SettingBean> allSettings = new LinkedList();
    public final ListSettingBean brightness;
    public final ListSettingBean contrast;
    public final ListSettingBean exposure;
    public final ListSettingBean flash;
    public final ListSettingBean picSize;
    public final ListSettingBean saturation;
    public final ListSettingBean sharpness;
    public final ListSettingBean whiteBalance;
    public final ListSettingBean iso;
    public final ListSettingBean meter;
    public final ListSettingBean zoom;
    private final SharedPreferences preferences;
    public final ListSettingBean focusMode;
    public final SettingBean composition,picQuality,soundKeySupport,shootMode,saveOrgPhoto,autoMirrorFront;
    public SettingBean gps;
    public final SettingBean savePhotoWhenShare;
    public final SettingBean framing;
    public final SettingBean sound;
    public final SettingBean touchTaking;
    public final SettingBean buttonVibrate;
    public final SettingBean savePath;
    public final ListSettingBean previewSize;

    /**
     * Every bean reads its stored index from the preferences while it is being constructed. The
     * default passed in applies only when no value is stored yet under that bean's key.
     */
    CameraSettingsStore(SharedPreferences preferences, CameraSettings settings, Context context) {
        this.preferences = preferences;
        this.focusMode = new ListSettingBean(0, SettingBean.Type.FOCUS_MODE, settings.focusMode, preferences);




        allSettings.add(this.focusMode);


        this.meter = new ListSettingBean(0, SettingBean.Type.METER, settings.meter, preferences);
        allSettings.add(this.meter);

        // The default is the position of the camera's current brightness value within its option
        // list, so a fresh install starts at whatever the device reports.
        int brightnessIndex = indexOfSetting(settings.brightness);
        this.brightness = new ListSettingBean(brightnessIndex, SettingBean.Type.BRIGHTNESS, settings.brightness, preferences);

        allSettings.add(this.brightness);


        int contrastIndex = indexOfSetting(settings.contrast);
        this.contrast = new ListSettingBean(contrastIndex, SettingBean.Type.CONTRAST, settings.contrast, preferences);

        allSettings.add(this.contrast);


        // Exposure options are Integer objects rather than strings, so they are matched by equals.
        // Current value 0 with options {-2,-1,0,1,2} gives default index 2, and a null or
        // unmatched value gives -1.
        int ec = indexOfValue((Integer) settings.exposure.getValue(), (Integer[]) settings.exposure.getValues());
        this.exposure = new ListSettingBean(ec, SettingBean.Type.EXPOSURE, settings.exposure, preferences);
        this.allSettings.add(this.exposure);
        this.flash = new ListSettingBean(0, SettingBean.Type.FLASH, settings.flash, preferences);
        this.allSettings.add(this.flash);


        // -1 is not a position in any option array, so until another index is stored
        // getCurrentValue cannot read a picture size.
        this.picSize = new ListSettingBean(-1, SettingBean.Type.PIC_SIZE, settings.picSize, preferences);
        this.allSettings.add(this.picSize);
        int saturationIndex = indexOfSetting(settings.saturation);
        this.saturation = new ListSettingBean(saturationIndex, SettingBean.Type.SATURATION, settings.saturation, preferences);
        this.allSettings.add(this.saturation);
        int sharpnessIndex = indexOfSetting(settings.sharpness);
        this.sharpness = new ListSettingBean(sharpnessIndex, SettingBean.Type.SHARPNESS, settings.sharpness, preferences);
        this.allSettings.add(this.sharpness);


        this.whiteBalance = new ListSettingBean(0, SettingBean.Type.WHITE_BALANCE, settings.whiteBalance, preferences);
        this.allSettings.add(this.whiteBalance);

        this.iso = new ListSettingBean(0, SettingBean.Type.ISO, settings.iso, preferences);
        this.allSettings.add(this.iso);

        this.zoom = new ListSettingBean(0, SettingBean.Type.ZOOM, settings.zoom, preferences);
        this.allSettings.add(this.zoom);

        this.previewSize = new ListSettingBean(0, SettingBean.Type.PREVIEW_SIZE, settings.previewSize, preferences);
        this.allSettings.add(this.previewSize);

        // Plain beans treat 1 as enabled, so GPS, shutter sound, saving the original photo and
        // front-camera mirroring start switched on. Picture quality starts at 2, which is a level
        // rather than a flag.
        this.framing = new SettingBean( 0, SettingBean.Type.FRAMING, preferences);
        this.allSettings.add(this.framing);
        this.gps = new SettingBean( 1, SettingBean.Type.GPS, preferences);
        this.allSettings.add(gps);
        this.composition = new SettingBean(0, SettingBean.Type.COMPOSITION, preferences);
        this.allSettings.add(this.composition);

        this.picQuality = new SettingBean(2,SettingBean.Type.PIC_QUALITY,preferences);
        this.allSettings.add(this.picQuality);

        this.savePath = new SettingBean( 0, SettingBean.Type.SAVE_PATH, preferences);
        this.allSettings.add(this.savePath);

        this.shootMode = new SettingBean( 0, SettingBean.Type.SHOOT_MODE, preferences);
        this.allSettings.add(this.shootMode);

        this.sound = new SettingBean( 1, SettingBean.Type.SOUND, preferences);
        this.allSettings.add(this.sound);

        this.savePhotoWhenShare = new SettingBean(0, SettingBean.Type.SAVE_PHOTO_WHEN_SHARE,preferences);
        this.allSettings.add(this.savePhotoWhenShare);

        this.touchTaking = new SettingBean( 0, SettingBean.Type.TOUCH_TAKING, preferences);
        this.allSettings.add(this.touchTaking);

        this.buttonVibrate = new SettingBean( 0, SettingBean.Type.BUTTON_VIBRATE, preferences);
        this.allSettings.add(this.buttonVibrate);
        this.saveOrgPhoto = new SettingBean(1, SettingBean.Type.SAVE_ORG_PHOTO,preferences);
        this.allSettings.add(this.saveOrgPhoto);

        this.autoMirrorFront = new SettingBean(1,SettingBean.Type.AUTO_MIRRO_FRON, preferences);
        this.allSettings.add(this.autoMirrorFront);

        this.soundKeySupport = new SettingBean(0, SettingBean.Type.SOUND_KEY_SUPPORT, preferences);
        allSettings.add(this.soundKeySupport);
    }

    /**
     * The setting must expose a String[] of options and a String current value. The index lookup
     * itself is left to StringIndex.indexOfOrNumeric.
     */
    public int indexOfSetting(AbstractCameraSetting settingList) {
        return StringIndex.indexOfOrNumeric((String[]) settingList.getValues(), (String) settingList.getValue());
    }

    /**
     * Linear search that returns the first index whose element equals object. For example, 5 in
     * {1,5,5} gives 1. A null object, a null array or no match gives -1.
     */
    public int indexOfValue(Object object, Object[] values) {
        if (!(object == null || values == null)) {
            for (int i = 0; i < values.length; i++) {
                if (object.equals(values[i])) {
                    return i;
                }
            }
        }
        return -1;
    }
}

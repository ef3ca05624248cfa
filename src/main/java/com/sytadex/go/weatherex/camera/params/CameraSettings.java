package com.sytadex.go.weatherex.camera.params;

import android.content.Context;

import com.sytadex.go.weatherex.camera.model.CameraSettingsStore;
import com.sytadex.go.weatherex.plugin.camera.R;

public class CameraSettings
{
    private static CameraSettings instance = null;
    
    public ChoiceList whiteBalance;
    public ChoiceList flash;
    public ChoiceList focusMode;
    public ChoiceList meter;
    
    public static CameraSettings load(Context context, CameraSettingsStore store)
    {
        if (instance == null)
        {
            CameraSettings settings = new CameraSettings();
            // Built only on the first call; later calls return the cached instance and ignore the
            // context and store passed in.
            settings.whiteBalance = ChoiceList.fromTitlesAndValues(R.array.whiteblance_title, R.array.whiteblance_values, (String[]) store.whiteBalance.getValues(), context);
            settings.flash = ChoiceList.fromValues(R.array.flash_values, (String[]) store.flash.getValues(), context);
            settings.focusMode = ChoiceList.fromTitlesAndValues(R.array.focusmode_title, R.array.focusmode_values, (String[]) store.focusMode.getValues(), context);
            settings.meter = ChoiceList.fromTitlesAndValuesPaired(R.array.meter_title, R.array.meter_values, (String[]) store.meter.getValues(), context);
            instance = settings;
        }

        return instance;
    }
}

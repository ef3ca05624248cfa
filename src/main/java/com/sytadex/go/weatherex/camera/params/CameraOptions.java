/*
 * Builds the choice lists for white balance, flash, focus mode and metering, one time per process,
 * and caches them in a static field. Each list combines app string-array resources with the values
 * that the matching setting in the given store returns from loadValues. Those values are cast to
 * String[], so a store setting that returns any other array type throws ClassCastException here.
 */
package com.sytadex.go.weatherex.camera.params;

import android.content.Context;

import com.sytadex.go.weatherex.camera.model.CameraSettingsStore;
import com.sytadex.go.weatherex.plugin.camera.R;

public class CameraOptions
{
    private static CameraOptions instance = null;
    
    public ChoiceList whiteBalance;
    public ChoiceList flash;
    public ChoiceList focusMode;
    public ChoiceList meter;
    
    public static CameraOptions load(Context context, CameraSettingsStore store)
    {
        if (instance == null)
        {
            CameraOptions options = new CameraOptions();
            // Built only on the first call; later calls return the cached instance and ignore the
            // context and store passed in.
            options.whiteBalance = ChoiceList.fromTitlesAndValues(R.array.whiteblance_title, R.array.whiteblance_values, (String[]) store.whiteBalance.loadValues(), context);
            // Flash is the only list built from a values array alone, with no title array.
            options.flash = ChoiceList.fromValues(R.array.flash_values, (String[]) store.flash.loadValues(), context);
            options.focusMode = ChoiceList.fromTitlesAndValues(R.array.focusmode_title, R.array.focusmode_values, (String[]) store.focusMode.loadValues(), context);
            // Metering is the only list built through fromTitlesAndValuesPaired.
            options.meter = ChoiceList.fromTitlesAndValuesPaired(R.array.meter_title, R.array.meter_values, (String[]) store.meter.loadValues(), context);
            instance = options;
        }

        return instance;
    }
}

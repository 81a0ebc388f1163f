package com.belnelin.huluz.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the screen brightness setting.
 */
public class BrightnessHelper {

    /**
     * The system brightness, 0 to 255, or -1 when it cannot be read.
     */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }
}

/*
 * Reads display and configuration values from the SDK context and converts colour strings and
 * orientation codes.
 */
package app.ad;

import android.content.res.Configuration;
import android.graphics.Color;

import sdk.core.shared.util.SdkCore;

/** Facts about the device the SDK runs on, read from the SDK's context. */
public class DeviceUtils {
    public float getDensity() {
        // The scale from dp to pixels, where 1.0 stands for a 160 dpi screen.
        return SdkCore.getContext().getResources().getDisplayMetrics().density;
    }

    public static int parseColor(String color) {
        // Throws IllegalArgumentException for a string that Color cannot parse.
        return Color.parseColor(color);
    }

    public static int getOrientation() {
        return SdkCore.getContext().getResources().getConfiguration().orientation;
    }

    public static String orientationToString(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            default:
                // Any other value, such as ORIENTATION_UNDEFINED, maps to "none".
                return "none";
        }
    }
}

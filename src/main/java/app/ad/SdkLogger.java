package app.ad;

import android.util.Log;

/** Writes the SDK's log lines to android.util.Log. */
public class SdkLogger {
    public static void log(int category, int level, String message, boolean toConsole) {
        // Only toConsole decides whether a line is written. Every line uses the tag AdSdk.
        if (toConsole)
            Log.println(level, "AdSdk", message);
    }
}

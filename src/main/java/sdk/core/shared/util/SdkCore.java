package sdk.core.shared.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.ActionCommand;
import app.ad.AdController;
import app.ad.LogType;
import app.ad.SdkLogger;

/**
 * The SDK's entry point: configure(Context) starts it, and the rest of the SDK reaches the context,
 * the controller and the action registry from here.
 */
public class SdkCore {
    private static Context context;
    private static AdController controller;

    /**
     * Each call builds a new controller, so actions and containers registered before belong to the
     * old one and are no longer reached through controller().
     */
    public static void configure(Context context) {
        SdkCore.context = context;
        SdkCore.controller = new AdController();
    }

    public static AdController controller() {
        return controller;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * configure must have run first; before it controller is null and this throws
     * NullPointerException.
     */
    public static void addAction(String type, ActionCommand action) {
        controller.getMessageCenter().addAction(type, action);
    }

    /**
     * A pair JSONObject rejects, such as a non-finite number, is logged and left out; the caller
     * gets no exception.
     */
    public static void putValue(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            SdkLogger.log(0, LogType.INTERNAL_ERROR.level, "JSON Error in putValue: " + e.toString(), LogType.INTERNAL_ERROR.logToConsole);
        }
    }

    // A missing key reads as 0, as optInt does.
    public static double getDouble(JSONObject data, String key) {
        return data.optDouble(key, 0.0);
    }
}

package app.ad;

import sdk.core.shared.util.SdkCore;

/** Turns the SDK off: from then on no message runs an action, until SdkCore.configure starts it anew. */
public class SdkLifecycle {
    public static void disable() {
        SdkLogger.log(0, LogType.ERROR.level, "The SDK is disabled.", LogType.ERROR.logToConsole);
        // Actions stay registered. sendMessage checks this flag on every message.
        SdkCore.controller().getMessageCenter().disabled = true;
    }
}

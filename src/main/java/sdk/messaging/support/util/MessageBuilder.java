package sdk.messaging.support.util;

import org.json.JSONObject;

import sdk.core.shared.util.SdkCore;

/** Builds outgoing messages and hands them to the message center. */
public class MessageBuilder {
    /**
     * The value goes into target, but message is what is sent; they may be different objects.
     */
    public static void putAndSend(JSONObject target, String key, String value, JSONObject message) {
        SdkCore.putValue(target, key, value);
        SdkCore.controller().getMessageCenter().sendMessage(message);
    }
}

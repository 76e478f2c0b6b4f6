package app.ad;

import org.json.JSONObject;

import sdk.core.shared.util.SdkCore;

import static sdk.core.shared.util.SdkCore.putValue;

/** One flat message: the routing keys m_type, m_origin, m_target and m_id beside the payload. */
public class AdMessage {
    public final JSONObject data;
    public final int origin;

    public AdMessage(JSONObject data) {
        this.data = data;
        // A message without m_origin gets origin 0.
        this.origin = data.optInt("m_origin");
    }

    // A message is for a view when its "id" and "ad_session_id" are the view's.
    public boolean isFor(int id, String adSessionId) {
        return data.optInt("id") == id && data.optString("ad_session_id").equals(adSessionId);
    }

    /**
     * Fills the given object in place. It is typed as a reply, addressed to this message's origin,
     * and carries its m_id so the sender can pair the two.
     */
    public AdMessage createReply(JSONObject reply) {
        putValue(reply, "m_type", "reply");
        putValue(reply, "m_target", this.origin);
        putValue(reply, "m_id", this.data.opt("m_id"));
        return new AdMessage(reply);
    }

    public void send() {
        SdkCore.controller().getMessageCenter().sendMessage(this.data);
    }
}

package app.ad;

import android.content.Context;
import android.widget.Button;

import org.json.JSONObject;

/** The element that is not editable: a button at its message's bounds, shown as soon as it is added. */
public class AdButton extends Button {
    public final AdMessage message;
    public final int id;
    public final AdContainer container;
    public String adSessionId;

    public AdButton(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    // style is a style resource, the button's default style.
    public AdButton(Context context, int style, AdMessage message, int id, AdContainer container) {
        // Null attributes and 0 as the default style attribute leave style as the only source of
        // defaults.
        super(context, null, 0, style);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    /**
     * A missing text or ad_session_id reads as an empty string, and missing bounds read as 0.
     * Adding the button to the container shows it at once.
     */
    public void init() {
        JSONObject data = this.message.data;
        this.adSessionId = data.optString("ad_session_id");
        setText(data.optString("text"));
        this.container.addView(this, AdContainer.boundsLayout(data.optInt("x"), data.optInt("y"), data.optInt("width"), data.optInt("height")));
    }
}

/*
 * Answers a request for a text field's current contents.
 */
package app.ad;

import org.json.JSONObject;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Handles the "TextView.get_text" action: replies with what the field holds now.
 */
public class TextGetTextAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        JSONObject data = new JSONObject();
        // Read from the widget, not from the text field, so it includes what the user has typed.
        putValue(data, "text", this.textView.getText().toString());
        // The reply goes back to the sender and carries its m_id.
        inputMessage.createReply(data).send();
    }

    public TextGetTextAction(AdTextView v) {
        this.textView = v;
    }
}

package app.ad;

import android.view.View;

/**
 * Handles the "TextView.set_visible" action: "visible" true shows the field, false hides it.
 */
public class TextSetVisibleAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        // Hiding uses INVISIBLE, so the field keeps its space. A missing "visible" hides it.
        this.textView.setVisibility(inputMessage.data.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    public TextSetVisibleAction(AdTextView v) {
        this.textView = v;
    }
}

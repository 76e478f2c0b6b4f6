/*
 * Moves and resizes one text field when a set_bounds message names it.
 */
package app.ad;

import org.json.JSONObject;

/**
 * Handles the "TextView.set_bounds" action: "x", "y", "width" and "height" place the field.
 */
public class TextSetBoundsAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        JSONObject data = inputMessage.data;
        // Missing keys read as 0, so an incomplete message places the field at 0 or sizes it 0 on
        // that axis.
        this.textView.x = data.optInt("x");
        this.textView.y = data.optInt("y");
        this.textView.width = data.optInt("width");
        this.textView.height = data.optInt("height");
        // The fields are set first, so they hold the bounds now in the layout.
        this.textView.setLayoutParams(AdContainer.boundsLayout(this.textView.x, this.textView.y, this.textView.width, this.textView.height));
    }

    public TextSetBoundsAction(AdTextView v) {
        this.textView = v;
    }
}

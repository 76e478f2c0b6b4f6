/*
 * Changes the text size of one text field.
 */
package app.ad;

/**
 * Handles the "TextView.set_font_size" action: "font_size" is in scaled pixels.
 */
public class TextSetFontSizeAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        this.textView.fontSize = inputMessage.data.optInt("font_size");
        // setTextSize with one argument reads the value as sp, so 14 gives 14sp; a missing key
        // gives 0.
        this.textView.setTextSize(this.textView.fontSize);
    }

    public TextSetFontSizeAction(AdTextView v) {
        this.textView = v;
    }
}

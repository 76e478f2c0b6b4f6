/*
 * Changes a text field's text colour from a colour string in the message.
 */
package app.ad;

/**
 * Handles the "TextView.set_font_color" action.
 */
public class TextSetFontColorAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        this.textView.fontColor = inputMessage.data.optString("font_color");
        // Parsing goes through Color.parseColor, which throws for strings it cannot read.
        this.textView.setTextColor(DeviceUtils.parseColor(this.textView.fontColor));
    }

    public TextSetFontColorAction(AdTextView v) {
        this.textView = v;
    }
}

package app.ad;

/**
 * Handles the "TextView.set_typeface" action: "font_family" takes the codes that addTextOrButton takes.
 */
public class TextSetTypefaceAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        this.textView.fontFamily = inputMessage.data.optInt("font_family");
        // Replaces the typeface and with it the style. An unknown code leaves both unchanged.
        this.textView.applyFontFamily();
    }

    public TextSetTypefaceAction(AdTextView v) {
        this.textView = v;
    }
}

package app.ad;

/**
 * Handles the "TextView.set_font_style" action: "font_style" takes the codes that addTextOrButton takes.
 */
public class TextSetFontStyleAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        this.textView.fontStyle = inputMessage.data.optInt("font_style");
        // Builds on the current typeface, so a later set_typeface drops this style.
        this.textView.applyFontStyle();
    }

    public TextSetFontStyleAction(AdTextView v) {
        this.textView = v;
    }
}

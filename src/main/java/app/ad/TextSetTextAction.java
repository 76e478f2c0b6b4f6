/*
 * Replaces the contents of one text field.
 */
package app.ad;

/**
 * Handles the "TextView.set_text" action.
 */
public class TextSetTextAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        // The text field keeps the last value set here; later typing changes only the widget.
        this.textView.text = inputMessage.data.optString("text");
        this.textView.setText(this.textView.text);
    }

    public TextSetTextAction(AdTextView v) {
        this.textView = v;
    }
}

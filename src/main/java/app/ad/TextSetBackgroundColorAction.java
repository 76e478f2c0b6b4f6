/*
 * Recolours a text field's background from a colour string in the message.
 */
package app.ad;

/**
 * Handles the "TextView.set_background_color" action.
 */
public class TextSetBackgroundColorAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        this.textView.backgroundColor = inputMessage.data.optString("background_color");
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws for text it cannot
        // read.
        this.textView.setBackgroundColor(DeviceUtils.parseColor(this.textView.backgroundColor));
    }

    public TextSetBackgroundColorAction(AdTextView v) {
        this.textView = v;
    }
}

/*
 * Sets a text field's horizontal and vertical alignment from two codes.
 */
package app.ad;

/**
 * Handles the "TextView.align" action: "align_x" and "align_y" take the codes of getGravityFor.
 */
public class TextAlignAction implements ActionCommand {

    public final AdTextView textView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdTextView.isForView(this.textView, inputMessage))
            return;

        this.textView.alignX = inputMessage.data.optInt("align_x");
        this.textView.alignY = inputMessage.data.optInt("align_y");
        // The two gravities are ORed: align_x 1 and align_y 2 give CENTER_HORIZONTAL | BOTTOM, and
        // missing keys give LEFT | TOP.
        this.textView.setGravity(this.textView.getGravityFor(true, this.textView.alignX) | this.textView.getGravityFor(false, this.textView.alignY));
    }

    public TextAlignAction(AdTextView v) {
        this.textView = v;
    }
}

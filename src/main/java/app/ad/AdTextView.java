package app.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;

/** The editable text element, which a user can type into; the TextView.* actions change it. */
public class AdTextView extends EditText {
    /**
     * The create message. The other fields hold what the TextView actions last set.
     */
    public final AdMessage message;
    public final int id;
    public final AdContainer container;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Takes the codes read by applyFontFamily and applyFontStyle.
     */
    public int fontFamily;
    public int fontStyle;
    public int fontSize;
    public String backgroundColor;
    public String fontColor;
    public String text;
    public int alignX;
    public int alignY;

    public AdTextView(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    public static boolean isForView(AdTextView textView, AdMessage inputMessage) {
        return inputMessage.isFor(textView.id, textView.adSessionId);
    }

    // Codes 0, 1, 2 are left, centre, right when horizontal and top, centre, bottom when not.
    public int getGravityFor(boolean horizontal, int align) {
        // Gravity.NO_GRAVITY is 0, so an unknown code drops out of the OR in TextAlignAction and
        // leaves that axis unset. Example: 2 and 1 give RIGHT | CENTER_VERTICAL.
        switch (align) {
            case 0:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    // An unknown family code leaves the typeface unchanged.
    public void applyFontFamily() {
        // Each family replaces the whole typeface, which also drops a style set earlier by
        // applyFontStyle.
        switch (this.fontFamily) {
            case 0:
                setTypeface(Typeface.DEFAULT);
                break;

            case 1:
                setTypeface(Typeface.SERIF);
                break;

            case 2:
                setTypeface(Typeface.SANS_SERIF);
                break;

            case 3:
                setTypeface(Typeface.MONOSPACE);
                break;
        }
    }

    // The style builds on the current typeface; an unknown style code leaves it unchanged.
    public void applyFontStyle() {
        // Run this after applyFontFamily. A family set afterwards replaces the typeface and loses
        // this style.
        switch (this.fontStyle) {
            case 0:
                setTypeface(getTypeface(), Typeface.NORMAL);
                break;

            case 1:
                setTypeface(getTypeface(), Typeface.BOLD);
                break;

            case 2:
                setTypeface(getTypeface(), Typeface.ITALIC);
                break;

            case 3:
                setTypeface(getTypeface(), Typeface.BOLD_ITALIC);
                break;
        }
    }
}

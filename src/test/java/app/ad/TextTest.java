/*
 * Checks TextView messages for editable fields and buttons. Create sets the bounds, text, font
 * size, colors, typeface and alignment codes, and later messages change visibility, text, style
 * and gravity. get_text replies to the sender, and destroy detaches the view and removes it from
 * both maps. Messages that name another id or another session leave a view unchanged.
 */
package app.ad;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class TextTest extends AdTestBase {

    @Test
    public void editableFieldIsCreatedChangedReadAndDestroyed() {
        send("TextView.create", "id", 5, "editable", true, "x", 10, "y", 20, "width", 100, "height", 40,
                "text", "hi", "font_size", 12, "font_color", "#ff0000", "background_color", "#00ff00");
        AdTextView field = container.textViews.get(5);
        // The top margin is y as given, 20, with no density scaling.
        assertEquals(20, ((FrameLayout.LayoutParams) field.getLayoutParams()).topMargin);
        assertEquals(View.INVISIBLE, field.getVisibility());
        assertEquals("hi", field.getText().toString());
        // font_size 12 reads back as 24 pixels, because the base config runs at density 2.
        assertEquals(24, field.getTextSize(), 0.01);
        assertEquals(Color.RED, field.getCurrentTextColor());
        // Colors arrive as hex strings: #ff0000 equals Color.RED and #00ff00 equals Color.GREEN.
        assertEquals(Color.GREEN, ((ColorDrawable) field.getBackground()).getColor());

        send("TextView.set_visible", "id", 5, "visible", true);
        assertEquals(View.VISIBLE, field.getVisibility());
        // The listener is added after create, so only replies from set_text on are collected; the
        // first one carries the text "new" and targets origin 7.
        List<JSONObject> replies = heard("reply");
        send("TextView.set_text", "id", 5, "text", "new");
        send("TextView.get_text", "id", 5);
        assertEquals("new", replies.get(0).optString("text"));
        assertEquals(7, replies.get(0).optInt("m_target"));

        send("TextView.destroy", "id", 5);
        assertNull(field.getParent());
        // Destroy has to remove the id from both the general views map and the textViews map.
        assertFalse(container.views.containsKey(5) || container.textViews.containsKey(5));
    }

    @Test
    public void buttonsAreCreatedAndDestroyed() {
        // Both values of the button flag give an AdButton in the buttons map; id 6 can be reused
        // because each pass destroys it.
        for (boolean styled : new boolean[] {false, true}) {
            send("TextView.create", "id", 6, "editable", false, "button", styled, "x", 5, "text", "Go");
            AdButton button = container.buttons.get(6);
            assertEquals(5, ((FrameLayout.LayoutParams) button.getLayoutParams()).leftMargin);
            assertEquals("Go", button.getText().toString());
            send("TextView.destroy", "id", 6);
            assertNull(button.getParent());
            assertFalse(container.views.containsKey(6) || container.buttons.containsKey(6));
        }
    }

    @Test
    public void typefaceAndAlignmentCodes() {
        // font_family 3 gives MONOSPACE, align_x 2 gives RIGHT and align_y 1 gives
        // CENTER_VERTICAL.
        send("TextView.create", "id", 5, "editable", true, "font_family", 3, "align_x", 2, "align_y", 1);
        AdTextView field = container.textViews.get(5);
        assertSame(Typeface.MONOSPACE, field.getTypeface());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, field.getGravity());
        // font_style code 1 is bold.
        send("TextView.set_font_style", "id", 5, "font_style", 1);
        assertEquals(Typeface.BOLD, field.getTypeface().getStyle());
        // Family code 1 gives plain SERIF and drops the bold set above; the codes 9 that follow
        // change nothing, as the assert shows.
        send("TextView.set_typeface", "id", 5, "font_family", 1);
        send("TextView.set_typeface", "id", 5, "font_family", 9);
        send("TextView.set_font_style", "id", 5, "font_style", 9);
        assertSame(Typeface.SERIF, field.getTypeface());
        // align_x 0 is LEFT and align_y 2 is BOTTOM.
        send("TextView.align", "id", 5, "align_x", 0, "align_y", 2);
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, field.getGravity());
    }

    @Test
    public void actionsForAnotherViewChangeNothing() {
        send("TextView.create", "id", 5, "editable", true, "text", "hi");
        // Id 6 does not exist, and the next message names the right id but session "t", so neither
        // may change field 5.
        send("TextView.set_text", "id", 6, "text", "other");
        send("TextView.set_text", "id", 5, "ad_session_id", "t", "text", "other");
        assertEquals("hi", container.textViews.get(5).getText().toString());
    }
}

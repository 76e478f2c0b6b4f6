/*
 * Checks ImageView messages. Create starts the view hidden, at the given bounds and with the
 * file's bitmap; set_visible, set_bounds and set_image then change it, and destroy detaches it. A
 * second destroy of the same id is reported as an error, and a separate test covers dpi, invert_y
 * and wrap_content. Runs in native graphics mode, in which Robolectric encodes and decodes bitmaps
 * for real.
 */
package app.ad;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest extends AdTestBase {

    /**
     * Writes a blank ARGB_8888 bitmap of the given size as a PNG temp file and returns its path,
     * so tests can tell images apart by their intrinsic width.
     */
    static String png(int width, int height) throws IOException {
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    FrameLayout.LayoutParams layout(int id) {
        // Looks the child up by id in the container's views map; the cast expects
        // FrameLayout.LayoutParams.
        return (FrameLayout.LayoutParams) container.views.get(id).getLayoutParams();
    }

    @Test
    public void imageIsCreatedChangedAndDestroyed() throws IOException {
        send("ImageView.create", "id", 4, "x", 10, "y", 20, "width", 50, "height", 60, "filepath", png(200, 100));
        AdImageView image = container.imageViews.get(4);
        assertEquals(View.INVISIBLE, image.getVisibility());
        // The intrinsic width 200 is the file's pixel width, not the requested width of 50.
        assertEquals(200, image.getDrawable().getIntrinsicWidth());
        assertEquals(20, layout(4).topMargin);

        send("ImageView.set_visible", "id", 4, "visible", true);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Only x and height are sent: the left margin becomes 1 and the height 4.
        send("ImageView.set_bounds", "id", 4, "x", 1, "height", 4);
        assertEquals(1, layout(4).leftMargin);
        assertEquals(4, layout(4).height);
        send("ImageView.set_image", "id", 4, "filepath", png(30, 40));
        assertEquals(30, image.getDrawable().getIntrinsicWidth());

        List<JSONObject> errors = heard("AdContainer.on_error");
        send("ImageView.destroy", "id", 4);
        assertNull(image.getParent());
        send("ImageView.destroy", "id", 4);
        // Only the second destroy is reported, with the id as the string "4".
        assertEquals("4", errors.get(0).optString("id"));
    }

    // At density 2, height 100 scales a 200×100 image to 400×200, and x and y move by that size.
    @Test
    public void dpiScalesAndShiftsAndWrapContentWraps() throws IOException {
        String file = png(200, 100);
        send("ImageView.create", "id", 4, "x", 300, "y", 200, "height", 100, "dpi", true, "filepath", file);
        send("ImageView.create", "id", 5, "x", 300, "y", 200, "height", 100, "dpi", true, "invert_y", true, "filepath", file);
        send("ImageView.create", "id", 6, "x", 300, "wrap_content", true, "filepath", file);
        assertEquals(400, layout(4).width);
        assertEquals(200, layout(4).height);
        // x moves left by the scaled width: 300 − 400 = −100.
        assertEquals(-100, layout(4).leftMargin);
        // y moves up by the scaled height: 200 − 200 = 0.
        assertEquals(0, layout(4).topMargin);
        // With invert_y the shift goes the other way: 200 + 200 = 400.
        assertEquals(400, layout(5).topMargin);
        // Without dpi, wrap_content keeps the width as WRAP_CONTENT and x stays at 300.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, layout(6).width);
        assertEquals(300, layout(6).leftMargin);
    }
}

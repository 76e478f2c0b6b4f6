package app.ad;

import android.view.View;

/**
 * Handles the "ImageView.set_visible" action: "visible" true shows the image, false hides it.
 */
public class ImageSetVisibleAction implements ActionCommand {

    public final AdImageView imageView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdImageView.isForView(this.imageView, inputMessage))
            return;

        // Hiding uses INVISIBLE, so the image keeps its space. A missing "visible" hides it.
        this.imageView.setVisibility(inputMessage.data.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    public ImageSetVisibleAction(AdImageView v) {
        this.imageView = v;
    }
}

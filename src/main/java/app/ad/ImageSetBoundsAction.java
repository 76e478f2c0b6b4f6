/*
 * Moves and resizes one image view when a set_bounds message names it.
 */
package app.ad;

import org.json.JSONObject;

/**
 * Handles the "ImageView.set_bounds" action: "x", "y", "width" and "height" place the image.
 */
public class ImageSetBoundsAction implements ActionCommand {

    public final AdImageView imageView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdImageView.isForView(this.imageView, inputMessage))
            return;

        JSONObject data = inputMessage.data;
        // A missing key reads as 0, so an incomplete message places the image at 0 or sizes it 0
        // on that axis.
        this.imageView.x = data.optInt("x");
        this.imageView.y = data.optInt("y");
        this.imageView.width = data.optInt("width");
        this.imageView.height = data.optInt("height");
        // The fields are set first so that they match the layout just applied.
        this.imageView.setLayoutParams(AdContainer.boundsLayout(this.imageView.x, this.imageView.y, this.imageView.width, this.imageView.height));
    }

    public ImageSetBoundsAction(AdImageView v) {
        this.imageView = v;
    }
}

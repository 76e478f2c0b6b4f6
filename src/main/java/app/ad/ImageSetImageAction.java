/*
 * Swaps the image a view shows for a local file named in the message.
 */
package app.ad;

import android.net.Uri;

import java.io.File;

/**
 * Handles the "ImageView.set_image" action: the file at "filepath" becomes the shown image.
 */
public class ImageSetImageAction implements ActionCommand {

    public final AdImageView imageView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdImageView.isForView(this.imageView, inputMessage))
            return;

        // filePath is stored before loading, so it names the requested file even if the image
        // cannot be shown.
        this.imageView.filePath = inputMessage.data.optString("filepath");
        this.imageView.setImageURI(Uri.fromFile(new File(this.imageView.filePath)));
    }

    public ImageSetImageAction(AdImageView v) {
        this.imageView = v;
    }
}

/*
 * An image element whose fields record the last bounds and file set by the ImageView actions,
 * beside the message, id and container it was built with.
 */
package app.ad;

import android.content.Context;
import android.widget.ImageView;

/** The image element, showing the file at filePath; the ImageView.* actions change it. */
public class AdImageView extends ImageView {
    public final AdMessage message;
    public final int id;
    public final AdContainer container;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public String filePath;
    public boolean dpi;
    public boolean invertY;
    public boolean wrapContent;

    public AdImageView(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    /**
     * Matches only when the message's id and ad_session_id equal this view's; each ImageView
     * action checks this first and ignores any other message.
     */
    public static boolean isForView(AdImageView imageView, AdMessage inputMessage) {
        return inputMessage.isFor(imageView.id, imageView.adSessionId);
    }
}

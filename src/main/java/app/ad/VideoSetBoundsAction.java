/*
 * Moves and resizes one video view and confirms with a success reply.
 */
package app.ad;

import org.json.JSONObject;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Handles the "VideoView.set_bounds" action: "x", "y", "width" and "height" place the video.
 */
public class VideoSetBoundsAction implements ActionCommand {

    public final AdVideoView videoView;

    @Override
    public void execute(AdMessage inputMessage) {
        // Unlike play, pause and seek, this works before the video is prepared.
        if (!AdVideoView.isForView(this.videoView, inputMessage))
            return;

        // Missing keys read as 0; the fields are stored so that they match the layout set below.
        this.videoView.x = inputMessage.data.optInt("x");
        this.videoView.y = inputMessage.data.optInt("y");
        this.videoView.width = inputMessage.data.optInt("width");
        this.videoView.height = inputMessage.data.optInt("height");
        this.videoView.setLayoutParams(AdContainer.boundsLayout(this.videoView.x, this.videoView.y, this.videoView.width, this.videoView.height));

        JSONObject data = new JSONObject();
        putValue(data, "success", true);
        // The reply returns to the sender with its m_id, so the sender can match this answer to
        // its request.
        inputMessage.createReply(data).send();
    }

    public VideoSetBoundsAction(AdVideoView v) {
        this.videoView = v;
    }
}

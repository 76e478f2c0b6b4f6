/*
 * Shows or hides one video view and confirms with a success reply.
 */
package app.ad;

import android.view.View;

import org.json.JSONObject;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Handles the "VideoView.set_visible" action: "visible" true shows the video, false hides it.
 */
public class VideoSetVisibleAction implements ActionCommand {

    public final AdVideoView videoView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdVideoView.isForView(this.videoView, inputMessage))
            return;

        // INVISIBLE keeps the view's space in the layout, and a missing visible key hides the
        // view; playback is not touched.
        this.videoView.setVisibility(inputMessage.data.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);

        JSONObject data = new JSONObject();
        putValue(data, "success", true);
        // Sent whether or not the video is prepared.
        inputMessage.createReply(data).send();
    }

    public VideoSetVisibleAction(AdVideoView v) {
        this.videoView = v;
    }
}

package app.ad;

import org.json.JSONObject;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Handles the "VideoView.pause" action. It does nothing and sends no reply for other views or for a
 * video that is not prepared yet.
 */
public class VideoPauseAction implements ActionCommand {

    public final AdVideoView videoView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdVideoView.isForView(this.videoView, inputMessage))
            return;

        // Before the video is prepared the sender gets no reply at all.
        if(!this.videoView.isPrepared)
        	return;

        // The progress timer keeps running while the video is paused.
        this.videoView.mediaPlayer.pause();

        JSONObject data = new JSONObject();
        putValue(data, "success", true);
        inputMessage.createReply(data).send();
    }

    public VideoPauseAction(AdVideoView v) {
        this.videoView = v;
    }
}

package app.ad;

import org.json.JSONObject;

import sdk.core.shared.util.SdkCore;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Handles the "VideoView.seek_to_time" action: "time" is in seconds. It does nothing and sends no
 * reply for other views or for a video that is not prepared yet.
 */
public class VideoSeekToTimeAction implements ActionCommand {

    public final AdVideoView videoView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdVideoView.isForView(this.videoView, inputMessage))
            return;

        // Before the video is prepared the seek is dropped and no reply is sent.
        if(!this.videoView.isPrepared)
        	return;

        // Seconds to milliseconds, truncated: a time of 2.5 seeks to 2500, and 1.0009 seeks to
        // 1000.
        this.videoView.mediaPlayer.seekTo((int)(SdkCore.getDouble(inputMessage.data, "time") * 1000));

        JSONObject data = new JSONObject();
        putValue(data, "success", true);
        inputMessage.createReply(data).send();
    }

    public VideoSeekToTimeAction(AdVideoView v) {
        this.videoView = v;
    }
}

package app.ad;

import org.json.JSONObject;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Handles the "VideoView.play" action: starts the player and its progress timer. It does nothing and
 * sends no reply for other views or for a video that is not prepared yet.
 */
public class VideoPlayAction implements ActionCommand {

    public final AdVideoView videoView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdVideoView.isForView(this.videoView, inputMessage))
            return;

        if(!this.videoView.isPrepared)
        	return;

        this.videoView.mediaPlayer.start();
        // Started after the player. startTimer only acts with enableTimer set, and only once per
        // view.
        this.videoView.startTimer();

        JSONObject data = new JSONObject();
        putValue(data, "success", true);
        inputMessage.createReply(data).send();
    }

    public VideoPlayAction(AdVideoView v) {
        this.videoView = v;
    }
}

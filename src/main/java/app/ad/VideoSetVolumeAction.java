/*
 * Handles a message that sets a video view's playback volume, once its player is prepared, and
 * replies with success.
 */
package app.ad;

import org.json.JSONObject;

import sdk.core.shared.util.SdkCore;

import static sdk.core.shared.util.SdkCore.putValue;

public class VideoSetVolumeAction implements ActionCommand {

    public final AdVideoView videoView;

    @Override
    public void execute(AdMessage inputMessage) {
        if (!AdVideoView.isForView(this.videoView, inputMessage))
            return;

        // Messages for another view, or ones that arrive before the player is prepared, are
        // dropped with no reply.
        if(!this.videoView.isPrepared)
        	return;

        float vol = (float)(SdkCore.getDouble(inputMessage.data, "volume"));

        // The same level is applied to the left and right channels.
        this.videoView.mediaPlayer.setVolume(vol, vol);

        JSONObject data = new JSONObject();
        putValue(data, "success", true);
        inputMessage.createReply(data).send();
    }

    public VideoSetVolumeAction(AdVideoView v) {
        this.videoView = v;
    }
}

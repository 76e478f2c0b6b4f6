/*
 * Plays a video into a texture view and reports its state as messages to the container's target.
 * The MediaPlayer must be assigned before the view's surface becomes available, because that
 * callback hands the surface to the player. Preparation sets isPrepared and removes the progress
 * bar; the play, pause and seek actions check isPrepared before touching the player, and release
 * clears it. startTimer, called by the play action, schedules progress reports at most once per
 * view.
 */
package app.ad;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ProgressBar;

import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import sdk.messaging.support.util.MessageBuilder;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * The video element: the MediaPlayer draws into this view, and the view tells the container's
 * target when the video is ready, how far it has played, and when it completes or fails. Times are
 * in seconds.
 */
public class AdVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final AdMessage message;
    public final int id;
    public final AdContainer container;
    /**
     * One background thread only paces the timer; the work itself is posted to mainThread.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean enableTimer;
    public boolean enableProgress;
    public String filePath;
    public int videoWidth;
    public int videoHeight;
    public float scale;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public boolean isPrepared;
    public boolean isRemote;
    public ScheduledFuture<?> timerFuture;
    public boolean isDestroyed;

    public AdVideoView(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
        setSurfaceTextureListener(this);
    }

    public static boolean isForView(AdVideoView videoView, AdMessage inputMessage) {
        return inputMessage.isFor(videoView.id, videoView.adSessionId);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.mediaPlayer.setSurface(new Surface(texture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the view release the SurfaceTexture itself once it is destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.isPrepared = true;
        this.container.removeView(this.progressBar);
        JSONObject data = new JSONObject();
        // Milliseconds become seconds: a 15500 ms video reports a duration of 15.5.
        putValue(data, "duration", player.getDuration() / 1000.0);
        send("VideoView.on_ready", data);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        send("VideoView.on_complete", new JSONObject());
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        onPrepareFailed();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void onPrepareFailed() {
        SdkLogger.log(0, LogType.ERROR.level, "Failed to play video " + this.filePath, LogType.ERROR.logToConsole);
        this.container.removeView(this.progressBar);
        send("VideoView.on_error", new JSONObject());
    }

    // About four times a second, the main thread reports how far the video has played.
    public void startTimer() {
        // A second call while a timer exists schedules nothing, so play after pause does not
        // double the reports.
        if (!this.enableTimer || this.timerFuture != null)
            return;
        this.timerFuture = this.executor.scheduleAtFixedRate(() -> this.mainThread.post(() -> {
            // Ticks that arrive after the view is destroyed send nothing.
            if (this.isDestroyed)
                return;
            JSONObject data = new JSONObject();
            putValue(data, "current_time", this.mediaPlayer.getCurrentPosition() / 1000.0);
            putValue(data, "duration", this.mediaPlayer.getDuration() / 1000.0);
            send("VideoView.on_progress", data);
        }), 0, 250, TimeUnit.MILLISECONDS);
    }

    public void release() {
        this.mediaPlayer.release();
        // After release, the play, pause and seek actions see an unprepared video and do nothing.
        this.isPrepared = false;
    }

    /**
     * Every event carries this view's id and ad_session_id and goes to the container's target.
     */
    private void send(String type, JSONObject data) {
        putValue(data, "id", this.id);
        putValue(data, "ad_session_id", this.adSessionId);
        putValue(data, "m_target", this.container.targetId);
        MessageBuilder.putAndSend(data, "m_type", type, data);
    }
}

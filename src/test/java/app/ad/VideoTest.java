/*
 * Checks VideoView messages against Robolectric's shadow media player. Create starts the view
 * hidden, with an optional progress bar, until the player is prepared; on_ready then reports the
 * duration. set_volume gets no reply before preparation, and play, pause and seek drive the player
 * and send progress and completion. Load and player errors are reported, and destroy releases the
 * player, its executor and the view; idle advances the main looper so that prepare, seek and timer
 * callbacks run.
 */
package app.ad;

import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AdTestBase {

    // The media info provider makes every source a video of 2 s.
    static String video() throws IOException {
        // MediaInfo takes the duration and the preparation delay in ms, so idle(100) is well past
        // preparation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 10));
        // Only a path is needed, because the provider answers for any source; the file itself is
        // empty.
        return File.createTempFile("video", ".mp4").getPath();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void videoIsCreatedAndGetsReady() throws IOException {
        List<JSONObject> ready = heard("VideoView.on_ready");
        send("VideoView.create", "id", 3, "enable_progress", true, "filepath", video());
        AdVideoView video = container.videoPlayers.get(3);
        assertEquals(View.INVISIBLE, video.getVisibility());
        // While the video is preparing, the progress bar is a child of the container, not of the
        // video view.
        assertSame(container, video.progressBar.getParent());
        idle(100);
        assertNull(video.progressBar.getParent());
        // The duration is sent in seconds: 2000 ms becomes 2.0.
        assertEquals(2.0, ready.get(0).optDouble("duration"), 0);
    }

    @Test
    public void volumeWaitsUntilPrepared() throws IOException {
        List<JSONObject> replies = heard("reply");
        send("VideoView.create", "id", 3, "filepath", video());
        send("VideoView.set_volume", "id", 3, "volume", 0.5);
        // Before preparation, the volume message gets no reply.
        assertTrue(replies.isEmpty());
        idle(100);
        send("VideoView.set_volume", "id", 3, "volume", 0.5);
        // After preparation the volume reaches the player as the float 0.5, and the reply reports
        // success.
        assertEquals(0.5f, shadowOf(container.videoPlayers.get(3).mediaPlayer).getLeftVolume(), 0);
        assertTrue(replies.get(0).optBoolean("success"));
    }

    @Test
    public void playPauseSeekProgressAndComplete() throws Exception {
        List<JSONObject> replies = heard("reply");
        List<JSONObject> progress = heard("VideoView.on_progress");
        List<JSONObject> complete = heard("VideoView.on_complete");
        send("VideoView.create", "id", 3, "enable_timer", true, "filepath", video());
        AdVideoView video = container.videoPlayers.get(3);
        idle(100);
        send("VideoView.play", "id", 3);
        assertTrue(video.mediaPlayer.isPlaying());
        // The real sleep passes time that the looper's clock does not count; idle(0) then runs the
        // tasks already due, after which a progress message with the 2.0 s duration must have
        // arrived.
        Thread.sleep(300);
        idle(0);
        assertEquals(2.0, progress.get(0).optDouble("duration"), 0);
        send("VideoView.pause", "id", 3);
        assertFalse(video.mediaPlayer.isPlaying());
        send("VideoView.seek_to_time", "id", 3, "time", 1.5);
        idle(100);
        // The seek time of 1.5 s becomes the player position 1500 ms.
        assertEquals(1500, video.mediaPlayer.getCurrentPosition());
        assertEquals(3, replies.size());
        send("VideoView.play", "id", 3);
        // Playing from 1.5 s, 1000 ms of looper time passes the 2 s end, so on_complete is sent
        // exactly once.
        idle(1000);
        assertEquals(1, complete.size());
    }

    @Test
    public void failuresAreReportedAndDestroyReleases() throws IOException {
        List<JSONObject> errors = heard("VideoView.on_error");
        // The missing file gives the first error and the invoked error listener gives the second.
        send("VideoView.create", "id", 4, "filepath", "/no/such/video.mp4");
        send("VideoView.create", "id", 3, "filepath", video());
        AdVideoView video = container.videoPlayers.get(3);
        shadowOf(video.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(2, errors.size());
        send("VideoView.destroy", "id", 3);
        // Destroy puts the shadow player in END, shuts the executor down and removes the view from
        // its parent.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(video.mediaPlayer).getState());
        assertTrue(video.executor.isShutdown());
        assertNull(video.getParent());
    }
}

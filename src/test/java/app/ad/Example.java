/*
 * Runs without the AdTestBase setup, so it configures the SDK itself with a real Activity. It
 * reuses only the base's send helper, so every message comes from origin 7 for container 1 of
 * session "s".
 */
package app.ad;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import sdk.core.shared.util.SdkCore;

import static app.ad.AdTestBase.send;

/**
 * The host's part, run alone with `mvn -B test -Dtest=Example`: an Activity shows the container, the
 * ad's controller creates one child of each kind, a touch follows, and what is sent back is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SdkCore.configure(activity);
        // The listeners print each message's data; they are added before any send, since a handler
        // only hears later messages.
        for (String type : new String[] {"reply", "AdContainer.on_touch_began", "AdContainer.on_touch_ended", "VideoView.on_ready"})
            SdkCore.addAction(type, message -> System.out.println(message.data));

        // Unlike the base setup's create, this one gives no width or height.
        send("AdContainer.create", "id", 1);
        AdContainer container = SdkCore.controller().getContainerManager().containers.get("s");
        activity.setContentView(container);
        send("TextView.create", "id", 2, "editable", true, "width", 300, "height", 60, "text", "Your email");
        // get_text answers with a "reply" message, one of the printed types.
        send("TextView.get_text", "id", 2);
        send("TextView.create", "id", 3, "editable", false, "y", 80, "width", 200, "height", 60, "text", "Install");
        // The png and video helpers come from the other tests; video also installs the provider
        // that makes any source a 2 s video.
        send("ImageView.create", "id", 4, "y", 160, "width", 100, "height", 100, "filepath", ImageTest.png(100, 100));
        send("VideoView.create", "id", 5, "y", 280, "width", 320, "height", 180, "filepath", VideoTest.video());
        send("WebView.create", "id", 6, "y", 480, "width", 320, "height", 50, "url", "http://localhost/ad.html");
        // DOWN then UP at (20, 30) produce on_touch_began and on_touch_ended, which are both
        // printed.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 30, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 30, 0));
        // Runs the work already queued on the main looper, so the messages it sends are printed
        // before the test ends.
        ShadowLooper.idleMainLooper();
    }
}

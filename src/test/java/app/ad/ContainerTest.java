/*
 * Checks how the container made in the base setup routes controller messages and reports back to
 * origin 7. Children land only in the container whose session and id both match, and touches and
 * size or exposure changes come back as messages. A destroy for an unknown id raises an error, and
 * a disabled SDK acts on nothing until it is configured again. Each test calls heard before the
 * action, because heard only collects messages sent after it is called.
 */
package app.ad;

import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import c.e.a.a.a.d.b_2;
import sdk.core.shared.util.SdkCore;

import static org.junit.Assert.*;

public class ContainerTest extends AdTestBase {

    @Test
    public void containerGetsOnlyItsOwnChildren() {
        // targetId is the m_origin of the create message sent in start, which is 7.
        assertEquals(7, container.targetId);
        send("AdContainer.create", "id", 2, "ad_session_id", "t");
        AdContainer other = SdkCore.controller().getContainerManager().containers.get("t");
        send("TextView.create", "id", 5, "editable", true, "container_id", 2, "ad_session_id", "t");
        // This message keeps the default session "s" but names container 2, so it matches neither
        // container; session "s" only has container 1.
        send("TextView.create", "id", 6, "editable", true, "container_id", 2);
        // Only id 5 arrives, because it is the one message whose session and container id both
        // belong to container 2.
        assertEquals(1, other.getChildCount());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void touchesAreReported() {
        String[] types = {"began", "moved", "ended", "cancelled"};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL};
        for (int i = 0; i < types.length; i++) {
            List<JSONObject> heard = heard("AdContainer.on_touch_" + types[i]);
            // For each of the four actions, onTouchEvent is expected to return true and to report
            // the raw x, 10 + i, as container_x.
            assertTrue(container.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10 + i, 20, 0)));
            assertEquals(10 + i, heard.get(0).optInt("container_x"));
        }
        // After the touches, the controller records this container as the one last touched.
        assertSame(container, SdkCore.controller().touchContainer);
    }

    @Test
    public void sizeChangeIsInDp() {
        List<JSONObject> heard = heard("MRAID.on_size_change");
        send("WebView.create", "id", 8, "width", 600, "height", 400);
        // The reported size comes from the web view's 600×400 pixels halved at density 2, not from
        // the 3 and 4 passed here.
        container.sendSizeChange(3, 4, container.webViews.get(8));
        assertEquals(300, heard.get(0).optInt("width"));
        assertEquals(200, heard.get(0).optInt("height"));
        assertEquals("portrait", heard.get(0).optString("app_orientation"));
    }

    @Test
    public void exposureChangeIsReported() {
        List<JSONObject> heard = heard("AdContainer.on_exposure_change");
        // The exposure 0.5 comes back unchanged, addressed to origin 7 through m_target.
        container.sendExposureChange(0.5f, 0.25);
        assertEquals(0.5, heard.get(0).optDouble("exposure"), 0);
        assertEquals(7, heard.get(0).optInt("m_target"));
    }

    @Test
    public void adViewGoesToTheSession() {
        View adView = new View(container.context);
        container.adSession = new b_2();
        container.registerAdView(adView);
        assertSame(adView, container.adSession.adView);
    }

    @Test
    public void destroyingAnUnknownIdIsAnError() {
        List<JSONObject> errors = heard("AdContainer.on_error");
        // Id 9 was never created, so the destroy raises an error that carries the id as the string
        // "9".
        send("TextView.destroy", "id", 9);
        assertEquals("9", errors.get(0).optString("id"));
        assertEquals(7, errors.get(0).optInt("m_target"));
    }

    @Test
    public void disabledSdkRunsNothingUntilConfiguredAgain() {
        // After disable, the create message below adds no child; start then configures the SDK
        // again and makes a new container "s".
        SdkLifecycle.disable();
        send("TextView.create", "id", 5, "editable", true);
        assertEquals(0, container.getChildCount());
        start();
        assertNotNull(container);
    }
}

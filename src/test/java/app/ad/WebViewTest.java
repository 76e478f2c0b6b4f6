/*
 * Checks WebView messages. Create loads the url at the given bounds, registers the view with the
 * controller as a module and replies with two distinct module ids. A create with is_module reuses
 * an existing module in another container, and destroy detaches the view and drops its module,
 * with a second destroy reported as an error.
 */
package app.ad;

import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import sdk.core.shared.util.SdkCore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends AdTestBase {

    /**
     * Creates web view 8 in container 1 of session "s"; the bounds read back unscaled, with top
     * margin 2 and width 300.
     */
    AdWebView create() {
        send("WebView.create", "id", 8, "x", 1, "y", 2, "width", 300, "height", 200, "url", "http://localhost/ad.html");
        return container.webViews.get(8);
    }

    @Test
    public void webViewIsCreatedWithItsModuleIds() {
        List<JSONObject> replies = heard("reply");
        AdWebView web = create();
        // Robolectric's shadow WebView records the last url that was loaded.
        assertEquals("http://localhost/ad.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(2, ((FrameLayout.LayoutParams) web.getLayoutParams()).topMargin);
        assertEquals(300, web.getLayoutParams().width);
        // The reply to create carries both ids, which must match the view's fields.
        assertEquals(web.moduleId, replies.get(0).optInt("module_id"));
        assertEquals(web.mraidModuleId, replies.get(0).optInt("mraid_module_id"));
        assertNotEquals(web.moduleId, web.mraidModuleId);
        assertSame(web, SdkCore.controller().modules.get(web.moduleId));
    }

    @Test
    public void moduleMovesToAnotherContainer() {
        AdWebView web = create();
        send("AdContainer.create", "id", 2, "ad_session_id", "t");
        AdContainer other = SdkCore.controller().getContainerManager().containers.get("t");
        // is_module with an existing module_id moves that same web view into container 2 under the
        // new id 9 and applies x 4, while the controller keeps it under its old module id.
        send("WebView.create", "id", 9, "is_module", true, "module_id", web.moduleId, "container_id", 2, "ad_session_id", "t", "x", 4);
        assertSame(other, web.getParent());
        assertSame(web, other.webViews.get(9));
        assertSame(web, SdkCore.controller().modules.get(web.moduleId));
        assertEquals(4, ((FrameLayout.LayoutParams) web.getLayoutParams()).leftMargin);
        // module_id 99 names no module, so nothing is added and container 2 keeps its single
        // child.
        send("WebView.create", "id", 10, "is_module", true, "module_id", 99, "container_id", 2, "ad_session_id", "t");
        assertFalse(other.views.containsKey(10));
        assertEquals(1, other.getChildCount());
    }

    @Test
    public void destroyRemovesTheViewAndItsModule() {
        AdWebView web = create();
        List<JSONObject> errors = heard("AdContainer.on_error");
        send("WebView.destroy", "id", 8);
        assertNull(web.getParent());
        // Destroy also removes the view's entry from the controller's module map.
        assertFalse(SdkCore.controller().modules.containsKey(web.moduleId));
        send("WebView.destroy", "id", 8);
        assertEquals("8", errors.get(0).optString("id"));
    }
}

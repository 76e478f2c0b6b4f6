package app.ad;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import sdk.core.shared.util.SdkCore;

import static sdk.core.shared.util.SdkCore.putValue;

/** Starts the SDK at density 2 with container 1 of session "s", created by the controller at origin 7. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public abstract class AdTestBase {
    AdContainer container;

    @Before
    public void start() {
        // Each test configures again, so a fresh controller holds no containers or actions from
        // earlier tests.
        SdkCore.configure(RuntimeEnvironment.getApplication());
        send("AdContainer.create", "id", 1, "width", 320, "height", 480);
        // Looked up by session "s", the ad_session_id that send puts on every message.
        container = SdkCore.controller().getContainerManager().containers.get("s");
    }

    // A message from origin 7 for container 1 of session "s"; the key/value pairs add to it or override.
    static void send(String type, Object... keysAndValues) {
        JSONObject data = new JSONObject();
        // keysAndValues must have even length, or pairs[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        Object[] routing = {"m_type", type, "m_origin", 7, "m_id", 3, "ad_session_id", "s", "container_id", 1};
        for (Object[] pairs : new Object[][] {routing, keysAndValues})
            for (int i = 0; i < pairs.length; i += 2)
                putValue(data, (String) pairs[i], pairs[i + 1]);
        SdkCore.controller().getMessageCenter().sendMessage(data);
    }

    // What the container sends under this type from now on.
    static List<JSONObject> heard(String type) {
        List<JSONObject> messages = new ArrayList<>();
        SdkCore.addAction(type, message -> messages.add(message.data));
        return messages;
    }
}

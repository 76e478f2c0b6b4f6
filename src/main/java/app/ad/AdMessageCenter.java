package app.ad;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import sdk.core.shared.util.SdkCore;

/**
 * The action registry: a message runs every action registered under its m_type, whichever side
 * sent it. Once the SDK is disabled no message runs anything.
 */
public class AdMessageCenter {
    private final HashMap<String, ArrayList<ActionCommand>> actions = new HashMap<>();
    private int lastModuleId = 0;
    /**
     * Package-private so that SdkLifecycle.disable can set it.
     */
    boolean disabled;

    public void addAction(String type, ActionCommand action) {
        this.actions.computeIfAbsent(type, k -> new ArrayList<>()).add(action);
    }

    public void sendMessage(JSONObject data) {
        ArrayList<ActionCommand> registered = this.actions.get(data.optString("m_type"));
        // Messages are dropped without notice while disabled, or when their m_type has no actions.
        if (this.disabled || registered == null)
            return;
        AdMessage message = new AdMessage(data);
        // A copy, as actions register more actions while they run.
        for (ActionCommand action : new ArrayList<>(registered))
            action.execute(message);
    }

    /**
     * The first call returns 1, and each later call returns one more.
     */
    public int nextModuleId() {
        return ++this.lastModuleId;
    }

    /**
     * Only the map entry goes. The view itself is not touched here.
     */
    public void removeModule(int moduleId) {
        SdkCore.controller().modules.remove(moduleId);
    }
}

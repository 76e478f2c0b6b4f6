/*
 * Keeps one container per ad session and wires each new container into the message flow. An
 * "AdContainer.create" message builds the container from its payload, gives every child map and
 * list an empty one, and stores it under its ad_session_id, so a second create with the same id
 * replaces the earlier map entry. It then registers one handler per child create or destroy type.
 * Each handler ignores messages its container does not match, so every container sees each such
 * message but only the matching one acts. reportError logs a missing child and sends
 * "AdContainer.on_error" back to the given origin.
 */
package app.ad;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import sdk.core.shared.util.SdkCore;
import sdk.messaging.support.util.MessageBuilder;

import static sdk.core.shared.util.SdkCore.putValue;

/**
 * Creates a container for each "AdContainer.create" message, keyed by its ad_session_id, and routes
 * the child create and destroy messages meant for it.
 */
public class AdContainerManager {
    public HashMap<String, AdContainer> containers = new HashMap<>();

    public AdContainerManager(AdMessageCenter messageCenter) {
        // Registering in the constructor means the manager must be built with the same center that
        // later receives the create messages.
        messageCenter.addAction("AdContainer.create", this::createContainer);
    }

    private void createContainer(AdMessage inputMessage) {
        JSONObject data = inputMessage.data;
        AdContainer container = new AdContainer(SdkCore.getContext(), data.optString("ad_session_id"));
        container.containerId = data.optInt("id");
        // The sender of the create message becomes the target of the container's own outgoing
        // messages, such as the video events.
        container.targetId = inputMessage.origin;
        container.containerWidth = data.optInt("width");
        container.containerHeight = data.optInt("height");
        container.textViews = new HashMap<>();
        container.webViews = new HashMap<>();
        container.videoPlayers = new HashMap<>();
        container.views = new HashMap<>();
        container.buttons = new HashMap<>();
        container.imageViews = new HashMap<>();
        container.editableFlags = new HashMap<>();
        container.actions = new ArrayList<>();
        container.actionNames = new ArrayList<>();
        this.containers.put(container.adSessionId, container);

        route(container, "TextView.create", container::addTextOrButton);
        route(container, "TextView.destroy", container::removeTextOrButton);
        route(container, "ImageView.create", container::addImageView);
        route(container, "ImageView.destroy", container::removeImageView);
        route(container, "VideoView.create", container::addVideoView);
        route(container, "VideoView.destroy", container::removeVideoView);
        route(container, "WebView.create", container::addWebView);
        route(container, "WebView.destroy", container::removeWebView);
    }

    private static void route(AdContainer container, String type, Consumer<AdMessage> job) {
        SdkCore.addAction(type, inputMessage -> {
            if (container.matchesContainer(inputMessage))
                job.accept(inputMessage);
        });
    }

    public void reportError(int origin, String id) {
        SdkLogger.log(0, LogType.ERROR.level, "No child with id " + id + " in this container.", LogType.ERROR.logToConsole);
        JSONObject data = new JSONObject();
        putValue(data, "id", id);
        putValue(data, "m_target", origin);
        MessageBuilder.putAndSend(data, "m_type", "AdContainer.on_error", data);
    }
}

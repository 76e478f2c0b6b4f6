/*
 * Bundles the shared state of one SDK instance: web view modules by module id, the message center,
 * the container manager built on it, and the device helper.
 */
package app.ad;

import java.util.HashMap;

/** Holds what one configured SDK shares: modules, the message center and the containers. */
public class AdController {
    public HashMap<Integer, AdWebView> modules = new HashMap<>();
    public AdContainer touchContainer;
    private final AdMessageCenter messageCenter = new AdMessageCenter();
    /**
     * Declared after messageCenter because field initializers run in order and the manager
     * registers its action on that center while it is built.
     */
    private final AdContainerManager containerManager = new AdContainerManager(this.messageCenter);
    private final DeviceUtils deviceInfo = new DeviceUtils();

    public AdContainerManager getContainerManager() {
        return this.containerManager;
    }

    public AdMessageCenter getMessageCenter() {
        return this.messageCenter;
    }

    public DeviceUtils getDeviceInfo() {
        return this.deviceInfo;
    }
}

package app.ad;

/** What runs when a message of the type it is registered under arrives. */
public interface ActionCommand {
    /**
     * Runs on the thread that calls AdMessageCenter.sendMessage, once for each matching message.
     */
    void execute(AdMessage inputMessage);
}

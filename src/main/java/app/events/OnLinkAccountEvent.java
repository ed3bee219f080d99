package app.events;

/**
 * Asks the screen to start the sign-in that links the account.
 */
public class OnLinkAccountEvent {
    /**
     * Carried as given. The receiving screen decides what it changes.
     */
    public final boolean autoSync;

    public OnLinkAccountEvent(boolean autoSync) {
        this.autoSync = autoSync;
    }
}

package app.events;

/**
 * Posted when app settings change and have to be saved; forceRemote also sends them to the cloud.
 */
public class SyncFlagEvent {
    /**
     * False saves the settings locally only; true also sends them to the cloud.
     */
    public final boolean forceRemote;

    public SyncFlagEvent(boolean forceRemote) {
        this.forceRemote = forceRemote;
    }
}

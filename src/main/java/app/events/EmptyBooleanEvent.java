package app.events;

/**
 * Posted when the network status changes; carries whether there is internet.
 */
public class EmptyBooleanEvent {
    /**
     * True when there is internet, false when it was lost.
     */
    public final boolean value;

    public EmptyBooleanEvent(boolean value) {
        this.value = value;
    }
}

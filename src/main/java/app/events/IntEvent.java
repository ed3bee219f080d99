package app.events;

/**
 * Carries one int, e.g. the id of the profile whose photo was downloaded.
 */
public class IntEvent {
    /**
     * The poster decides the meaning, for example a profile id.
     */
    public final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}

/*
 * Value object carrying one locked flag, fixed at construction.
 */
package app.weighttracker.templates;

public class LockStateEvent {

    public final boolean locked;

    public LockStateEvent(boolean locked) {
        this.locked = locked;
    }
}

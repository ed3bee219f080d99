package app.events;

/**
 * Posted when the remote configuration has been activated.
 */
public class EmptyEvent {
}

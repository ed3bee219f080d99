package app.inbox.ui;

/**
 * Has no methods; it is only passed through to message item view holders.
 */
public interface MessageActionListener {
}

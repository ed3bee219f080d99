package app.inbox.ui;

/**
 * Passed through to message item view holders, which report each unseen message they show.
 */
public interface MessageActionListener {
    void setMessageAsSeen(int messageId);
}

package app.ui.common;

/**
 * A tip card entry; updateVisibility keeps a card that the user dismissed hidden.
 */
public interface TipCardItem {
    void updateVisibility(boolean visible);
}

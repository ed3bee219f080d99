package app.ui.common;

/**
 * A tip card entry that is also a ScreenTracker.
 */
public interface TipCardItem extends ScreenTracker {}

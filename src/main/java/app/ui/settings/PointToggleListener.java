/*
 * Listener told when a point, identified by an int, is enabled or disabled.
 */
package app.ui.settings;

public interface PointToggleListener {

    void onPointChanged(int pointName, boolean enabled);
}

/*
 * Marker interface with no members that any class may implement.
 */
package app.overview.listeners;

public interface OverviewCallback {
}

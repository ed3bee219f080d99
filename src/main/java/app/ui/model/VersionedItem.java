/*
 * Contract for items that expose an integer id and an integer version.
 */
package app.ui.model;

public interface VersionedItem {

    int getId();

    int getVersion();
}

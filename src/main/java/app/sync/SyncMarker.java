/*
 * Empty interface with no members; classes can implement it only as a type marker.
 */
package app.sync;

public interface SyncMarker
{
}

/*
 * Holds the one-letter log tag for the location package.
 */
package app.location;

public class LocationConstants {

    public static final String TAG = "g";
}

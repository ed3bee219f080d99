/*
 * Holds only a log tag constant naming this class for logging.
 */
package app.common.core;

public class LocationUtils {
    public static final String TAG = "LocationUtils";
}

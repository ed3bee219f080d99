/*
 * Shared log tag constant used by the simulated tap classes.
 */
package app.core;

public class LogTag {

    public final static String TAG = "";
}

/*
 * Holds a TAG constant separate from the one in LogTagHolder.
 */
package app.support;

public class TagHolder {

    public static final String TAG = "";
}

/*
 * Holds the log tag that the support classes read as TAG.
 */
package app.support;

public class LogTagHolder {
    public static final String TAG = "";
}

/*
 * Holds a single public string constant, TAG, and no behaviour.
 */
package app.survey;

public class TagConstants {

    public static final String TAG = "a";
}

/*
 * Holds only a log tag constant naming this class for logging.
 */
package app.common.core.note;

public class NoteLogTags {
    public static final String TAG = "NoteLogTags";
}

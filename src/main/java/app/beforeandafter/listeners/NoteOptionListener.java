/*
 * Note option listener that overrides no interface methods and only holds the activity passed to
 * its constructor.
 */
package app.beforeandafter.listeners;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAANoteOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

public final class NoteOptionListener implements BAANoteOptionVH.NoteOptionListener {
    public final BeforeAndAfterActivity activity;

    public NoteOptionListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

}

/*
 * Closes the note entry screen after a successful confirmation. It returns the typed note as
 * EXTRA_USER_INPUT with RESULT_OK, marks the screen confirmed, swaps the title, ends any running
 * fade and switches the send button to its done animation before finishing.
 */
package f.o.a.u.addweight;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;

import com.dalvevel.commonutils.widget.SendFab;
import com.valvino.bodydiary.view.add.EnterNoteActivity;

import app.log.AppLogger;
import app.common.core.note.NoteLogTags;

public final class NoteConfirmRunnable implements Runnable {
    public final EnterNoteActivity activity;

    public NoteConfirmRunnable(EnterNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final EnterNoteActivity activity = this.activity;

        // Skipped once the activity is finishing, so a late run does not touch the views or the
        // result of a screen that is closing.
        if (!activity.isFinishing()) {
            Intent result = new Intent();
            String note = activity.inputEt.getText().toString();
            result.putExtra("EXTRA_USER_INPUT", note);

            AppLogger.logDebug(NoteLogTags.TAG, "onConfirmingSucceeded()");

            activity.confirmed = true;

            activity.setTitle(activity.confirmedTitle);

            ObjectAnimator fadeAnimator = activity.fadeAnimator;
            if (null != fadeAnimator) {
                fadeAnimator.end();
            }

            SendFab sendFab = activity.sendFab;
            AnimatedVectorDrawable doneDrawable = sendFab.cancelToDoneDrawable;
            sendFab.setImageDrawable(doneDrawable);
            doneDrawable.start();
            // The button is made inactive and unclickable so the note cannot be sent a second time
            // while the screen closes.
            sendFab.active = false;
            sendFab.setClickable(false);

            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}

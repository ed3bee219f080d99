/*
 * Handles the result of the words-of-encouragement dialog: a true result records the dialog as
 * seen and closes the overview screen without showing an ad first.
 */
package f.o.a.u.achievement;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import app.core.Callback;

public final class WordsOfEncouragementCallback implements Callback {
    public final OverviewNewMeasurementActivity activity;

    public WordsOfEncouragementCallback(OverviewNewMeasurementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        final OverviewNewMeasurementActivity activity = this.activity;

        // The result must be a non-null Boolean; false leaves the screen open and the dialog not
        // recorded as seen.
        boolean accepted = (Boolean) result;
        if (accepted) {
            AppSettings.setWordsOfEncouragementDialogSeen(true);
            activity.showAdBeforeLeaving = false;
            activity.closeScreen();
        }
    }
}

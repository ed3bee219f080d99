/*
 * Handles a Boolean choice about imported entries. True passes them to saveEntries with true right
 * away. False logs replaceDiary, shows a loading dialog and asks the repository to delete the
 * current profile's measurements; SaveDiaryCallback then calls saveEntries with false.
 */
package app.activity;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;

import app.backup.profile.RepositoryImpl;
import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;

import java.util.List;

import app.log.AppLogger;

public final class ReplaceDiaryCallback implements Callback {
    public final MainActivity activity;
    public final List entries;

    public ReplaceDiaryCallback(MainActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public final void onComplete(Object result) {
        Boolean confirmed = (Boolean) result;
        if (confirmed) {
            activity.saveEntries(entries, true);
        } else {
            AppLogger.logDebug(MainActivity.TAG, "replaceDiary()");
            activity.showLoadingDialog(true, R.string.please_wait, 0, false);
            MeasurementListViewModel viewModel = activity.measurementViewModel;
            int profileId = activity.currentProfileId;
            // Saving is chained to the delete's callback, so the entries are written from that
            // callback rather than right away.
            SaveDiaryCallback callback = new SaveDiaryCallback(activity, entries);
            ((RepositoryImpl) viewModel.repository).deleteMeasurements(profileId, callback);
        }
    }
}

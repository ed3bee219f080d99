/*
 * Callback that ignores its result and saves the held entries through the activity with the flag
 * false; ReplaceDiaryCallback uses it after asking for existing measurements to be deleted.
 */
package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

import java.util.List;

public final class SaveDiaryCallback implements Callback {
    public final MainActivity activity;
    public final List entries;

    public SaveDiaryCallback(MainActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public final void onComplete(Object result) {
        activity.saveEntries(entries, false);
    }
}

/*
 * On a true dialog result, launches the system folder picker (ACTION_OPEN_DOCUMENT_TREE) through
 * the activity's registered launcher; false does nothing and null throws on unboxing.
 */
package app.activity;

import android.content.Intent;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

public final class OpenDocumentTreeCallback implements Callback {
    public final MainActivity activity;

    public OpenDocumentTreeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        Boolean confirmed = (Boolean) result;
        if (confirmed) {
            activity.openDocumentTreeLauncher.launch(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"));
        }
    }
}

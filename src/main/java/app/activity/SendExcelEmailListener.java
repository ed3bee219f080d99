/*
 * Callback for the prompt to email an exported Excel file. A true answer builds a send intent that
 * carries the file's URI and opens an app chooser for it. A false answer is only logged. Nothing
 * is sent when App.skipIfTestLab returns true for this action.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.view.MainActivity;

import app.analytics.FirebaseEvents;
import app.core.Callback;
import app.log.AppLogger;

public final class SendExcelEmailListener implements Callback {
    public final MainActivity activity;
    public final Uri uri;

    @Override
    public final void onComplete(Object obj) {
        MainActivity activity = this.activity;
        Uri uri = this.uri;
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            String str = MainActivity.TAG;
            // When skipIfTestLab returns true, the method returns without logging the event or
            // starting any activity.
            if (!App.skipIfTestLab(str, "sendExcelViaEmail")) {
                AppLogger.logDebug(str, "sendExcelViaEmail() " + uri.getPath());
                // The event is logged before the chooser opens, so it counts opened choosers, not
                // completed sends.
                FirebaseEvents.logEvent2(str, activity.analytics, "excel_mailed");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("plain/text");
                // The subject joins the app name, taken from another module's resources, and the
                // exported-file label with " - ".
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(com.valvino.survey.R.string.app_name) + " - " + activity.getString(com.valvino.bodydiary.R.string.exported_xls_file));
                // The instructions and the signature are joined directly, with no separator added
                // here.
                intent.putExtra("android.intent.extra.TEXT", activity.getString(com.valvino.bodydiary.R.string.email_excel_instructions) + activity.getString(com.valvino.bodydiary.R.string.email_signature));
                // EXTRA_STREAM attaches the exported file by its content URI rather than by its
                // content.
                intent.putExtra("android.intent.extra.STREAM", uri);
                activity.startActivity(Intent.createChooser(intent, activity.getString(com.valvino.bodydiary.R.string.send_via_email)));
                return;
            }
            return;
        }
        AppLogger.logDebug(MainActivity.TAG, "clicked no_thanks sendExcelDialog");
    }

    public SendExcelEmailListener(MainActivity mainActivity, Uri uri) {
        this.activity = mainActivity;
        this.uri = uri;
    }
}

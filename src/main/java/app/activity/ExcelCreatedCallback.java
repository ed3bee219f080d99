/*
 * Handles the outcome of creating the Excel export: a non-null Uri means success and null means
 * failure. On success it logs the path, records an analytics event, shows a dialog offering to
 * send the file by e-mail and asks the interstitial ad manager for a delayed show. On failure it
 * records a crash report when crash reporting is enabled and shows a plain message dialog.
 */
package app.activity;

import android.net.Uri;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;

import app.analytics.FirebaseEvents;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class ExcelCreatedCallback implements Callback {
    public final MainActivity activity;

    public ExcelCreatedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        Uri uri = (Uri) result;
        if (uri != null) {
            String tag = MainActivity.TAG;
            AppLogger.logDebug(tag, StringHelper.newBuilderStr("onExcelFileCreated ").append(uri.getPath()).toString());
            FirebaseEvents.logEvent2(tag, activity.analytics, "excel_created");
            // The Uri is handed to SendExcelEmailListener so that the dialog's choice can act on
            // the file that was just created.
            activity.showCustomDialog(activity.createDialogWithCallback(2, 0, R.string.success,
                    R.string.send_excel_dialog_content,
                    R.string.send_via_email, R.string.no_thanks,
                    new SendExcelEmailListener(activity, uri)));
            activity.interstitialAdManager.showDelayed(3500);
        } else {
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash("onFailedToCreateExcelFile", AppLogger.crashlytics);
                AppLogger.sendReports(MainActivity.TAG);
            }
            activity.showMessageDialog("Failed to create excel file.");
        }
    }
}

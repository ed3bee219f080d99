/*
 * Handles the result of a folder picker and starts an Excel export of the current profile's
 * measurements into the chosen folder. When the picker returns OK with a tree URI, it takes read
 * and write access to that folder and wraps the URI as a DocumentFile. In every other case it
 * shows a "no folder selected" error and stops. On success it increments an export counter, shows
 * a loading dialog, and observes the measurements LiveData with an ExcelExportObserver that
 * receives both the LiveData and the folder.
 */
package app.activity;

import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.LiveData;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.MainActivity;

import app.log.AppLogger;
import app.support.PrefHelper;

public final class ExcelFolderPickerListener implements ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        DocumentFile pickedFolder;
        MainActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Uri data;
        // The folder is used only when the result code is -1 (Activity.RESULT_OK) and the returned
        // intent carries a URI; anything else leaves pickedFolder null.
        if (activityResult.getResultCode() == -1 && (data = activityResult.getData().getData()) != null) {
            // read and write access
            activity.grantUriPermission(activity.getPackageName(), data, 3);
            // The flag value 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus
            // FLAG_GRANT_WRITE_URI_PERMISSION (2). Persisting the grant keeps that access after
            // the app restarts.
            activity.getContentResolver().takePersistableUriPermission(data, 3);
            pickedFolder = DocumentFile.fromTreeUri(activity, data);
        } else {
            pickedFolder = null;
        }
        String str = MainActivity.TAG;
        AppLogger.logDebug(str, "picker result: " + pickedFolder);
        if (pickedFolder == null) {
            activity.showErrorDialog(R.string.error, R.string.no_folder_selected, null);
            return;
        }
        AppLogger.logDebug(str, "picker result: " + pickedFolder.getUri());
        AppLogger.logInfo(str, "startExcelCreation");
        PrefHelper.increment2("com.valvino.bodydiary.EXPORT_TO_EXCEL_COUNT");
        activity.showLoadingDialog(true, R.string.creating_excel_file, 0, true);
        // The query uses the current profile id and the configured time option. The observer gets
        // the LiveData itself as well as the folder.
        LiveData liveData = activity.measurementViewModel.getMeasurements(AppSettings.getCurrentProfileId(), false, AppSettings.getTimeOptionAsEnum());
        liveData.observe(activity, new ExcelExportObserver(activity, liveData, pickedFolder));
    }

    public ExcelFolderPickerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

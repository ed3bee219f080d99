/*
 * Observes the measurement list LiveData once to decide whether an Excel export can start. On the
 * first change it detaches this activity's observers from that LiveData. An empty list then shows
 * a nothing-to-export error. Otherwise it gathers the content resolver, unit setting, current
 * profile, repository and localized column labels into ExportParams and runs
 * MeasurementsExcelExporter on the thread pool. The target DocumentFile comes from the
 * constructor, and completion is routed to ExcelCreatedCallback.
 */
package app.activity;

import android.content.ContentResolver;

import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.survey.R;

import app.backup.viewmodel.MeasurementListViewModel;
import app.excel.measurements.MeasurementsExcelExporter;
import app.task.base.CallbackTask;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.List;

public final class ExcelExportObserver implements Observer {
    public final MainActivity activity;
    /**
     * The source LiveData, kept so that onChanged can stop observing it.
     */
    public final LiveData liveData;
    /**
     * Destination document for the export, passed unchanged into ExportParams.
     */
    public final DocumentFile owner;

    public ExcelExportObserver(MainActivity activity, LiveData liveData, DocumentFile owner) {
        this.activity = activity;
        this.liveData = liveData;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object result) {
        // A null list would throw at size(), so the LiveData is expected to deliver a list.
        List list = (List) result;
        AppLogger.logInfo(MainActivity.TAG, StringHelper.newBuilderStr("startExcelCreation - onChanged() ").append(list.size()).toString());
        // Removing observers first makes this one-shot: later emissions do not start a second
        // export. It removes every observer that this activity owns on that LiveData, not only
        // this one.
        liveData.removeObservers(activity);
        if (list.size() > 0) {
            MeasurementListViewModel viewModel = activity.measurementViewModel;
            ContentResolver contentResolver = activity.getContentResolver();
            // Unit and profile are read at this moment, so a change made while the export runs
            // does not affect it.
            int unit = AppSettings.getUnit();
            int profileId = activity.currentProfileId;
            // The app name comes from a different R class than the column labels below.
            String appName = activity.getString(R.string.app_name);
            String dateStr = activity.getString(com.valvino.bodydiary.R.string.date);
            String timeStr = activity.getString(com.valvino.bodydiary.R.string.time);
            String noteStr = activity.getString(com.valvino.bodydiary.R.string.note);
            String neckStr = activity.getString(com.valvino.bodydiary.R.string.neck);
            String shouldersStr = activity.getString(com.valvino.bodydiary.R.string.shoulders);
            String chestStr = activity.getString(com.valvino.bodydiary.R.string.chest);
            String bustStr = activity.getString(com.valvino.bodydiary.R.string.bust);
            String underBustStr = activity.getString(com.valvino.bodydiary.R.string.under_bust);
            String bicepRStr = activity.getString(com.valvino.bodydiary.R.string.bicep_r);
            String bicepLStr = activity.getString(com.valvino.bodydiary.R.string.bicep_l);
            String forearmRStr = activity.getString(com.valvino.bodydiary.R.string.forearm_r);
            String forearmLStr = activity.getString(com.valvino.bodydiary.R.string.forearm_l);
            String waistStr = activity.getString(com.valvino.bodydiary.R.string.waist);
            String abdomenStr = activity.getString(com.valvino.bodydiary.R.string.abdomen);
            String hipsStr = activity.getString(com.valvino.bodydiary.R.string.hips);
            String buttocksStr = activity.getString(com.valvino.bodydiary.R.string.buttocks);
            String thighRStr = activity.getString(com.valvino.bodydiary.R.string.thigh_r);
            String thighLStr = activity.getString(com.valvino.bodydiary.R.string.thigh_l);
            String calfRStr = activity.getString(com.valvino.bodydiary.R.string.calf_r);
            String calfLStr = activity.getString(com.valvino.bodydiary.R.string.calf_l);
            String weightStr = activity.getString(com.valvino.bodydiary.R.string.weight);
            ExcelCreatedCallback callback = new ExcelCreatedCallback(activity);
            MeasurementsExcelExporter task = new MeasurementsExcelExporter();
            // Arguments are positional, so the order of the labels must match the ExportParams
            // constructor or columns get the wrong headers; the weight label sits right after the
            // time label, not at the end.
            task.param = new MeasurementsExcelExporter.ExportParams(contentResolver, owner, profileId, dateStr, viewModel.repository,
                    unit, appName, timeStr, weightStr, noteStr, neckStr, shouldersStr, chestStr, bustStr, underBustStr,
                    bicepRStr, bicepLStr, forearmRStr, forearmLStr, waistStr, abdomenStr, hipsStr, buttocksStr,
                    thighRStr, thighLStr, calfRStr, calfLStr);
            // Registered before the task starts, so the created Uri, or null, is delivered to
            // ExcelCreatedCallback.
            task.addCompleteCallback(callback);
            // Runs on the shared AsyncTask thread pool instead of the default serial executor, so
            // it does not queue behind other AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Empty list: an error dialog with no callback, and no export task is created.
            activity.showErrorDialog(com.valvino.bodydiary.R.string.ops_nothing_to_export,
                    com.valvino.bodydiary.R.string.add_first_weight_info, null);
        }
    }
}

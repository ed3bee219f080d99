/*
 * Android view model behind the measurement list, caching LiveData of measurements and inbox
 * messages read from the shared repository's DAOs. From a newest-first list it derives the first,
 * last and goal-start measurements. It also pushes chart filters (time range, data type) into the
 * repository before asking it to refresh its min and max. profileId is the shared guard: -1 means
 * no profile, the refresh methods skip work while it is -1, and getMeasurements reloads when it
 * differs. refreshRepository, called by ImportBackupCallback and RepositoryRefreshCallback,
 * rebinds the repository and resets profileId and the cached measurements.
 */
package app.backup.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;
import com.valvino.bodydiary.utils.DateUtils;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.core.FormatUtils;
import app.inbox.task.InReviewStatsTask;
import app.log.AppLogger;

import app.util.StringHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class MeasurementListViewModel extends androidx.lifecycle.AndroidViewModel {

    public static final String TAG = "g";

    /**
     * Typed as SyncListener but cast to RepositoryImpl wherever DAOs or chart fields are used.
     */
    public SyncListener repository;

    public LiveData<List<Measurement>> measurements;

    public LiveData<List<Message>> messages;

    /**
     * The three measurements below are written only by calculateFirstAndLast2 and are null after
     * it gets a null or empty list.
     */
    public Measurement lastMeasurement;

    public Measurement firstMeasurement;

    public Measurement firstGoalMeasurement;

    /**
     * -1 means no profile loaded; set by getMeasurements and reset by refreshRepository.
     */
    public int profileId = -1;

    public MeasurementListViewModel(Application application) {
        super(application);


        repository = RepositoryImpl.instance;

        // Same recovery as BeforeAndAfterViewModel: record the crash and send reports when
        // enabled, ask the App to build the repository, then read the instance again.
        if (repository == null) {

            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash("MeasurementViewModel created but repository is null", AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }

            ((App) application).initRepository(TAG);
            repository = RepositoryImpl.instance;
        } else {

            AppLogger.logDebug(TAG, "MeasurementViewModel() CREATED");
        }
    }

    /**
     * Expects measurements ordered newest first: index 0 becomes lastMeasurement and the final
     * index becomes firstMeasurement. The last timestamp and the first measurement as Gson JSON
     * are saved to preferences, then the goal start is picked. key only labels the log lines.
     */
    public void calculateFirstAndLast2(String key, List<Measurement> measurements, long startDate) {

        long startMethod = System.currentTimeMillis();


        key += " --> calculateFirstAndLast()";
        AppLogger.logDebug(TAG, key + " [ start ]");

        if (measurements == null || measurements.isEmpty()) {
            lastMeasurement = null;
            firstMeasurement = null;
            firstGoalMeasurement = null;
        } else {

            AppLogger.logDebug(TAG, key + " goalStartTimestamp: " + startDate);

            lastMeasurement = measurements.get(0);

            if (lastMeasurement != null) {

                Prefs.putLong("com.valvino.bodydiary.TIMESTAMP_LAST_MEASUREMENT", lastMeasurement.getTimestamp());
            }

            firstMeasurement = measurements.get(measurements.size() - 1);

            if (firstMeasurement != null) {

                // A serialization failure is only logged; the in-memory fields are still set.
                try {
                    Prefs.putString("com.valvino.bodydiary.FIRST_MEASUREMENT", ((App) getApplication()).getGson().toJson(firstMeasurement));
                } catch (Exception ex) {

                    AppLogger.logErrorWithException(TAG, key + " try To SET FIRST_MEASUREMENT FAILED!", ex);
                }
            }


            firstGoalMeasurement = null;


            // the list is newest first: keep the oldest measurement at or after the goal start
            if (startDate > 0) {

                // Example with timestamps 500, 400, 300, 200 and startDate 350: 500 and then 400
                // are taken; 300 is older and one is already held, so the loop stops with 400. If
                // the newest is already older than startDate, nothing is taken and the loop runs
                // to the end without breaking.
                for (Measurement m : measurements) {

                    if (m.getTimestamp() >= startDate) {
                        firstGoalMeasurement = m;
                        continue;
                    }

                    if (firstGoalMeasurement != null) {

                        AppLogger.logDebug(TAG, key + " found FINAL firstGoalM: " + FormatUtils.formatDateTime(firstGoalMeasurement.getTimestamp()));
                        break;
                    }
                }

                // With startDate 600 in that example no measurement qualifies, so the newest one,
                // 500, is used instead.
                if (firstGoalMeasurement == null) {

                    if (lastMeasurement == null) {

                        AppLogger.log(Log.DEBUG, TAG, key + " there are no measurements after the start of the goal yet and also there are no last measurements yet", null, null);
                    } else {

                        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo(key, " there are no measurements after the start of the goal yet, so take the last: ").append(FormatUtils.formatDateTime(lastMeasurement.getTimestamp())).toString());
                        firstGoalMeasurement = lastMeasurement;
                    }
                }
            } else if (firstMeasurement == null) {

                AppLogger.log(Log.DEBUG, TAG, key + " goal start date not set, and first measurement is also null!", null, null);
            } else {

                // Without a goal start (0 or negative), the oldest measurement, 200 in the
                // example, is the goal start.
                AppLogger.logDebug(TAG, StringHelper.newBuilderTwo(key, " goal start date not set, so take the firstM: ").append(FormatUtils.formatDateTime(firstMeasurement.getTimestamp())).toString());
                firstGoalMeasurement = firstMeasurement;
            }
        }

        // The three summaries are logged after either branch, so an empty list logs none of them.
        if (firstMeasurement != null)
            AppLogger.logInfo(TAG, StringHelper.newBuilderTwo(key, " firstM: ").append(firstMeasurement.toStringCompact()).toString());

        if (firstGoalMeasurement != null)
            AppLogger.logInfo(TAG, StringHelper.newBuilderTwo(key, " firstGoalM: ").append(firstGoalMeasurement.toStringCompact()).toString());

        if (lastMeasurement != null)
            AppLogger.logInfo(TAG, StringHelper.newBuilderTwo(key, " lastM: ").append(lastMeasurement.toStringCompact()).toString());


        AppLogger.logDebug(TAG, key + " [ end ] elapsed time: " + (System.currentTimeMillis() - startMethod) + " ms");
    }

    /**
     * desc only takes effect when a reload happens; a call with the same profileId returns the
     * existing LiveData in its original order. refreshTimeOption is likewise applied only on
     * reload.
     */
    public LiveData<List<Measurement>> getMeasurements(int profileId, boolean desc, DateUtils.TimeOption refreshTimeOption) {

        // reload when nothing is loaded yet or the profile changed
        if (measurements == null || this.profileId != profileId) {

            AppLogger.logDebug(TAG, "Load measurements for profileId " + profileId + ", descOrder " + desc + ", timeOption " + refreshTimeOption);
            // Assigned before refreshTimeOption2, which skips its work while profileId is -1; the
            // reverse order would skip the first refresh.
            this.profileId = profileId;

            // The descending and ascending queries give opposite list orders;
            // calculateFirstAndLast2 assumes the descending one.
            measurements = desc ? ((RepositoryImpl) repository).measurementDao.observeByType(profileId) : ((RepositoryImpl) repository).measurementDao.observeAscendingByType(profileId);

            refreshTimeOption2(refreshTimeOption, null);
        }
        return measurements;
    }

    public void observeMeasurements2(LifecycleOwner owner, int profileId, boolean desc, DateUtils.TimeOption refreshTimeOption, String hint, Observer<? super List<Measurement>> observer) {

        AppLogger.logDebug(TAG, StringHelper.newBuilderThree("observeMeasurements() ", hint, " (").append(observer.hashCode()).append(")").toString());
        getMeasurements(profileId, desc, refreshTimeOption).observe(owner, observer);
    }

    public void removeMeasurementObservers(String hint, Observer<List<Measurement>> observer) {

        // Works only on the current LiveData. After refreshRepository sets it to null this does
        // nothing, and an observer left on a replaced LiveData is not reached.
        if (measurements != null) {
            AppLogger.logDebug(TAG, StringHelper.newBuilderThree("removeObservers() ", hint, " (").append(observer.hashCode()).append(")").toString());
            measurements.removeObserver(observer);
        }
    }

    /**
     * The inbox messages, newest first; the LiveData is created on the first call.
     */
    public LiveData<List<Message>> getMessages() {
        if (messages == null) {
            messages = ((RepositoryImpl) repository).messageDao.observeAll();
        }
        return messages;
    }

    public void loadInReviewStats(int profileId, int weekOfYear, long timeOffsetFromMinToStart, long startTime, Callback<InReviewActivity.InReviewData> callback) {
        RepositoryImpl repositoryImpl = (RepositoryImpl) repository;
        // Builds the stats task from both DAOs and the week and time arguments, and hands it to
        // AsyncTaskUtils.execute together with callback.
        com.valvino.survey.AsyncTaskUtils.execute(new InReviewStatsTask(repositoryImpl.measurementDao, repositoryImpl.profileDao, weekOfYear, profileId, timeOffsetFromMinToStart, startTime, callback));
    }

    public void refreshDataTypeOption2(DataTypeV2 dataType, Callback<Void> listener) {

        // While no profile is set the call is skipped and listener is never invoked.
        if (this.profileId == -1) {
            AppLogger.log(Log.DEBUG, TAG, "skip refreshDataTypeOption() because profile is not set", null, null);
        } else {
            AppLogger.logDebug(TAG, StringHelper.newBuilderStr("refreshDataTypeOption() ").append(dataType.name()).append(" listener != null").toString());

            RepositoryImpl repositoryImpl = (RepositoryImpl) repository;
            AppLogger.logInfo(RepositoryImpl.TAG, "refreshMinMax() dataType: " + dataType);
            // The data type is written to the repository first, so it is in place when
            // refreshMinMax runs.
            repositoryImpl.chartDataType = dataType;
            repositoryImpl.refreshMinMax(listener);
        }
    }

    public void refreshTimeOption2(DateUtils.TimeOption timeOption, Callback<Void> listener) {

        if (this.profileId == -1) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "skip refreshTimeOption() because profile is not set");
        } else {
            StringHelper.logStrAppend(StringHelper.newBuilderStr("refreshTimeOption() ").append(timeOption.name()), listener == null ? " listener == null" : " listener != null", TAG);

            RepositoryImpl repositoryImpl = (RepositoryImpl) repository;
            AppLogger.logInfo(RepositoryImpl.TAG, "refreshMinMax() timeOption: " + timeOption);
            // minTimestamp comes from DateUtils for the option. maxTimestamp is the saved custom
            // end only for CUSTOM and -1 for any other option.
            repositoryImpl.minTimestamp = DateUtils.getMinTimestamp(timeOption);
            repositoryImpl.maxTimestamp = timeOption == DateUtils.TimeOption.CUSTOM ? AppSettings.getMaxTimestampCustomPeriod() : -1L;
            repositoryImpl.refreshMinMax(listener);
        }
    }

    /**
     * Refreshes the repository instance and resets the loaded measurements.
     */
    public synchronized void refreshRepository(String caller, Application application) {
        AppLogger.logInfo(TAG, caller + " - refreshRepository");

        ((App) application).initRepository(caller);
        // Read again after initRepository so this view model holds the instance the App now
        // exposes.
        repository = RepositoryImpl.instance;

        // it is necessary to reset the profileId so now next time when there is a call to getMeasurements() then the measurements will be re-populated
        profileId = -1;

        // it is necessary to reset so next time when the observeMeasurements() it will reload from the repository
        measurements = null;
    }
}

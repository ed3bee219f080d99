/*
 * Turns a list of PendingTask records into JobScheduler jobs that run the matching upload,
 * download or delete service once any network is available. schedulePendingTasks checks the list
 * and the context, then handles each task in turn. A task is skipped when a job with its id is
 * already pending (checked from Android N on) or when 100 or more jobs are pending. Otherwise
 * createJobInfoForPendingTask builds its JobInfo and it is scheduled. Skips and problems are
 * logged and, when crash reporting is enabled, sent to the crash reporter.
 */
package app.settings2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteMeasurementJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteMeasurementPhotoJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteProfilePhotoJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.DownloadMeasurementPhotoJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.DownloadProfilePhotoJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.UploadMeasurementPhotoJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.UploadProfilePhotoJobService;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.log.AppLogger;
import app.util.StringHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class PendingTaskJobs {

    public static final String TAG = PendingTaskJobs.class.getSimpleName();

    /**
     * The context is held weakly; without it nothing is scheduled. Each task id becomes its job
     * id, so ids must not collide with other jobs of the app.
     */
    public static void schedulePendingTasks(final WeakReference<Context> contextWef,
                                            final List<PendingTask> pendingTasks) {
        if (pendingTasks == null || pendingTasks.isEmpty()) {
            // A null or empty list only logs, and the context is never read.
            AppLogger.logAtLevel(Log.DEBUG, TAG, "send() pending task list is empty");

        } else {
            AppLogger.logDebug(TAG, StringHelper
                    .newBuilderStr("send() pending task list size: ")
                    .append(pendingTasks.size()).toString());

            // Checked once here; the same reference is read again while each JobInfo is built.
            if (contextWef == null || contextWef.get() == null) {
                AppLogger.logError(TAG, "send() context is not valid");

            } else {
                JobScheduler jobScheduler = (JobScheduler)
                        contextWef.get().getApplicationContext()
                                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo jobInfo;

                // A missing scheduler aborts the whole batch, so no task in the list is scheduled.
                if (jobScheduler == null) {
                    String errorMessage = "jobScheduler is NULL on this device";

                    if (AppLogger.crashlyticsEnabled) {
                        StringHelper.recordCrashAndPrompt(errorMessage,
                                AppLogger.crashlytics, TAG);
                    }

                } else {

                    JobInfo pendingJob;
                    int pendingJobCount;

                    for (PendingTask pendingTask : pendingTasks) {

                        // getPendingJob exists only from Android N. Below that, duplicates go
                        // undetected, and scheduling an id that is already pending replaces that
                        // job.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            pendingJob = jobScheduler.getPendingJob(pendingTask.getId());

                            if (pendingJob != null) {
                                String errorMessage = StringHelper
                                        .newBuilderStr("send() there is already a " +
                                                        "pendingJob with id ")
                                        .append(pendingTask.getId())
                                        .append(", so skip creating a new one")
                                        .toString();

                                if (AppLogger.crashlyticsEnabled) {
                                    StringHelper.recordCrash(errorMessage,
                                            AppLogger.crashlytics);
                                    AppLogger.sendReports(TAG);
                                }

                                // The existing job is kept; this task is neither rescheduled nor
                                // replaced.
                                continue;
                            }

                        } else {
                            AppLogger.logAtLevel(Log.DEBUG, TAG, "send() SDK_INT " +
                                    Build.VERSION.SDK_INT + " below N, so could not check for duplicates jobs");
                        }

                        // Recounted for every task, so jobs scheduled earlier in this loop count
                        // toward the cap. Example: with 98 pending and three tasks, the first two
                        // are scheduled (count 98, then 99) and the third sees 100 and is skipped.
                        pendingJobCount = jobScheduler.getAllPendingJobs().size();
                        StringHelper.logStrInt("send() pendingJobCount: ", pendingJobCount, TAG);

                        // Tasks over the cap are dropped for this call, not queued, and must be
                        // passed in again later.
                        if (pendingJobCount >= 100) {
                            String errorMessage = StringHelper.newBuilderStrIntStr(
                                    "send() there are already ", pendingJobCount,
                                    ", so skip creating a new one with id: ")
                                    .append(pendingTask.getId())
                                    .toString();

                            if (AppLogger.crashlyticsEnabled) {
                                StringHelper.recordCrashAndPrompt(errorMessage, AppLogger.crashlytics, TAG);
                            }

                            continue;
                        }

                        jobInfo = createJobInfoForPendingTask(pendingTask, contextWef);

                        // A null JobInfo means the task type had no mapping; that task is skipped
                        // and the loop goes on.
                        if (jobInfo != null) {
                            jobScheduler.schedule(jobInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the task type to its job service and builds a JobInfo whose job id is the task id.
     * Every job persists across reboots, which the platform allows only with the boot-completed
     * permission. Every job needs any network and retries from a 5000 ms initial backoff. Types 0
     * and 1 back off linearly, 2 to 6 exponentially, and any other type yields null.
     */
    @Nullable
    private static JobInfo createJobInfoForPendingTask(final PendingTask pendingTask,
                                                       final WeakReference<Context> contextWef) {
        JobInfo jobInfo;
        ComponentName serviceName;

        switch (pendingTask.getTaskType()) {
            case 0:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask UPLOAD_MEASUREMENT_PHOTO and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), UploadMeasurementPhotoJobService.class);
                // Linear backoff grows by the initial delay per failure: about 5 s, then 10 s,
                // then 15 s.
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L,
                                JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();

                break;

            case 1:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask DOWNLOAD_MEASUREMENT_PHOTO and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), DownloadMeasurementPhotoJobService.class);
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();

                break;

            case 2:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask DELETE_MEASUREMENT_PHOTO and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), DeleteMeasurementPhotoJobService.class);
                // Exponential backoff doubles per failure: about 5 s, 10 s, 20 s, 40 s, up to the
                // platform's limit.
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L,
                                JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();
                break;

            case 3:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask DELETE_MEASUREMENT and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), DeleteMeasurementJobService.class);
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L,
                                JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();

                break;

            case 4:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask UPLOAD_PROFILE_PHOTO and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), UploadProfilePhotoJobService.class);
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L,
                                JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();
                break;

            case 5:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask DOWNLOAD_PROFILE_PHOTO and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), DownloadProfilePhotoJobService.class);
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L,
                                JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();
                break;

            case 6:
                AppLogger.logDebug(TAG, StringHelper
                        .newBuilderStr("Prepare jobInfo for pendingTask DELETE_PROFILE_PHOTO and id ")
                        .append(pendingTask.getId())
                        .toString());

                serviceName = new ComponentName(contextWef.get(), DeleteProfilePhotoJobService.class);
                jobInfo = new JobInfo.Builder(pendingTask.getId(), serviceName)
                        .setPersisted(true)
                        .setBackoffCriteria(5000L,
                                JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build();
                break;

            // An unmapped type is reported when crash reporting is enabled and yields null, which
            // the caller treats as nothing to schedule.
            default:
                String errorMessage = "Missing implementation of createJobInfoForPendingTask for "
                        + pendingTask;

                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrashAndPrompt(errorMessage, AppLogger.crashlytics, TAG);
                }

                jobInfo = null;
        }

        return jobInfo;
    }
}

/*
 * Ends one DownloadMeasurementPhotoJobService job on completion. The task count goes down by one
 * before jobFinished is called, and a false result asks the scheduler to run the job again later.
 */
package app.cloud.jobs;

import android.app.job.JobParameters;

import com.valvino.bodydiary.datasource.cloudstorageservice.DownloadMeasurementPhotoJobService;

import app.core.Callback;

public final class DownloadMeasurementPhotoCallback implements Callback {
    public final DownloadMeasurementPhotoJobService service;
    public final JobParameters jobParameters;

    public DownloadMeasurementPhotoCallback(DownloadMeasurementPhotoJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void onComplete(Object result) {
        service.changeNumberOfTasks(-1);
        // Example: result true gives jobFinished(params, false), so there is no retry; result
        // false gives true, so the job is retried.
        service.jobFinished(jobParameters, !((boolean) result));
    }
}

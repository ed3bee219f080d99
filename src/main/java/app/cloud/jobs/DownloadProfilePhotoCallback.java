/*
 * Ends one DownloadProfilePhotoJobService job when its work reports back. It decrements the
 * service's task count, then finishes the job and requests a reschedule whenever the result was
 * false.
 */
package app.cloud.jobs;

import android.app.job.JobParameters;

import com.valvino.bodydiary.datasource.cloudstorageservice.DownloadProfilePhotoJobService;

import app.core.Callback;

public final class DownloadProfilePhotoCallback implements Callback {
    public final DownloadProfilePhotoJobService service;
    public final JobParameters jobParameters;

    public DownloadProfilePhotoCallback(DownloadProfilePhotoJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void onComplete(Object result) {
        // The decrement comes before jobFinished so the count already reflects this task when the
        // service checks whether to stop.
        service.changeNumberOfTasks(-1);
        service.jobFinished(jobParameters, !((boolean) result));
    }
}

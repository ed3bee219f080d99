/*
 * Finishes one DeleteProfilePhotoJobService job once its work reports back. It drops the service's
 * task count by one, which may stop the service, and reschedules the job when the result was
 * false.
 */
package app.cloud.jobs;

import android.app.job.JobParameters;

import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteProfilePhotoJobService;

import app.core.Callback;

public final class DeleteProfilePhotoCallback implements Callback {
    public final DeleteProfilePhotoJobService service;
    public final JobParameters jobParameters;

    public DeleteProfilePhotoCallback(DeleteProfilePhotoJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void onComplete(Object result) {
        service.changeNumberOfTasks(-1);
        // Casting to boolean unboxes, so a null result throws here.
        service.jobFinished(jobParameters, !((boolean) result));
    }
}

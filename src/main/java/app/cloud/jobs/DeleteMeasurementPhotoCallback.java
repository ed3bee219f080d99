/*
 * Closes one DeleteMeasurementPhotoJobService job when its work reports back. It first takes one
 * off the service's task count, then calls jobFinished with a reschedule request only on a false
 * result.
 */
package app.cloud.jobs;

import android.app.job.JobParameters;

import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteMeasurementPhotoJobService;

import app.core.Callback;

public final class DeleteMeasurementPhotoCallback implements Callback {
    public final DeleteMeasurementPhotoJobService service;
    public final JobParameters jobParameters;

    public DeleteMeasurementPhotoCallback(DeleteMeasurementPhotoJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void onComplete(Object result) {
        service.changeNumberOfTasks(-1);
        // The negation makes true mean finished for good and false mean retry later.
        service.jobFinished(jobParameters, !((boolean) result));
    }
}

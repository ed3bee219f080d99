/*
 * Finishes one UploadMeasurementPhotoJobService job when its upload reports back. It lowers the
 * service's task count, then calls jobFinished with a reschedule request only when the result was
 * false.
 */
package app.cloud.jobs;

import android.app.job.JobParameters;

import com.valvino.bodydiary.datasource.cloudstorageservice.UploadMeasurementPhotoJobService;

import app.core.Callback;

public final class UploadMeasurementPhotoCallback implements Callback {
    public final UploadMeasurementPhotoJobService service;
    public final JobParameters jobParameters;

    public UploadMeasurementPhotoCallback(UploadMeasurementPhotoJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void onComplete(Object result) {
        service.changeNumberOfTasks(-1);
        // result must be a non-null Boolean, since the cast unboxes it.
        service.jobFinished(jobParameters, !((boolean) result));
    }
}

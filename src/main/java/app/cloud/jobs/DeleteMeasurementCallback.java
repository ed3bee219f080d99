/*
 * Ends one DeleteMeasurementJobService job when its work reports back. It lowers the service's
 * task count, then finishes the job and asks for a reschedule only when the result was false.
 */
package app.cloud.jobs;

import android.app.job.JobParameters;

import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteMeasurementJobService;

import app.core.Callback;

public final class DeleteMeasurementCallback implements Callback {
    public final DeleteMeasurementJobService service;
    public final JobParameters jobParameters;

    public DeleteMeasurementCallback(DeleteMeasurementJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void onComplete(Object result) {
        service.changeNumberOfTasks(-1);
        // result must be a non-null Boolean, since unboxing null throws a NullPointerException.
        service.jobFinished(jobParameters, !((boolean) result));
    }
}

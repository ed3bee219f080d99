/*
 * Runs a scheduled job by starting an AlbumPhotoUploadTask for the job id, with a
 * DeleteMeasurementCallback that holds this service and the job parameters. onStartJob returns
 * true, so the job keeps running after it returns. onStopJob cancels the task, lowers the
 * inherited task count by one and asks for a reschedule.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.DeleteMeasurementCallback;
import app.cloud.jobs.TaskCountingJobService;
import app.profile.upload.AlbumPhotoUploadTask;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class DeleteMeasurementJobService extends TaskCountingJobService {

    public static final String DELETE_MEASUREMENT_JOB_TAG =
            DeleteMeasurementJobService.class.getSimpleName();

    /**
     * Holds the task from the latest onStartJob so that onStopJob can cancel it; each start
     * overwrites it.
     */
    public AlbumPhotoUploadTask deleteMeasurementTask;

    @Override
    public String getLogTag() {
        return DELETE_MEASUREMENT_JOB_TAG;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.logDebug(DELETE_MEASUREMENT_JOB_TAG,
                new StringBuilder("onStartJob: id ")
                        .append(params.getJobId())
                        .toString());

        initIfNotInitialized2();

        deleteMeasurementTask = new AlbumPhotoUploadTask(new WeakReference<>(getApplicationContext()),
                new DeleteMeasurementCallback(this, params));
        deleteMeasurementTask.execute(params.getJobId());
        // true tells JobScheduler the work goes on asynchronously after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (deleteMeasurementTask != null) {
            // The null check covers a stop that arrives before any task was created.
            deleteMeasurementTask.cancel(true);
        }
        changeNumberOfTasks(-1);
        // true asks JobScheduler to reschedule the stopped job.
        return true;
    }
}

/*
 * Runs a scheduled job that hands the job id to a DeleteMeasurementPhotoTask, paired with a
 * DeleteMeasurementPhotoCallback built from this service and the job parameters. The started task
 * is kept in a field; onStopJob cancels it, decrements the inherited task count and returns true.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.DeleteMeasurementPhotoCallback;
import app.cloud.jobs.TaskCountingJobService;
import app.profile.upload.DeleteMeasurementPhotoTask;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class DeleteMeasurementPhotoJobService extends TaskCountingJobService {

    public static final String DELETE_MEASUREMENT_PHOTO_JOB_TAG =
            DeleteMeasurementPhotoJobService.class.getSimpleName();

    /**
     * Only the most recent task is kept, because onStartJob replaces it on every start.
     */
    public DeleteMeasurementPhotoTask deleteMeasurementPhotoTask;

    @Override
    public String getLogTag() {
        return DELETE_MEASUREMENT_PHOTO_JOB_TAG;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.logDebug(DELETE_MEASUREMENT_PHOTO_JOB_TAG,
                new StringBuilder("onStartJob: id ")
                        .append(params.getJobId())
                        .toString());

        initIfNotInitialized2();

        deleteMeasurementPhotoTask = new DeleteMeasurementPhotoTask(new WeakReference<>(getApplicationContext()),
                new DeleteMeasurementPhotoCallback(this, params));
        deleteMeasurementPhotoTask.execute(params.getJobId());
        // Returning true keeps the job active while the task runs in the background.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (deleteMeasurementPhotoTask != null) {
            // Skipped when the job is stopped before onStartJob created a task.
            deleteMeasurementPhotoTask.cancel(true);
        }
        changeNumberOfTasks(-1);
        // true requests that JobScheduler run this job again later.
        return true;
    }
}

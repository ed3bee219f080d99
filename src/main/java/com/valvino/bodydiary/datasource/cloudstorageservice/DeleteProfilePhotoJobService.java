/*
 * Starts a DeleteProfilePhotoTask for the job id when JobScheduler runs the job, pairing it with a
 * DeleteProfilePhotoCallback that gets this service and the parameters. onStartJob returns true,
 * so the job stays open past the call. onStopJob cancels the stored task, drops the inherited task
 * count by one and asks for a reschedule.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.DeleteProfilePhotoCallback;
import app.cloud.jobs.TaskCountingJobService;
import app.profile.upload.DeleteProfilePhotoTask;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class DeleteProfilePhotoJobService extends TaskCountingJobService {

    public static final String DELETE_PROFILE_PHOTO_JOB_TAG =
            DeleteProfilePhotoJobService.class.getSimpleName();

    /**
     * Set by onStartJob and read by onStopJob to cancel the running work.
     */
    public DeleteProfilePhotoTask deleteProfilePhotoTask;

    @Override
    public String getLogTag() {
        return DELETE_PROFILE_PHOTO_JOB_TAG;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.logDebug(DELETE_PROFILE_PHOTO_JOB_TAG,
                new StringBuilder("onStartJob: id ")
                        .append(params.getJobId())
                        .toString());

        initIfNotInitialized2();

        deleteProfilePhotoTask = new DeleteProfilePhotoTask(new WeakReference<>(getApplicationContext()),
                new DeleteProfilePhotoCallback(this, params));
        deleteProfilePhotoTask.execute(params.getJobId());
        // The job is not finished here; true keeps it running asynchronously.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (deleteProfilePhotoTask != null) {
            deleteProfilePhotoTask.cancel(true);
        }
        changeNumberOfTasks(-1);
        // true makes JobScheduler reschedule the job after this stop.
        return true;
    }
}

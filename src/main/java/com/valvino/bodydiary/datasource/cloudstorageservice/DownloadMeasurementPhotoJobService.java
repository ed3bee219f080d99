/*
 * Starts a DownloadPhotoTask for the job id, paired with a DownloadMeasurementPhotoCallback that
 * holds this service and the job parameters, and keeps the job open by returning true. When the
 * system stops the job, the stored task is cancelled and the inherited task count drops by one.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.DownloadMeasurementPhotoCallback;
import app.cloud.jobs.TaskCountingJobService;
import app.profile.upload.DownloadPhotoTask;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class DownloadMeasurementPhotoJobService extends TaskCountingJobService {

    public static final String DOWNLOAD_MEASUREMENT_PHOTO_JOB_TAG =
            DownloadMeasurementPhotoJobService.class.getSimpleName();

    /**
     * Holds the last started task, so onStopJob can cancel it; a null value means no start
     * happened.
     */
    public DownloadPhotoTask downloadMeasurementPhotoTask;

    @Override
    public String getLogTag() {
        return DOWNLOAD_MEASUREMENT_PHOTO_JOB_TAG;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.logDebug(DOWNLOAD_MEASUREMENT_PHOTO_JOB_TAG, new StringBuilder("onStartJob: id ").append(params.getJobId()).toString());

        initIfNotInitialized2();

        downloadMeasurementPhotoTask = new DownloadPhotoTask(new WeakReference<>(getApplicationContext()), new DownloadMeasurementPhotoCallback(this, params));
        downloadMeasurementPhotoTask.execute(params.getJobId());
        // true signals that the download continues after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (downloadMeasurementPhotoTask != null) {
            downloadMeasurementPhotoTask.cancel(true);
        }
        changeNumberOfTasks(-1);
        // Returning true asks JobScheduler to retry the job later.
        return true;
    }
}

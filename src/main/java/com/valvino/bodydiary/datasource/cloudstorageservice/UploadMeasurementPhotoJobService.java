/*
 * Runs a scheduled job by starting a UriPhotoUploader for the job id, paired with an
 * UploadMeasurementPhotoCallback built from this service and the job parameters. onStartJob
 * returns true so the upload runs on after the call returns. onStopJob cancels the uploader,
 * lowers the inherited task count by one and asks for a reschedule.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.TaskCountingJobService;
import app.cloud.jobs.UploadMeasurementPhotoCallback;
import app.profile.upload.UriPhotoUploader;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class UploadMeasurementPhotoJobService extends TaskCountingJobService {

    public static final String UPLOAD_MEASUREMENT_PHOTO_JOB_TAG =
            UploadMeasurementPhotoJobService.class.getSimpleName();

    /**
     * Replaced on each start, so only the latest uploader can be cancelled.
     */
    public UriPhotoUploader uploadMeasurementPhotoTask;

    @Override
    public String getLogTag() {
        return UPLOAD_MEASUREMENT_PHOTO_JOB_TAG;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.logDebug(UPLOAD_MEASUREMENT_PHOTO_JOB_TAG,
                new StringBuilder("onStartJob: id ")
                        .append(params.getJobId())
                        .toString());

        initIfNotInitialized2();

        uploadMeasurementPhotoTask = new UriPhotoUploader(new WeakReference<>(getApplicationContext()),
                new UploadMeasurementPhotoCallback(this, params));
        uploadMeasurementPhotoTask.execute(params.getJobId());
        // true keeps the job open while the upload runs in the background.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (uploadMeasurementPhotoTask != null) {
            // The null check covers a stop that arrives before any uploader exists.
            uploadMeasurementPhotoTask.cancel(true);
        }
        changeNumberOfTasks(-1);
        return true;
    }
}

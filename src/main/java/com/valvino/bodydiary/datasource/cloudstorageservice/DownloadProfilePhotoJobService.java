/*
 * Starts a ProfilePhotoDownloader for the job id, with a DownloadProfilePhotoCallback holding this
 * service and the parameters. The job stays open because onStartJob returns true. On stop, the
 * downloader is cancelled, the inherited task count goes down by one and a reschedule is
 * requested.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.DownloadProfilePhotoCallback;
import app.cloud.jobs.TaskCountingJobService;
import app.profile.upload.ProfilePhotoDownloader;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class DownloadProfilePhotoJobService extends TaskCountingJobService {

    public static final String DOWNLOAD_PROFILE_PHOTO_JOB_TAG =
            DownloadProfilePhotoJobService.class.getSimpleName();

    /**
     * Kept so that onStopJob can cancel the work that onStartJob started.
     */
    public ProfilePhotoDownloader downloadProfilePhotoTask;

    @Override
    public String getLogTag() {
        return DOWNLOAD_PROFILE_PHOTO_JOB_TAG;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.logDebug(DOWNLOAD_PROFILE_PHOTO_JOB_TAG, new StringBuilder("onStartJob: id ").append(params.getJobId()).toString());

        initIfNotInitialized2();

        downloadProfilePhotoTask = new ProfilePhotoDownloader(new WeakReference<>(getApplicationContext()), new DownloadProfilePhotoCallback(this, params));
        downloadProfilePhotoTask.execute(params.getJobId());
        // true means the job stays active until the downloader's work ends.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (downloadProfilePhotoTask != null) {
            downloadProfilePhotoTask.cancel(true);
        }
        changeNumberOfTasks(-1);
        // true tells JobScheduler to reschedule the job.
        return true;
    }
}

/*
 * Starts a ProfilePhotoUploader for the job id, with an UploadProfilePhotoCallback built from this
 * service and the job parameters. onStartJob returns true so the job outlives the call. onStopJob
 * cancels the uploader, drops the inherited task count by one and returns true to request a
 * reschedule.
 */
package com.valvino.bodydiary.datasource.cloudstorageservice;

import android.app.job.JobParameters;

import app.cloud.jobs.TaskCountingJobService;
import app.cloud.jobs.UploadProfilePhotoCallback;
import app.profile.upload.ProfilePhotoUploader;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class UploadProfilePhotoJobService extends TaskCountingJobService {

  public static final String UPLOAD_PROFILE_PHOTO_JOB_TAG =
      UploadProfilePhotoJobService.class.getSimpleName();

  /**
   * Written by onStartJob and read by onStopJob to cancel the running upload.
   */
  public ProfilePhotoUploader uploadProfilePhotoTask;

  @Override
  public String getLogTag() {
    return UPLOAD_PROFILE_PHOTO_JOB_TAG;
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    AppLogger.logDebug(UPLOAD_PROFILE_PHOTO_JOB_TAG,
                       new StringBuilder("onStartJob: id ")
                                 .append(params.getJobId())
                                 .toString());

    initIfNotInitialized2();

    uploadProfilePhotoTask = new ProfilePhotoUploader(new WeakReference<>(getApplicationContext()),
                                                         new UploadProfilePhotoCallback(this, params));
    uploadProfilePhotoTask.execute(params.getJobId());
    // true tells JobScheduler the work continues asynchronously.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    if (uploadProfilePhotoTask != null) {
      uploadProfilePhotoTask.cancel(true);
    }
    changeNumberOfTasks(-1);
    // true asks JobScheduler to run the stopped job again later.
    return true;
  }
}

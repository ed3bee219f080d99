package com.valvino.bodydiary.datasource.cloudstorageservice.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.log.AppLogger;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Background WorkManager job that asks the Firestore client to run one task on its async queue,
 * then reports success.
 */
public class FirestoreSyncWorker extends Worker {
    public FirestoreSyncWorker(@NonNull Context context,
                               @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The work always ends in Result.success(), whatever the queued task later does, so
        // WorkManager never retries this job.
        AppLogger.logDebug("FirestoreSyncWorker", "doWork()");

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();

        // Runs a task of the Firestore client on its async queue. The task is only enqueued here.
        // doWork() returns without waiting for it to finish.
        firestore.enableNetwork();

        return Result.success();
    }
}

package com.valvino.bodydiary.datasource.cloudstorageservice.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.log.AppLogger;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.FirestoreClient$$Lambda$4;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.AsyncQueue$$Lambda$2;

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

        // This must run before field i is read, so keep the order of these calls.
        firestore.a();
        FirestoreClient client = firestore.i;
        client.b();
        // Runs a task of the Firestore client on its async queue
        AsyncQueue asyncQueue = client.c;
        FirestoreClient$$Lambda$4 clientTask = new FirestoreClient$$Lambda$4(client);
        // The task is only enqueued here. doWork() returns without waiting for it to finish.
        asyncQueue.a(new AsyncQueue$$Lambda$2(clientTask));

        return Result.success();
    }
}

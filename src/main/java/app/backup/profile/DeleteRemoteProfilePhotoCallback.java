/*
 * Step in deleting a profile's remote data: given the remote profile photo URI, it deletes that
 * photo from storage if there is one and then continues with DeletePhotosCallback. The two
 * AtomicInteger counters and next are passed through unchanged to that callback.
 */
package app.backup.profile;

import android.text.TextUtils;

import app.cloud.jobs.LoggingCallback;
import app.cloud.jobs.StorageUtils;
import app.core.Callback;
import app.log.AppLogger;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteRemoteProfilePhotoCallback implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final AtomicInteger completedCount;
    public final AtomicInteger expectedCount;
    public final Callback next;

    public DeleteRemoteProfilePhotoCallback(RepositoryImpl repository, int profileId, AtomicInteger completedCount, AtomicInteger expectedCount, Callback next) {
        this.repository = repository;
        this.profileId = profileId;
        this.completedCount = completedCount;
        this.expectedCount = expectedCount;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        String rProfilePhotoUri = (String) result;
        // Built before the branch so both paths end in the same follow-up step.
        DeletePhotosCallback deletePhotosCallback = new DeletePhotosCallback(this.repository, this.profileId, this.completedCount, this.expectedCount, this.next);
        String tag = RepositoryImpl.TAG;
        AppLogger.logInfo(tag, "deleteRemoteProfilePhotoImmediately() profileId: " + this.profileId + " [ start ]");
        // TextUtils.isEmpty treats both null and an empty string as no photo, so storage is not
        // called and the chain moves straight on with a null result.
        if (TextUtils.isEmpty(rProfilePhotoUri)) {
            AppLogger.logInfo(tag, "deleteRemoteProfilePhotoImmediately() profileId: " + this.profileId + ", this profile doesn't have a photo. [ end ]");
            deletePhotosCallback.onComplete(null);
        } else {
            DeleteProfilePhotoCallback photoDeletedCallback = new DeleteProfilePhotoCallback(this.profileId, deletePhotosCallback);
            String storageTag = StorageUtils.TAG;
            String logPrefix = "deleteProfilePhoto() profileId: " + this.profileId + " ";
            AppLogger.logInfo(storageTag, logPrefix + ", profilePhotoUri: " + rProfilePhotoUri + " " + "[ start ]");
            // The storage result goes through a LoggingCallback built with the same log prefix
            // before reaching DeleteProfilePhotoCallback, which wraps the DeletePhotosCallback
            // step.
            StorageUtils.deletePhoto(1, this.profileId, rProfilePhotoUri, new LoggingCallback(logPrefix, photoDeletedCallback));
        }
    }
}

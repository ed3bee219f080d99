/*
 * Takes the profile folder returned by the photo-deletion task and removes the profile photo
 * through the shared PhotoSyncManager. It then deletes the profile's measurements, with
 * DeleteProfileNoPhotosCallback carrying the photo URI and next as the following step.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class ProfilePhotoDeletedCallback implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final String photoUri;
    public final Callback next;

    public ProfilePhotoDeletedCallback(RepositoryImpl repository, int profileId, String photoUri, Callback next) {
        this.repository = repository;
        this.profileId = profileId;
        this.photoUri = photoUri;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        String profileFolder = (String) result;
        repository.syncer.deleteProfilePhoto(this.profileId, profileFolder);
        AppLogger.logInfo(RepositoryImpl.TAG, "Profile photo with id " + this.profileId + " deleted, continue with deleteAllMeasurementsAndPhotos");
        // Measurements are deleted only after the photo step, keeping the order photo first,
        // measurements second.
        repository.deleteMeasurements(this.profileId, new DeleteProfileNoPhotosCallback(repository, this.profileId, this.photoUri, this.next));
    }
}

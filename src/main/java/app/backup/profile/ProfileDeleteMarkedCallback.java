/*
 * Continues profile deletion once the profile has been marked for deletion. On success it runs a
 * DeleteProfilePhotoTask whose result goes to ProfilePhotoDeletedCallback; on failure it reports
 * false to next.
 */
package app.backup.profile;

import app.async.DeleteProfilePhotoTask;
import app.core.Callback;
import app.log.AppLogger;

public final class ProfileDeleteMarkedCallback implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final String photoUri;
    public final Callback next;

    public ProfileDeleteMarkedCallback(RepositoryImpl repository, int profileId, String photoUri, Callback next) {
        this.repository = repository;
        this.profileId = profileId;
        this.photoUri = photoUri;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        // Unboxing throws NullPointerException on a null result, so the marking step must report
        // true or false.
        boolean success = (Boolean) result;
        if (success) {
            AppLogger.logInfo(RepositoryImpl.TAG, "Profile with id " + this.profileId + " marked to delete SUCCESS, continue with deleting profile photo");
            new DeleteProfilePhotoTask(this.profileId, repository.profileDao, repository.contentResolver, new ProfilePhotoDeletedCallback(repository, this.profileId, this.photoUri, this.next)).execute(new Void[0]);
        } else if (this.next != null) {
            this.next.onComplete(false);
        }
    }
}

/*
 * Ignores its trigger result and asks for the profile list through DeleteProfilesCallback. A
 * DeletedMeasurementsCallback, built here with the profile id and final callback, is handed over
 * as its next step.
 */
package app.sync;

import app.core.Callback;

public final class ProfileSyncStarter implements Callback {

    private final SyncManager syncService;
    private final String profileId;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // Built before the call so it can be passed into DeleteProfilesCallback as the step that
        // follows it.
        final DeletedMeasurementsCallback innerCallback =
                new DeletedMeasurementsCallback(this.syncService, this.profileId, this.callback);
        this.syncService.getProfilesInt(new DeleteProfilesCallback(this.syncService, innerCallback));
    }

    ProfileSyncStarter(final SyncManager syncService, final String profileId, final Callback callback) {
        this.syncService = syncService;
        this.profileId = profileId;
        this.callback = callback;
    }
}

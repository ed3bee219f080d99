/*
 * Continues a profile deletion once a check step has finished. It logs the check's Boolean, then
 * deletes the profile info. The Boolean does not change what happens: deletion goes on whether it
 * is true, false or null.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

public final class ProfileDeleteCheckHandler implements Callback {
    public final SyncManager repository;
    public final String tag;
    public final int profileId;
    public final Callback callback;

    public ProfileDeleteCheckHandler(SyncManager repository, String tag, int profileId, Callback callback) {
        this.repository = repository;
        this.tag = tag;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager syncManager = this.repository;
        String tag = this.tag;
        int profileId = this.profileId;
        Callback callback = this.callback;
        Boolean result1 = (Boolean) param1;
        String msg = tag + " - onComplete() result1: " + result1 + ", continue with delete ProfileInfo...";
        AppLogger.logDebug(SyncManager.logTag, msg);
        // ProfileDeleteContinuation takes over the next step with the same tag, id and callback.
        syncManager.deleteProfileInfo(profileId, new ProfileDeleteContinuation(syncManager, tag, profileId, callback));
    }
}

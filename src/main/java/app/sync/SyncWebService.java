/*
 * Declares the remote operations of the sync: a full sync, per-profile measurement sync, reads and
 * writes of profiles, measurements and app settings, deletes, a remote change listener that is
 * started and stopped, and the online state. Most results are handed to a Callback rather than
 * returned; getCurrentUser answers directly, and the settings post, reset flag, listener and
 * online calls report nothing back.
 */
package app.sync;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The remote side of the sync, as the repository sees it; {@link FirestoreWebService} implements it.
 */
public interface SyncWebService extends SyncMarker {

    /**
     * The context comes as a WeakReference, so holding it does not keep the screen alive, and it
     * may already be cleared when read.
     */
    void sync(WeakReference<Context> contextWeakReference, SyncListener syncListener, PhotoSyncManager pictureSyncManager, String logTag, Callback<Boolean> callback);

    void syncMeasurements(PhotoSyncManager pictureSyncManager, int profileId, SyncListener syncListener, Callback<Boolean> callback);

    /**
     * SyncManager treats a null user as nobody signed in and skips the step.
     */
    FirebaseUser getCurrentUser();

    void deleteProfileMeasurements(int profileId, Callback<Boolean> callback);

    void deleteProfile(int profileId, Callback<Boolean> callback);

    void deleteMeasurement(PhotoSyncManager pictureSyncManager, Measurement m, Callback<Boolean> callback);

    void postAppSettings(AppSettingsEntity appSettingsEntity, boolean forceUpdateData);

    void getAppSettings(boolean forceIt, Callback<AppSettingsEntity> callback);

    void getProfiles(Callback<List<Profile>> callback);

    void setResetOrRestoreInProgress(boolean value);

    void startListenToRemoteChanges(int profileId, SyncListener syncListener);

    /**
     * Unlike the other profile calls, this one takes the profile id as a String.
     */
    void getProfile(String profileId, Callback<Profile> callback);

    void stopListenToRemoteChanges();

    /**
     * Profile ids are long here and in getMeasurements and postMeasurements, but int in
     * syncMeasurements and the delete calls; an int id widens to long without loss.
     */
    void deleteMeasurementRecord(PhotoSyncManager pictureSyncManager, long profileId, int measurementId, List<String> measurementPictureUris, Callback<Boolean> callback);

    void goOffline(String logTagParam);

    void markOnline(String logTagParam);

    void getMeasurements(long profileId, Callback<List<Measurement>> callback);

    void postMeasurements(SyncListener syncListener, PhotoSyncManager pictureSyncManager, long profileId, List<Measurement> localMeasurements, Callback<Boolean> callback);
}

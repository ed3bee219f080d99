/*
 * Android view model for profiles: it serves a cached LiveData of one profile from the
 * repository's profile DAO and forwards profile updates. It also reads or counts purchases of a
 * consumable item on the signed-in user's Firestore account document through the repository's sync
 * manager. Both purchase calls fetch the account document and pass the outcome to a listener from
 * the sync package that carries the key and the caller's callback. A backup in progress is tracked
 * in cache under its key, and BackupConsumableCallback clears the entry when it completes.
 */
package app.backup.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.firebase.firestore.DocumentReference;
import com.valvino.bodydiary.datasource.model.Profile;

import app.activity.ExtraProfilesCheckListener;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.core.Result2;
import app.datasource.dao.ProfileDao;
import app.log.AppLogger;
import app.sync.ConsumableCountListener;
import app.sync.ConsumableCountReadListener;
import app.sync.FirestoreWebService;
import app.sync.SyncManager;

import app.util.StringHelper;

import java.util.HashMap;
import java.util.List;

public class ProfileViewModel extends androidx.lifecycle.AndroidViewModel {

    public static final String TAG = "h";

    /**
     * Taken once when the view model is created, so it may be null; the constructor logs that case
     * but does not recover.
     */
    public SyncListener repository = RepositoryImpl.instance;

    public LiveData<Profile> profile;

    public LiveData<List<Profile>> profiles;

    /**
     * Id of the profile held in profile, and the DAO it was read from, so observeProfile2 reloads
     * the profile only when the id changes or the database was reopened.
     */
    public int profileId = -1;

    /**
     * Compared by reference with the repository's current DAO on each observeProfile2 call.
     */
    private ProfileDao profileSource;

    /**
     * Temporary values kept while this view model lives.
     */
    public HashMap<String, Object> cache;

    public ProfileViewModel(Application application) {
        super(application);

        StringHelper.logStrAppend(StringHelper.newBuilderStr("ProfileViewModel()"), repository == null ? " repository == null" : "", TAG);
    }

    @Override
    public void onCleared() {
        AppLogger.logDebug(TAG, "onCleared()");
    }

    /**
     * With no signed-in user, the listener, if any, receives a failed Result2 with the message
     * "user is null". Otherwise the account document is read and ConsumableCountReadListener
     * handles the outcome.
     */
    public void getBackupConsumableInAppPurchase(String key, Callback listener) {
        SyncManager webService = (SyncManager) ((RepositoryImpl) repository).syncManager;
        String hint = "getBackupConsumableInAppPurchase " + key;
        if (webService.getCurrentUser() != null) {
            webService.getAccountDocument(webService.getCurrentUser()).get().addOnCompleteListener(webService.createDocumentSuccessListener(hint + " get userRootDoc ", new ConsumableCountReadListener(webService, key, hint, listener)));
        } else {
            AppLogger.logError(FirestoreWebService.logTag, hint + " FAILED because user is null");
            if (listener != null) {
                Result2 result = new Result2<>(false, "user is null");
                ((ExtraProfilesCheckListener) listener).onComplete(result);
            }
        }
    }

    /**
     * Counts one more purchase of the consumable on the signed-in account, where
     * getBackupConsumableInAppPurchase reads it; a backup of the same key already running is not
     * started twice (BackupConsumableCallback clears the key).
     */
    public void backupConsumableInAppPurchase(String key, Callback listener) {
        SyncManager webService = (SyncManager) ((RepositoryImpl) repository).syncManager;
        String hint = "backupConsumableInAppPurchase " + key;
        // Here listener is called without a null check, so callers pass one.
        if (webService.getCurrentUser() == null) {
            AppLogger.logError(FirestoreWebService.logTag, hint + " FAILED because user is null");
            listener.onComplete(new Result2<>(false, "user is null"));
            return;
        }
        // The map is created on the first backup; a call whose key is still present returns
        // without starting a backup or calling its listener.
        if (cache == null) {
            cache = new HashMap<>();
        } else if (cache.containsKey(key)) {
            return;
        }
        cache.put(key, listener);
        // The same account document reference is read here and handed to ConsumableCountListener
        // along with the callback that clears the key.
        DocumentReference accountDoc = webService.getAccountDocument(webService.getCurrentUser());
        accountDoc.get().addOnCompleteListener(webService.createDocumentSuccessListener(hint + " get userRootDoc ",
                new ConsumableCountListener(webService, hint, key, accountDoc, new BackupConsumableCallback(this, key, listener))));
    }

    public void observeProfile2(LifecycleOwner owner, int profileId, Observer<? super Profile> observer) {

        AppLogger.logDebug(TAG, StringHelper.newBuilderStr("observeProfile() ").append(observer.hashCode()).toString());

        ProfileDao dao = ((RepositoryImpl) repository).profileDao;
        if (profile == null || this.profileId != profileId || profileSource != dao) {

            profile = dao.get(profileId);
            this.profileId = profileId;
            profileSource = dao;
        }

        // Observers are added to whichever LiveData is current, so after a reload an earlier
        // observer stays on the old LiveData.
        profile.observe(owner, observer);
    }

    public void removeProfileObservers(Observer<? super Profile> observer) {

        if (profile != null) {

            AppLogger.logDebug(TAG, StringHelper.newBuilderStr("removeObservers() ").append(observer.hashCode()).toString());
            profile.removeObserver(observer);
        }
    }

    /**
     * No completion callback is passed to the repository.
     */
    public void updateProfile(Profile profile) {
        ((RepositoryImpl) repository).updateProfile(profile, null);
    }
}

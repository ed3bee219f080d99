package app.cloud.jobs;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.core.Callback;

import app.log.AppLogger;

public class StorageUtils {
    public static final String TAG = "o";

    public static void deletePhoto(int type, int profileId, String uriStr,
                                    Callback<Boolean> callback) {
        String tag = "deleteFromUri() profileId: " + profileId + ", type: " + type + " ";
        AppLogger.logInfo(TAG, tag + "[ start ]");
        // TextUtils.isEmpty covers both null and empty input, so a missing URI fails at once with
        // false and never touches storage.
        if (TextUtils.isEmpty(uriStr)) {
            String msg = tag + " uri is empty [ end ]";
            if (AppLogger.crashlyticsEnabled) {
                // forwarded to the crash reporter
                AppLogger.crashlytics.log(TAG + ": " + msg);
            }
            callback.onComplete(false);
        } else {
            StorageReference photoRef = null;
            // Any type other than 0 or 1 leaves photoRef null, and that case is handled below.
            if (type == 0) { // measurement photo
                photoRef = getMeasurementPhotoRef(profileId, Uri.parse(uriStr));
            } else if (type == 1) { // profile photo
                photoRef = getProfilePhotoRef(profileId, Uri.parse(uriStr));
            }
            if (photoRef == null) {
                String msg = tag + "failed! photoRef is null, check type: " + type + " [ end ]";
				if (AppLogger.crashlyticsEnabled) {
					// forwarded to the crash reporter
					AppLogger.crashlytics.log(TAG + ": " + msg);
				}
            } else {
                // The three listeners share one tag and callback, so each delete reports one of
                // true or false to the callback.
                photoRef.delete()
                        .addOnSuccessListener(new StorageSuccessListener(tag, callback))
                        .addOnCanceledListener(new StorageCanceledListener(tag, callback))
                        .addOnFailureListener(new StorageFailureListener(tag, callback));
            }
        }
    }

    /**
     * Only the last path segment of the local URI is used. For example, a URI ending in
     * /a/b/img.jpg maps to measurements_photos/img.jpg.
     */
    public static StorageReference getMeasurementPhotoRef(int profileId, Uri uri) {
        return getAccountProfileRef(profileId)
                .child("measurements_photos")
                .child(uri.getLastPathSegment());
    }

    public static StorageReference getProfilePhotoRef(int profileId, Uri uri) {
        return getAccountProfileRef(profileId)
                .child("profiles_photos")
                .child(uri.getLastPathSegment());
    }

    /**
     * This needs a signed-in Firebase user, because getCurrentUser() returns null otherwise and
     * getUid() would throw. For id 5 the path ends in profile_5.
     */
    public static StorageReference getAccountProfileRef(int id) {
        return FirebaseStorage.getInstance()
                .getReference()
                .child("accounts")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("profile_" + id);
    }
}

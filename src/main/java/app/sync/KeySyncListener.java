package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.utils.BackupUtilsBD;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.KeyGenerator;

import app.core.Callback;
import app.log.AppLogger;
import app.support.AesFileCipher;
import app.support.StartupLogger;

public final class KeySyncListener implements OnSuccessListener {
    public final DocumentReference keyDocument;
    public final Callback callback;

    public KeySyncListener(DocumentReference keyDocument, Callback callback) {
        this.keyDocument = keyDocument;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        DocumentReference keyDocument = this.keyDocument;
        Callback callback = this.callback;
        // The value passed in is a Task, the way TaskResultHandler hands its task to success
        // listeners, so the snapshot is read from its result.
        Task task = (Task) result;
        AppLogger.logInfo(SyncManager.logTag, "syncKey() [ end ]");
        DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
        boolean exists = snapshot.exists();
        String key = null;
        if (!exists) {
            // No key stored remotely yet: create a new AES key and store it obfuscated
            String cipherTag = AesFileCipher.TAG;
            AppLogger.logAtLevel(3, cipherTag, "newObfuscatedKey()");
            SecureRandom random = new SecureRandom();
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256, random);
                Key secretKey = generator.generateKey();
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    // Without a signed-in user no key is produced and key stays null.
                    key = BackupUtilsBD.obfuscateKey(user.getUid(), secretKey.getEncoded());
                } else {
                    AppLogger.logError(cipherTag, "Failed to set create key, user is null");
                }
            } catch (NoSuchAlgorithmException e) {
                // If AES is unavailable the key also stays null, and the exception is recorded
                // only when Crashlytics reporting is on.
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(AesFileCipher.TAG);
                }
            }

            HashMap keyData = new HashMap<>();
            // The map is written even when key is still null, so the stored document then holds a
            // null key.
            keyData.put("key", key);
            keyDocument.set(keyData).addOnCompleteListener(new CallbackNotifier(callback));
        } else {
            // Only this branch sets App.cachedKey; a newly generated key is not cached here.
            App.cachedKey = snapshot.getString("key");
            callback.onComplete(null);
        }
    }
}

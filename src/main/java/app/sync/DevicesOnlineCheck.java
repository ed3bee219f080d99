/*
 * Reads the current user's document for this device in the account's devices collection and routes
 * the fetched snapshot to a LastAccessCallback around the stored callback, through the manager's
 * document success listener. The incoming result is ignored.
 */
package app.sync;

import com.google.firebase.firestore.DocumentReference;

import app.core.Callback;
import app.core.Result2;

public final class DevicesOnlineCheck implements Callback {
    public final SyncManager syncManager;
    public final String deviceId;
    public final Callback callback;

    public DevicesOnlineCheck(SyncManager syncManager, String deviceId, Callback callback) {
        this.syncManager = syncManager;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        SyncManager syncManager = this.syncManager;
        String deviceId = this.deviceId;
        Callback callback = this.callback;
        Result2 unused = (Result2) result;
        DocumentReference accountDocument = syncManager.getAccountDocument(syncManager.getCurrentUser());
        // The read is asynchronous, so the stored callback is not reached before onComplete
        // returns.
        accountDocument.collection("devices").document(deviceId).get().addOnCompleteListener(syncManager.createDocumentSuccessListener("checkDevicesOnline ", new LastAccessCallback(callback)));
    }
}

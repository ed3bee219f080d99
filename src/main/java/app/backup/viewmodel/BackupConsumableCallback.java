/*
 * Completion hook for a consumable backup started by
 * ProfileViewModel.backupConsumableInAppPurchase. It logs, releases the backup key and forwards
 * the result.
 */
package app.backup.viewmodel;

import app.core.Callback;
import app.core.Result2;

import app.util.StringHelper;

public final class BackupConsumableCallback implements Callback {
    public final ProfileViewModel viewModel;

    public final String backupKey;

    public final Callback callback;

    public BackupConsumableCallback(ProfileViewModel viewModel, String key2, Callback callback2) {
        this.viewModel = viewModel;
        this.backupKey = key2;
        this.callback = callback2;
    }

    @Override
    public final void onComplete(Object obj) {
        final Callback callback = this.callback;
        String logTag = ProfileViewModel.TAG;
        StringHelper.logConcatTwo("backupConsumableInAppPurchase onComplete() ", this.backupKey, logTag);
        // Removing the key lets a later backupConsumableInAppPurchase call with the same key run
        // again; until then such calls return early.
        this.viewModel.cache.remove(this.backupKey);
        if (callback != null) {
            callback.onComplete((Result2) obj);
        }
    }
}

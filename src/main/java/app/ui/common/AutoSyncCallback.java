/*
 * Handles a Boolean result about auto sync. True starts sign-in on the billing activity. False
 * turns auto sync off in settings and shows a toast saying it was disabled.
 */
package app.ui.common;

import app.core.Callback;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;

public final class AutoSyncCallback implements Callback {
    public final BaseBillingActivity owner;

    public AutoSyncCallback(BaseBillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Object obj) {
        Boolean enabled = (Boolean) obj;
        if (enabled) {
            this.owner.startSignIn(true);
        } else {
            AppSettings.setAutoSync(false);
            this.owner.showToastResId(R.string.auto_sync_has_been_disabled);
        }
    }
}

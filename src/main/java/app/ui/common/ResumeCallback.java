/*
 * Adapter that turns a Callback completion into the activity's flow for buying extra profiles
 * after sign-in.
 */
package app.ui.common;

import app.core.Callback;

/**
 * Ignores the result and always calls onSignedInToBuyExtraProfiles.
 */
public final class ResumeCallback implements Callback<Boolean> {

    /**
     * Held for the callback's lifetime, so the activity stays reachable until the callback is
     * released.
     */
    public final BaseBillingActivity activity;

    public ResumeCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        activity.onSignedInToBuyExtraProfiles();
    }

}

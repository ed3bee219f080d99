/*
 * Adapter that turns a Callback completion into the activity's sign-out step, so a premium refresh
 * can be chained straight into it.
 */
package app.ui.common;

import app.core.Callback;

/**
 * Ignores the result and always calls onSignedOut(true, false).
 */
public final class PremiumRefreshCallback implements Callback<Boolean> {

    /**
     * Held for the callback's lifetime, so the activity stays reachable until the callback is
     * released.
     */
    public final BaseBillingActivity activity;

    public PremiumRefreshCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        activity.onSignedOut(true, false);
    }

}

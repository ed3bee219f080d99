/*
 * Relays full-screen ad events from the ads SDK to the owning controller's adListener, and returns
 * the controller to idle when the ad ends. Dismissal and failure to show both end with
 * owner.reset2(), which drops the listener, sets the state to NONE, removes the pending unit id
 * preference and clears the ad.
 */
package app.ads.controllers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.log.AppLogger;

public class FullScreenCallback extends FullScreenContentCallback {
    public final AdController owner;

    public FullScreenCallback(AdController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppLogger.logDebug(owner.tag, "onAdDismissedFullScreenContent()");

        // The listener is called first because reset2() sets adListener to null.
        if (owner.adListener != null) owner.adListener.onAdClosed();
        owner.reset2(); // Only when ad shown and dismissed.
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        owner.logError("onAdFailedToShowFullScreenContent()", adError);
        // Passes null rather than the AdError; AdEventListener logs a null error as unknown.
        if (owner.adListener != null) owner.adListener.onAdFailedToLoad(null);
        owner.reset2();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AppLogger.logDebug(owner.tag, "onAdImpression()");

        if (owner.adListener != null) owner.adListener.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AppLogger.logDebug(owner.tag, "onAdShowedFullScreenContent()");

        if (owner.adListener != null) owner.adListener.onAdOpened();
    }
}

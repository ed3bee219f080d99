package app.ads.controllers;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.valvino.bodydiary.App;

import app.ads.listeners.AdEventListener;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

/**
 * Base ad controller driven by {@link AdState}: subclasses load, show and clear the ad.
 */
public abstract class AdController {
    public final String tag;
    public final AdHost host;
    public final int maxFailures;
    /**
     * Counts consecutive load failures; onLoaded2 sets it back to 0.
     */
    public int failCount;
    public AdEventListener adListener;
    public AdState state;
    public Handler handler;

    public AdController(String tag, int maxFailures, AdHost host) {
        this.tag = tag;
        this.maxFailures = maxFailures;
        this.host = host;
        this.state = AdState.NONE;
    }

    /**
     * Activity used to load and show the ad.
     *
     * @see AdHost#getHostActivity()
     */
    public Activity getActivity() {
        return host.getHostActivity();
    }

    // Methods that to be override by each sub class. Shared state machine is always the same.

    public abstract void load2(int unitId);

    public boolean isLoaded() {
        return state == AdState.LOADED;
    }

    public abstract void clearAd();

    public abstract void show2();

    /**
     * Retries at once until failCount passes maxFailures; for example, with maxFailures 2 the
     * third failure gives up, so there are three loads in all.
     */
    public void handleLoadFailure(final int unitId, final LoadAdError adError) {
        AppLogger.logDebug(
                this.tag,
                "onFailedToLoad() failCount: " + this.failCount + ", max: " + maxFailures
        );

        // The increment comes before the comparison, so maxFailures counts retries after the first
        // load.
        if (++this.failCount > this.maxFailures) { // If we already tried max times, give up and report it.
            logError("onFailedToLoad()", adError);
            if (this.adListener != null) this.adListener.onAdFailedToLoad(adError);
            // Giving up clears the listener, the pending unit id and the ad, so the next refresh3
            // starts from NONE.
            reset2(); // Only if loading failed and maxed out attempts.
        } else {
            load2(unitId);
        }
    }

    public void onLoaded2() {
        // Loaded now, so previous failures no longer count.
        this.failCount = 0;
        this.state = AdState.LOADED;

        if (this.adListener != null) {
            adListener.onAdLoaded();
        } else {
            AppLogger.logAtLevel(Log.DEBUG, tag, "onLoaded() adListener is null!");
        }
    }

    /**
     * Pass -1 to read the pending interstitial unit id from preferences; only a unit read that way
     * is shown at once when already loaded.
     */
    public void refresh3(int unitId) {
        // When the host is gone, or the run is skipped for the test lab, the listener hears the ad
        // closed and the controller resets.
        if (App.skipIfTestLab(tag, "refresh()") || host.isDestroyed()) {
            AppLogger.logAtLevel(Log.DEBUG, tag, "refresh() remove it");
            if (this.adListener != null) this.adListener.onAdClosed();
            reset2();
            return;
        }

        boolean pending = false;
        int finalUnitId;
        // Interstitial can pass it's pending unit id to us so we don't need to read it.
        // Otherwise, if it passes -1 we get it here from preferences.
        if (unitId == -1) {
            finalUnitId = Prefs.getInt("com.valvino.bodydiary.PENDING_INTERSTITIAL_AD_TO_SHOW", -1);
            pending = finalUnitId != -1;
            AppLogger.logDebug(tag, "refresh() pending " + pending + ", state: " + state);
        } else {
            finalUnitId = unitId;
        }

        boolean valid = false;
        if (finalUnitId != -1) {
            try {
                // A unit id is a string resource; a missing or empty string makes refresh3 return
                // without loading or showing.
                String unitIdCheck = host.getHostActivity().getString(finalUnitId);
                valid = !TextUtils.isEmpty(unitIdCheck);
            } catch (Exception ignored) {
                AppLogger.logThrowable(tag, ignored);
            }
        }

        if (!valid) {
            return;
        }

        AppLogger.logDebug(tag, "refresh() " + state);
        switch (state) {
            case LOADED:
                // We can show loaded interstitial here now.
                if (pending) show2();
                break;
            case NONE: // Ready for loading ad.
                load2(finalUnitId);
                break;
            // LOADING and SHOWING are left as they are, so a refresh during a load or a show does
            // nothing.
            case LOADING:
            case SHOWING:
        }
    }

    /**
     * Reports go to Crashlytics only when it is enabled; an error with code 0 is never reported.
     */
    public void logError(final String title, final AdError adError) {
        String message = title;
        // Skip AdError code 0 (reported when user goes offline).
        if (adError != null && adError.getCode() == 0) {
            return;
        }

        if (adError != null) {
            message = title + ", AdError: " + adError.toString();
        }

        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(message, AppLogger.crashlytics);
            AppLogger.sendReports(tag);
        }
    }

    /**
     * The pending unit id is removed on every reset, so a reset ad is never shown later from
     * preferences.
     */
    public void reset2() {
        AppLogger.logDebug(tag, "reset()");
        this.adListener = null;
        this.state = AdState.NONE;
        AppLogger.logDebug(tag, "setPendingUnitId() -1");
        Prefs.remove("com.valvino.bodydiary.PENDING_INTERSTITIAL_AD_TO_SHOW");
        clearAd();
    }
}

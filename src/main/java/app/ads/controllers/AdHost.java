package app.ads.controllers;

import android.app.Activity;

/**
 * Supplies the activity and lifecycle check that the controller uses to load and show ads.
 */
public interface AdHost {
    /**
     * If host activity is destroyed controller will drop the ad.
     */
    boolean isDestroyed();

    /**
     * Activity used to load and show the ad.
     */
    Activity getHostActivity();

    /**
     * True when no ads may be shown for this host.
     */
    boolean isAdFree();
}

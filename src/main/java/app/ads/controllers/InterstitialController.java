/*
 * Loads and shows one interstitial ad through the ads SDK, on top of AdController's state machine.
 * load2 sets LOADING and starts a request whose callbacks act only while the state is still
 * LOADING. A success stores the ad, attaches a FullScreenCallback and calls onLoaded2; a failure
 * goes to handleLoadFailure to retry or give up. show2 works only from LOADED, and the
 * FullScreenCallback resets the controller once the ad is dismissed or fails to show.
 */
package app.ads.controllers;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valvino.bodydiary.App;

import app.log.AppLogger;

public class InterstitialController extends AdController {
    public InterstitialAd interstitialAd;
    public long loadStartTime;

    public InterstitialController(String tag, int maxFailures, AdHost host) {
        // The class name is appended to the tag, so "home" becomes "home.InterstitialController".
        super(tag + "." + InterstitialController.class.getSimpleName(), maxFailures, host);
    }

    @Override
    public void load2(final int unitId) {
        AppLogger.logInfo(tag, "load() " + state);
        // Set before the request so the callbacks can tell a live request from one abandoned by
        // reset2(), which puts the state back to NONE.
        state = AdState.LOADING;

        loadStartTime = System.currentTimeMillis();

        InterstitialAd.load(getActivity(), host.getHostActivity().getString(unitId), ((App) getActivity().getApplication()).getAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AppLogger.log(
                                Log.DEBUG, tag, "onAdFailedToLoad() " + state + ", elapsedTime: " + (System.currentTimeMillis() - loadStartTime) + " ms", null, null
                        );

                        // If it is not loading we don't listen.
                        if (state == AdState.LOADING) {
                            // Each failure counts toward maxFailures: with maxFailures 2, the
                            // first two failures reload the same unitId and the third reports the
                            // error and resets.
                            handleLoadFailure(unitId, loadAdError);
                        } else {
                            AppLogger.logDebug(tag, "onAdFailedToLoad() SKIPPED");
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        AppLogger.logInfo(
                                tag, "onAdLoaded() " + state + ", elapsedTime: " + (System.currentTimeMillis() - loadStartTime) + " ms"
                        );

                        if (state == AdState.LOADING) {
                            InterstitialController.this.interstitialAd = interstitialAd;
                            InterstitialController.this.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(InterstitialController.this));
                            onLoaded2();
                        } else {
                            AppLogger.logDebug(tag, "onAdLoaded() SKIPPED");
                        }
                    }
                });
    }

    @Override
    public void clearAd() {
        interstitialAd = null;
    }

    @Override
    public void show2() {
        AppLogger.logDebug(tag, "show() " + state);

        if (state == AdState.LOADED) {
            // SHOWING makes refresh3 neither load nor show again while this ad is on screen.
            state = AdState.SHOWING;
            // And it will be cleared after closed.
            AppLogger.logInfo(tag, "show()");
            interstitialAd.show(getActivity());
        } else {
            logError("Tried to call show() but ad state is not loaded: " + state, null);
        }
    }

    public void showDelayed(int delayMillis) {
        if (delayMillis > 0) {
            AppLogger.logDebug(tag, "show() delay: " + delayMillis);
            // Created on first use and then reused; the no-argument constructor binds it to the
            // calling thread's Looper.
            if (handler == null) {
                handler = new Handler();
            }
            // show2 checks the state when the delay ends, so an ad reset in the meantime is only
            // logged, not shown.
            handler.postDelayed(this::show2, delayMillis);
        } else {
            show2();
        }
    }
}

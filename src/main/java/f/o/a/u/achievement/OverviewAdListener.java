/*
 * Interstitial ad callbacks for the new-measurement overview screen; each one first calls the base
 * listener and then updates the activity's shared state: the wait dialog, showAdBeforeLeaving, the
 * timeout task and closing. Closing, impression and failure all clear showAdBeforeLeaving, so
 * closing the screen does not wait for another ad. A load clears the timeout task's runnable and
 * shows the ad only if adRequested is set.
 */
package f.o.a.u.achievement;

import com.google.android.gms.ads.LoadAdError;
import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import app.ads.listeners.InterstitialAdListener;
import app.log.AppLogger;
import app.core.DialogUtils;
import app.core.DelayedTask;

public class OverviewAdListener extends InterstitialAdListener {

    public final OverviewNewMeasurementActivity activity;

    public OverviewAdListener(OverviewNewMeasurementActivity activity, String screenName) {
        super(screenName);
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DialogUtils.dismissDialogs(activity.waitDialog);
        activity.showAdBeforeLeaving = false;
        activity.closeScreen();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        DialogUtils.dismissDialogs(activity.waitDialog);
        activity.showAdBeforeLeaving = false;
        // A failed load closes the screen only when the activity was set to show the ad as soon as
        // it loaded; otherwise the user stays on the screen.
        if (activity.showAdWhenLoaded) {
            activity.closeScreen();
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        DialogUtils.dismissDialogs(activity.waitDialog);
        activity.showAdBeforeLeaving = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (null != activity.timeOutTask) {
            AppLogger.logDebug(OverviewNewMeasurementActivity.TAG, "stopTimeOut()");
            DelayedTask timeout = activity.timeOutTask;
            if (null != timeout) {
                timeout.runnable = null;
            }
        }

        if (activity.adRequested) {
            activity.interstitialAd.show2();
        }
    }
}

/*
 * Base listener for ad events that writes each callback to the log under its tag; subclasses add
 * counters on top. A load failure is logged with a readable name for its error code. Code 0 is
 * logged as no internet and a null error as unknown.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.log.AppLogger;

public class AdEventListener extends AdListener {
    public final String tag;

    /**
     * The tag is used as given; the subclasses add their own prefix before passing it here.
     */
    public AdEventListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AppLogger.logInfo(tag,"onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AppLogger.logInfo(tag,"onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The superclass is called before the null check, so it also receives null errors.
        super.onAdFailedToLoad(loadAdError);

        // Full screen callbacks report a failure to show without an error.
        if (loadAdError == null) {
            AppLogger.logAtLevel(Log.DEBUG, tag, "onAdFailedToLoad: Unknown error");
            return;
        }

        if (loadAdError.getCode() == 0) {
            AppLogger.logAtLevel(Log.DEBUG, tag,"onAdFailedToLoad: NO INTERNET");
        } else {
            String errorName;
            // Codes not listed fall to "Unknown error"; the full error text is appended to the log
            // line either way.
            switch (loadAdError.getCode()) {
                case 0:
                    errorName = "ERROR_CODE_INTERNAL_ERROR";
                    break;
                case 1:
                    errorName = "ERROR_CODE_INVALID_REQUEST";
                    break;
                case 2:
                    errorName = "ERROR_CODE_NETWORK_ERROR";
                    break;
                case 3:
                    errorName = "ERROR_CODE_NO_FILL";
                    break;
                case 8:
                    errorName = "ERROR_CODE_APP_ID_MISSING";
                    break;
                case 9:
                    errorName = "ERROR_CODE_MEDIATION_NO_FILL";
                    break;
                case 10:
                    errorName = "ERROR_CODE_REQUEST_ID_MISMATCH";
                    break;
                default:
                    errorName = "Unknown error";
                    break;
            }
            AppLogger.logAtLevel(Log.DEBUG, tag,"onAdFailedToLoad: " + errorName + "\n" +loadAdError.toString());
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AppLogger.logInfo(tag,"onAdImpression");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Logged at debug level, while the other events use info.
        AppLogger.logDebug(tag,"onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AppLogger.logInfo(tag,"onAdOpened");
    }
}

package app.ui.common;

import app.log.AppLogger;

/**
 * Posted while the billing manager is still connecting: the price check is tried again.
 */
public final class PostponedBillingRunnable implements Runnable {
    public final BaseBillingActivity owner;

    public PostponedBillingRunnable(BaseBillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppLogger.logAtLevel(3, BaseBillingActivity.logTag, "postpone billing action because billing manager is still connecting");
        this.owner.checkPrices(true);
    }
}

/*
 * Runs after an expired special offer has been deleted. Unless the activity is finishing, it
 * consumes the offer's flag product, clears the activity's special-offer flag and refreshes the
 * sale view.
 */
package app.activity;

import com.valvino.bodydiary.datasource.model.SpecialOffer;
import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;
import app.log.AppLogger;

public final class SpecialOfferDeletedListener implements Callback {
    public final MainActivity activity;
    public final SpecialOffer offer;

    @Override
    public final void onComplete(Object obj) {
        MainActivity activity = this.activity;
        SpecialOffer specialOffer = this.offer;
        // The finishing check guards all three steps, so nothing is consumed or redrawn while the
        // activity is closing.
        if (!activity.isFinishing()) {
            activity.consumePurchase(specialOffer.getFlagSkuId());
            AppLogger.logInfo(MainActivity.TAG, "onComplete() DELETED expired special offer -> refreshSaleView()");
            activity.hasSpecialOffer = false;
            activity.refreshSaleView();
        }
    }

    public SpecialOfferDeletedListener(MainActivity mainActivity, SpecialOffer specialOffer) {
        this.activity = mainActivity;
        this.offer = specialOffer;
    }
}

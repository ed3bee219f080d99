/*
 * Refreshes MainActivity's sale view when an asynchronous task completes and ignores the result
 * value. SaleOfferListener uses it after saving a newly seen offer.
 */
package app.activity;

import app.common.core.OnCompleteListener;

import com.valvino.bodydiary.view.MainActivity;

public final class RefreshAfterCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public RefreshAfterCompleteListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final Void res) {
        this.activity.updateSaleView();
    }
}

/*
 * Reconciles a newly obtained special offer with the stored copy. With nothing stored, it stamps a
 * one-day expiry, publishes the offer to SkuCatalog and saves it, then refreshes once saving
 * completes. A stored offer that has expired is removed from the catalog and deleted. Otherwise
 * the stored copy is published and the view is refreshed at once. Nothing happens while the
 * activity is finishing.
 */
package app.activity;

import com.valvino.bodydiary.datasource.model.SpecialOffer;
import com.valvino.bodydiary.view.MainActivity;

import app.common.core.OnCompleteListener;
import app.log.AppLogger;
import app.async.DeleteIdsTask;
import app.async.SpecialOfferSaveTask;
import app.backup.profile.RepositoryImpl;
import app.offers.SkuCatalog;
import app.backup.viewmodel.ProfileViewModel;

public final class SaleOfferListener implements OnCompleteListener<SpecialOffer> {
    public final MainActivity activity;
    public final SpecialOffer offer;

    public SaleOfferListener(MainActivity activity, SpecialOffer offer) {
        this.activity = activity;
        this.offer = offer;
    }

    @Override
    public void onComplete(SpecialOffer storedOffer) {
        final MainActivity activity = this.activity;
        final SpecialOffer offer = this.offer;

        if (!activity.isFinishing()) {
            final String TAG = MainActivity.TAG;
            AppLogger.logInfo(TAG, "refreshSaleView() found " + storedOffer);

            if (storedOffer == null) {
                // if it was not stored:

                // 1. set our expiration date
                final long oneDay = 1000 * 60 * 60 * 24; // 1 day in ms
                // The expiry is counted from the first time the offer is seen here, and the stored
                // copy keeps that end time on later checks.
                offer.setEndTimestamp(System.currentTimeMillis() + oneDay);
                // 2. put it in skucatalog
                SkuCatalog.getInstance().specialOffer = offer;
                // 3. save it
                final ProfileViewModel profileViewModel = activity.profileViewModel;
                final RefreshAfterCompleteListener listener = new RefreshAfterCompleteListener(activity);
                final RepositoryImpl repository = (RepositoryImpl) profileViewModel.repository;
                new SpecialOfferSaveTask(repository.specialOfferDao, listener).execute(new SpecialOffer[]{offer});
            } else if (storedOffer.isExpired()) {
                // The catalog entry is cleared before the delete task runs, so the offer stops
                // being published even while deletion is pending.
                SkuCatalog.getInstance().specialOffer = null;
                // if it is expired, forget it.
                AppLogger.logAtLevel(3, TAG, "refreshSaleView() OFFER EXPIRED deleting it: " + offer);

                final ProfileViewModel profileViewModel = activity.profileViewModel;
                // The id to delete is read from the offer passed to the constructor, not from
                // storedOffer.
                final String flagSkuId = offer.getFlagSkuId();
                final SpecialOfferDeletedListener listener = new SpecialOfferDeletedListener(activity, offer);
                final RepositoryImpl repository = (RepositoryImpl) profileViewModel.repository;
                new DeleteIdsTask(repository.specialOfferDao, listener).execute(new String[]{flagSkuId});
            } else {
                // if it was already with, put it in skucatalog, so it's always uptodate!
                SkuCatalog.getInstance().specialOffer = storedOffer;

                // Nothing needs saving in this branch, so the sale view is refreshed immediately.
                activity.updateSaleView();
            }
        }
    }
}

/*
 * Walks an unpaid user without a store through the premium screens. The path runs from About's
 * go-premium dialog to the feature tour, then to the plans, then to the aborted-subscription
 * screen after a cancel, and also covers the donation row. Activities started for a result are
 * built from the intent that Robolectric recorded. They are then driven by clicks and by advancing
 * the main looper with Store.idle, so that delayed work such as animations and price queries can
 * run.
 */
package com.valvino.bodydiary.premium;

import static com.valvino.bodydiary.premium.Store.idle;
import static com.valvino.bodydiary.premium.Store.purchase;
import static com.valvino.bodydiary.premium.Store.result;
import static com.valvino.bodydiary.premium.Store.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.menu.about.AboutActivity;
import com.valvino.bodydiary.view.premium.SubscribeActivity;
import com.valvino.bodydiary.view.premium.aborted.AbortedSubscriptionActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.dialog.AppDialog;
import app.offers.SkuCatalog;

/** The go-premium tour, the plans and the donation, as an unpaid user without a store meets them. */
@RunWith(PhoneTestRunner.class)
public class PremiumScreensTest {

    @Before
    public void user() throws Exception {
        Store.freshUserWithProfile();
    }

    @Test
    public void thePremiumDialogLeadsToTheFeatureTourWhichOpensThePlans() {
        AboutActivity about = start(AboutActivity.class);
        about.showGoPremiumDialog();
        ((AppDialog) about.customDialog).firstButton.performClick();
        // The click posts the start of the next activity, and idling runs that post before the
        // started intent is read.
        idle(0);
        ShadowActivity.IntentForResult tour = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(2008, tour.requestCode);

        GoPremiumActivity goPremium = Robolectric.buildActivity(GoPremiumActivity.class, tour.intent).setup().get();
        // The tour lists 13 feature rows.
        assertEquals(13, goPremium.featuresRv.getAdapter().getItemCount());
        assertEquals(goPremium.getString(R.string.start_free_trial), goPremium.startFreeTrialBtn.getText().toString());
        assertEquals(View.VISIBLE, goPremium.seeAllOfferBtn.getVisibility());
        assertEquals(View.GONE, goPremium.answer1Tv.getVisibility());
        goPremium.findViewById(R.id.prm_question_1_header).performClick();
        // A second of looper time lets the answer's expand finish before its visibility is read.
        idle(1000);
        assertEquals(View.VISIBLE, goPremium.answer1Tv.getVisibility());

        goPremium.startFreeTrialBtn.performClick();
        ShadowActivity.IntentForResult plans = shadowOf(goPremium).getNextStartedActivityForResult();
        assertEquals(SubscribeActivity.class.getName(), plans.intent.getComponent().getClassName());
        // The plans screen is answered with RESULT_OK under the tour's request code, and the tour
        // then finishes.
        goPremium.onActivityResult(2008, Activity.RESULT_OK, new Intent());
        assertTrue(goPremium.isFinishing());
    }

    @Test
    public void withoutStorePricesThePlansAskToRefreshAndNothingCanBeBought() {
        SubscribeActivity plans = start(SubscribeActivity.class);
        // With billing unavailable no prices arrive, so after the wait the plans show the
        // refreshing group in place of the offers.
        idle(1000);
        assertEquals(View.VISIBLE, plans.refreshingGroup.getVisibility());
        assertEquals(View.GONE, plans.offerContainer.getVisibility());
        assertEquals(plans.getString(R.string.refreshing_prices_make_sure_to_have_a_valid_internet_connection),
                plans.refreshingPricesTv.getText().toString());

        // Buying with no plan selected shows a toast and starts nothing.
        plans.button.performClick();
        idle(0);
        assertEquals(plans.getString(R.string.select_a_subscription_first), ShadowToast.getTextOfLatestToast());

        // A refresh shows the spinner and the loading text, but no subscription details reach the
        // catalog and the user stays unpaid.
        plans.refreshPriceBtn.performClick();
        assertEquals(View.VISIBLE, plans.refreshPb.getVisibility());
        assertEquals(plans.getString(R.string.loading), plans.refreshingPricesTv.getText().toString());
        assertNull(SkuCatalog.getInstance().subsSkuDetails);
        assertFalse(plans.premium);
    }

    @Test
    public void aPurchaseCancelledInTheStoreLeadsToTheAbortedSubscriptionScreen() {
        SubscribeActivity plans = start(SubscribeActivity.class);
        // A USER_CANCELED update followed by back leads to the aborted-subscription screen and
        // finishes the plans.
        plans.billingManager.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        plans.onBackPressed();
        assertEquals(AbortedSubscriptionActivity.class.getName(),
                shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plans.isFinishing());
    }

    @Test
    public void aDonationStillOwnedIsConsumedBeforeTheCoffeeIsBoughtAgain() throws Exception {
        // The donation SKU is still owned as a purchased item when the screen starts.
        SkuCatalog.getInstance().purchases = new ArrayList<>(Collections.singletonList(purchase("body_diary_donate_a_coffe", 0)));
        AboutActivity about = start(AboutActivity.class);
        // Child 1 of the options container is the donate row, and the next line checks its text to
        // confirm this.
        CallToActionView<?> donate = (CallToActionView<?>) about.optionsContainer.getChildAt(1);
        assertEquals(about.getString(R.string.donate_a_coffee), donate.textView.getText().toString());
        donate.performClick();
        // The loading dialog shows while the owned donation is handled and is gone after a second
        // of looper time.
        assertTrue(about.loadingDialog.isShowing());
        idle(1000);
        assertFalse(about.loadingDialog.isShowing());
        // Owning the donation does not grant premium.
        assertFalse(about.premium);
    }
}

/*
 * Drives AboutActivity's billing manager by hand and checks what follows: the premium and no-ads
 * flags, the values saved for the next session, the settings reset on expiry and the dialogs
 * shown. Each test builds the store's answers with Store, hands them to onPurchasesUpdated or to a
 * SkuQueryCallback, and then reads the activity and the process-wide SkuCatalog. Before each test
 * Store.freshUserWithProfile clears that singleton and invalidates the test database. Without that
 * reset, purchases or the illegal-app flag set by one test would carry into the next.
 */
package com.valvino.bodydiary.premium;

import static com.valvino.bodydiary.premium.Store.PREMIUM_IN_LAST_SESSION;
import static com.valvino.bodydiary.premium.Store.purchase;
import static com.valvino.bodydiary.premium.Store.result;
import static com.valvino.bodydiary.premium.Store.start;
import static com.valvino.bodydiary.premium.Store.title;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.SkuDetails;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.about.AboutActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import app.billing.task.SkuQueryCallback;
import app.dialog.AppDialog;
import app.offers.SkuCatalog;
import app.settings.DefaultSettings;

/**
 * The billing refresh that every billing screen runs (About here). There is no store on this host:
 * billing answers BILLING_UNAVAILABLE and nothing is bought; the store's later answers are given
 * to the billing library's own callbacks, and only a test's own call sets a purchase.
 */
@RunWith(PhoneTestRunner.class)
public class BillingStateTest {

    @Before
    public void user() throws Exception {
        // Runs before every test, so that no test sees a SkuCatalog filled by an earlier one.
        Store.freshUserWithProfile();
    }

    @Test
    public void withoutAStoreABillingScreenIsUnpaidAndAPurchaseThatDoesNotVerifyIsDropped() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        // The response code is the one the manager kept from its own connection attempt during
        // start().
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, about.billingManager.responseCode);
        assertFalse(about.premium);

        // the app holds no billing key, so no signature verifies: the purchase is not kept
        about.billingManager.onPurchasesUpdated(result(BillingResponseCode.OK),
                singletonList(purchase("bd_lifetime_69_99", 0)));
        // The update reported OK with one purchase, yet the catalog keeps none of it.
        assertTrue(SkuCatalog.getInstance().purchases.isEmpty());
        assertFalse(about.premium);
        // The default is true, so this passes only if the refresh actually wrote false under the
        // key, not if the key is absent.
        assertFalse(Prefs.getBoolean(PREMIUM_IN_LAST_SESSION, true));
        // The same write-and-check holds for the no-ads key, again with a default of true.
        assertFalse(Prefs.getBoolean("com.valvino.bodydiary.NO_ADS_IN_LAST_SESSION", true));
    }

    @Test
    public void aPurchaseSetByTheTestIsPremiumWithoutAdsAndIsSavedForTheNextSession() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        // The purchase goes straight into the manager's own list, so it skips the signature check
        // that dropped it in the previous test; the update below then carries null instead of a
        // new list.
        about.billingManager.purchases.add(purchase("bd_lifetime_69_99", 0));
        about.billingManager.onPurchasesUpdated(result(BillingResponseCode.OK), null);
        assertTrue(about.premium);
        assertTrue(about.noAds);
        // The defaults here are false, so only a stored true passes.
        assertTrue(Prefs.getBoolean(PREMIUM_IN_LAST_SESSION, false));
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.NO_ADS_IN_LAST_SESSION", false));
    }

    @Test
    public void expiryTurnsAutoSyncOffResetsFontAndThemeAndOffersThePlans() {
        // A premium previous session plus the empty purchase list at the update below is what
        // makes this run an expiry rather than a plain unpaid start.
        Prefs.putBoolean(PREMIUM_IN_LAST_SESSION, true);
        AppSettings.setAutoSync(true);
        AppSettings.setFont(Constants.Font.F1);
        // Theme 10 is a non-default value, so the reset to 0 asserted below is visible.
        AppSettings.setTheme(10);
        AboutActivity about = start(AboutActivity.class);

        about.billingManager.onPurchasesUpdated(result(BillingResponseCode.OK), emptyList());
        assertFalse(AppSettings.isAutoSyncEnabled());
        assertEquals(DefaultSettings.defaultFont, AppSettings.getFont());
        assertEquals(0, AppSettings.getTheme());
        assertFalse(Prefs.getBoolean(PREMIUM_IN_LAST_SESSION, true));
        // title() gives null when no dialog is showing, so this also checks that the expiry dialog
        // is open.
        assertEquals(about.getString(R.string.error_subscription_expired_title_msg), title(about.customDialog));

        ((AppDialog) about.customDialog).firstButton.performClick();
        // The dialog's first button starts the go-premium screen for a result, not with a plain
        // start.
        Intent next = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals(GoPremiumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void subscriptionDetailsThatDoNotVerifyMakeTheAppIllegal() throws Exception {
        Prefs.putBoolean(PREMIUM_IN_LAST_SESSION, true);
        AboutActivity about = start(AboutActivity.class);
        // Hands one subscription's details to the callback as if the store had answered the "subs"
        // query.
        new SkuQueryCallback(about.billingManager, "subs").handleSkuDetails(result(BillingResponseCode.OK),
                singletonList(new SkuDetails("{\"productId\":\"premium_1_month\",\"type\":\"subs\",\"price\":\"1\"}")));
        // The catalog marks the app as illegal and keeps no details for that product.
        assertTrue(SkuCatalog.getInstance().illegalApp);
        assertNull(SkuCatalog.getInstance().getSkuDetails("premium_1_month", "subs"));

        // from now on even a purchase counts for nothing
        about.billingManager.purchases.add(purchase("bd_lifetime_69_99", 0));
        about.billingManager.onPurchasesUpdated(result(BillingResponseCode.OK), null);
        // Once illegalApp is set, a purchase held by the manager no longer gives premium.
        assertFalse(about.premium);
        assertEquals(about.getString(R.string.error_illegal_app_title), title(about.customDialog));
        ((AppDialog) about.customDialog).firstButton.performClick();
        // The illegal-app dialog's first button starts a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void aPendingPaymentIsRemindedOnceADay() throws Exception {
        // State 4 marks the purchase as pending. It is put in the catalog before the activity
        // starts, so the first refresh already sees it.
        SkuCatalog.getInstance().purchases = new ArrayList<>(singletonList(purchase("premium_12_months", 4)));
        AboutActivity about = start(AboutActivity.class);
        assertFalse(about.premium);
        assertEquals(about.getString(R.string.dont_forget_to_pay), title(about.customDialog));
        // The reminder stores this timestamp when it is shown.
        assertTrue(Prefs.contains("com.valvino.bodydiary.LAST_PAYMENT_PENDING_REMINDER"));

        about.customDialog.dismiss();
        // A second refresh on the same day finds the stored timestamp and opens no dialog, so
        // title() returns null.
        about.refreshPurchases(false);
        assertNull(title(about.customDialog));
    }
}

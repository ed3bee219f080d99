/*
 * Tests the special offer opened by a purchased flag SKU. The main screen looks up or saves a
 * SpecialOffer row on background threads, shows the sale label while the offer's end timestamp
 * lies ahead, and deletes the row once it has passed. The plans screen, opened from the label,
 * shows a countdown and finishes when it runs out. Rows are read and inserted through off(), and
 * settle() alternates real sleeps with looper time so that the background results can reach the
 * screen. The flag purchase is put into SkuCatalog before each test.
 */
package com.valvino.bodydiary.premium;

import static com.valvino.bodydiary.premium.Store.idle;
import static com.valvino.bodydiary.premium.Store.purchase;
import static com.valvino.bodydiary.premium.Store.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.SpecialOffer;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.premium.SubscribeActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.backup.profile.RepositoryImpl;
import app.offers.SkuCatalog;

/**
 * The special offer that a purchased flag SKU opens: a stored row with a 24 h window, the sale
 * label on the main screen and the countdown on the plans, gone once the window is over.
 */
@RunWith(PhoneTestRunner.class)
public class SpecialOfferTest {

    /**
     * The flag SKU whose purchase opens the offer, and the key under which the offer row is
     * stored.
     */
    private static final String FLAG = "promo_bd_12m_7_99_then_24_99";

    @Before
    public void userWithTheFlagPurchase() throws Exception {
        Store.freshUserWithProfile();
        // Every test starts with the flag SKU bought, so the main screen has an offer to look up
        // or create.
        SkuCatalog.getInstance().purchases = new ArrayList<>(Collections.singletonList(purchase(FLAG, 0)));
    }

    private static <T> T off(Callable<T> work) throws Exception {
        // Runs the work on its own single thread and blocks until it ends; get() rethrows any
        // failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static SpecialOffer stored() throws Exception {
        // Reads the offer row stored under the flag SKU, or null once it has been deleted.
        return off(() -> RepositoryImpl.instance.specialOfferDao.getByFlagSkuId(FLAG));
    }

    /** The lookup and the save run on background threads; their answers come back to the screen. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms sleep and 100 ms of looper time, about one real second in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    /** The store's prices of the promo plan, as a test may give them: 7.99 the first year, then 24.99. */
    private static SubscribeActivity openPlansFromTheSaleLabel(MainActivity main) throws JSONException {
        // The prices are put into the catalog before the tap, because the plans screen reads them
        // when it opens.
        SkuCatalog.getInstance().subsSkuDetails = Collections.singletonList(new SkuDetails("{\"productId\":"
                + "\"bd_12m_7_99_then_24_99\",\"type\":\"subs\",\"price\":\"24.99\",\"price_amount_micros\":24990000,"
                + "\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1Y\",\"introductoryPrice\":\"7.99\","
                + "\"introductoryPriceAmountMicros\":7990000,\"introductoryPricePeriod\":\"P1Y\",\"introductoryPriceCycles\":1}"));
        main.saleLabelTv.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubscribeActivity plans = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        idle(1000);
        // Opened from the label, the plans show the special-offer title and the countdown.
        assertEquals(plans.getString(R.string.special_offer_for_you), plans.titleTv.getText().toString());
        assertEquals(View.VISIBLE, plans.saleCountDownView.getVisibility());
        return plans;
    }

    @Test
    public void aNewOfferGetsA24HourWindowWithTheSaleLabelAndTheCountdownOnThePlans() throws Exception {
        MainActivity main = start(MainActivity.class);
        settle();
        assertEquals(View.VISIBLE, main.saleLabelTv.getVisibility());
        // A new row ends 24 h after it was created. After the time spent in settle(), what is left
        // lies in the last hour of that range.
        long left = stored().getEndTimestamp() - System.currentTimeMillis();
        assertTrue(left > 23 * 3600000L && left <= 24 * 3600000L);

        SubscribeActivity plans = openPlansFromTheSaleLabel(main);
        // Less than 24 h remain, so the two hour digits read "23".
        assertEquals("23", plans.saleCountDownVH.hours1Tv.getText() + "" + plans.saleCountDownVH.hours2Tv.getText());
    }

    @Test
    public void whenTheCountdownOfAStoredOfferRunsOutThePlansClose() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        SpecialOffer running = new SpecialOffer(FLAG, "bd_12m_7_99_then_24_99", 68);
        // The stored offer ends 5 s from now, so it still counts as running when the main screen
        // starts.
        running.setEndTimestamp(System.currentTimeMillis() + 5000);
        off(() -> { RepositoryImpl.instance.specialOfferDao.insert(running); return null; });

        MainActivity main = start(MainActivity.class);
        settle();
        assertEquals(View.VISIBLE, main.saleLabelTv.getVisibility());
        SubscribeActivity plans = openPlansFromTheSaleLabel(main);
        assertFalse(plans.isFinishing());
        // Six seconds of looper time run past the 5 s end. The countdown then closes the plans and
        // clears the catalog's saleData.
        idle(6000);
        assertTrue(plans.isFinishing());
        assertNull(SkuCatalog.getInstance().saleData);
    }

    @Test
    public void afterItsWindowTheOfferIsDeletedAndTheLabelStaysHidden() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        SpecialOffer over = new SpecialOffer(FLAG, "bd_12m_7_99_then_24_99", 68);
        // This offer ended an hour before the main screen starts.
        over.setEndTimestamp(System.currentTimeMillis() - 3600000L);
        off(() -> { RepositoryImpl.instance.specialOfferDao.insert(over); return null; });

        MainActivity main = start(MainActivity.class);
        settle();
        // Starting the main screen deleted the expired row and set no offer in the catalog, the
        // activity or the label.
        assertNull(stored());
        assertNull(SkuCatalog.getInstance().specialOffer);
        assertFalse(main.hasSpecialOffer);
        assertEquals(View.GONE, main.saleLabelTv.getVisibility());
    }
}

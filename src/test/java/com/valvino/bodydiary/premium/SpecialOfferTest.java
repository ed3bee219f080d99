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

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.datasource.model.SpecialOffer;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.premium.SaleCountDownVH;
import com.valvino.bodydiary.view.premium.SubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

    private static final String FLAG = "promo_bd_12m_7_99_then_24_99";

    @Before
    public void userWithTheFlagPurchase() throws Exception {
        Store.freshUserWithProfile();
        SkuCatalog.getInstance().purchases = new ArrayList<>(Collections.singletonList(purchase(FLAG, 0)));
    }

    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static SpecialOffer stored() throws Exception {
        return off(() -> RepositoryImpl.instance.specialOfferDao.getByFlagSkuId(FLAG));
    }

    /** The lookup and the save run on background threads; their answers come back to the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    @Test
    public void withinItsWindowTheOfferShowsTheSaleLabelAndTheCountdown() throws Exception {
        MainActivity main = start(MainActivity.class);
        settle();
        assertEquals(View.VISIBLE, main.saleLabelTv.getVisibility());
        long left = stored().getEndTimestamp() - System.currentTimeMillis();
        assertTrue(left > 23 * 3600000L && left <= 24 * 3600000L);

        main.saleLabelTv.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubscribeActivity plans = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        // the countdown the plans bind to the end of a sale
        SaleCountDownVH countDown = new SaleCountDownVH(plans.saleCountDownView);
        countDown.bind(new Date(System.currentTimeMillis() + 3 * 3600000L + 5000), plans);
        idle(2000);
        assertEquals("03", countDown.hours1Tv.getText() + "" + countDown.hours2Tv.getText());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        System.out.println("DBG " + countDown.hours2Tv.getText() + countDown.seconds2Tv.getText() + " timer=" + countDown.countDownTimer + " l=" + countDown.listener + " t=" + System.currentTimeMillis() + " e=" + android.os.SystemClock.elapsedRealtime());
        idle(5000);
        System.out.println("DBG2 " + countDown.hours2Tv.getText() + countDown.seconds2Tv.getText() + " fin=" + plans.isFinishing());
        assertTrue(plans.isFinishing());
    }

    @Test
    public void afterItsWindowTheOfferIsDeletedAndTheLabelStaysHidden() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        SpecialOffer over = new SpecialOffer(FLAG, "bd_12m_7_99_then_24_99", 68);
        over.setEndTimestamp(System.currentTimeMillis() - 3600000L);
        off(() -> { RepositoryImpl.instance.specialOfferDao.insert(over); return null; });

        MainActivity main = start(MainActivity.class);
        settle();
        assertNull(stored());
        assertNull(SkuCatalog.getInstance().specialOffer);
        assertFalse(main.hasSpecialOffer);
        assertEquals(View.GONE, main.saleLabelTv.getVisibility());
    }
}

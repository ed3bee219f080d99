/*
 * Tests what an unpaid user is shown on the main screen and on a tool screen: the banner
 * container, prompt sheets keyed to the resume count, the delayed in-house ad and an interstitial
 * request, together with the promo work queued on the first run. The setup makes a fresh user with
 * a profile and marks the device online; a purchase stored in SkuCatalog before start() turns the
 * user into a paying one. The main screen's ActivityController is kept so that tests can pause and
 * resume it and then look up the prompt by PromptDialogs.TAG.
 */
package com.valvino.bodydiary.premium;

import static com.valvino.bodydiary.premium.Store.idle;
import static com.valvino.bodydiary.premium.Store.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdView;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.bottomsheet.ExportToExcelBottomSheetFragment;
import com.valvino.bodydiary.view.bottomsheet.RateUsBottomSheetFragment;
import com.valvino.bodydiary.view.bottomsheet.RemoveAdsBottomSheetFragment;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.tools.BmiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.controllers.AdState;
import app.offers.SkuCatalog;
import app.settings2.PromptDialogs;
import app.work.WorkScheduler;

/**
 * The banner and in-house ad of an unpaid user, the bottom sheets that the main screen's resume
 * count brings, and the new-user promo queued on the first run.
 */
@RunWith(PhoneTestRunner.class)
public class AdsAndPromptsTest {

    /**
     * Preference key under which the main screen's resume count is stored.
     */
    private static final String COUNT = "com.valvino.bodydiary.ON_RESUME_COUNT";

    /**
     * Set by start(); resumeAt and the tests call pause() and resume() on it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void user() throws Exception {
        Store.freshUserWithProfile();
        // A static flag, so it is set again before every test.
        App.hasInternet = true;
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        return main.get();
    }

    /** The prompt shown after the next resume of the main screen, if any. */
    private Fragment resumeAt(int count) {
        // Stores one less than the wanted count, so the resume that follows is expected to reach
        // it and show that count's sheet.
        Prefs.putInt(COUNT, count - 1);
        main.pause().resume();
        idle(0);
        return main.get().getSupportFragmentManager().findFragmentByTag(PromptDialogs.TAG);
    }

    @Test
    public void anUnpaidUserSeesTheBannerContainerWhichNoAdFills() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.adViewContainer.getVisibility());
        // The last child of the container must be the AdView itself, even though no ad fills it.
        assertTrue(activity.adViewContainer.getChildAt(activity.adViewContainer.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void aNoAdsUserDoesNotSeeIt() throws Exception {
        // Stores a single lifetime purchase before the screen starts, so the screen sees a paying
        // user from its first layout.
        SkuCatalog.getInstance().purchases = new ArrayList<>(Collections.singletonList(purchase("bd_lifetime_69_99", 0)));
        assertEquals(View.GONE, start().adViewContainer.getVisibility());
    }

    @Test
    public void eachResumeThresholdShowsItsSheetOnce() {
        start();
        int[] counts = {100, 150, 200};
        Class<?>[] sheets = {RateUsBottomSheetFragment.class, ExportToExcelBottomSheetFragment.class,
                RemoveAdsBottomSheetFragment.class};
        for (int i = 0; i < counts.length; i++) {
            Fragment sheet = resumeAt(counts[i]);
            // Counts 100, 150 and 200 bring the rate-us, export and remove-ads sheets in turn.
            assertEquals(sheets[i], sheet.getClass());
            ((DialogFragment) sheet).dismiss();
            idle(0);
            // After a dismissal the next resume, one past the threshold, must show no prompt.
            main.pause().resume();
            idle(0);
            assertNull(main.get().getSupportFragmentManager().findFragmentByTag(PromptDialogs.TAG));
        }
    }

    @Test
    public void aSheetDismissedWithDontRemindNeverShowsAgain() {
        start();
        DialogFragment excel = (DialogFragment) resumeAt(150);
        // The don't-remind button must store its flag, after which the same count 150 brings no
        // sheet.
        excel.getDialog().findViewById(R.id.bottom_sheet_don_t_remind_btn).performClick();
        idle(0);
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_EXPORT_TO_EXCEL", false));
        assertNull(resumeAt(150));
    }

    @Test
    public void aWeekAfterTheFirstRunTheHangingAdShowsAndItsClickOpensTheFeatureTour() {
        // The first run is set 8 days back, more than a week.
        Prefs.putLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", System.currentTimeMillis() - 8 * 86400000L);
        MainActivity activity = start();
        idle(2000);
        assertEquals(View.VISIBLE, activity.trickyAdMainIv.getVisibility());
        activity.trickyAdMainIv.performClick();
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(View.GONE, activity.trickyAdMainIv.getVisibility());
        // the next one waits a minute after a click
        main.pause().resume();
        idle(2000);
        // Two seconds after a resume that follows the click, the ad is still hidden.
        assertEquals(View.GONE, activity.trickyAdMainIv.getVisibility());
    }

    @Test
    public void theNewUserPromoIsScheduledOnFirstRunOnlyForAnUnpaidUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((App) app).initApp("test");
        // With premium stored for the last session, the first-run scheduling must queue no promo.
        Prefs.putBoolean(Store.PREMIUM_IN_LAST_SESSION, true);
        WorkScheduler.scheduleOnFirstRun(app);
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG_NEW_USER_PROMO_1").get().isEmpty());

        // Cleared so that the second call is not taken as already done, this time for an unpaid
        // user.
        Prefs.remove("com.valvino.bodydiary.IS_WORK_HELPER_INITIALIZED");
        Prefs.putBoolean(Store.PREMIUM_IN_LAST_SESSION, false);
        WorkScheduler.scheduleOnFirstRun(app);
        // Exactly one unique work under the second promo name is expected.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG_NEW_USER_PROMO_2").get().size());
    }

    @Test
    public void anInterstitialRequestEndsInTheStandInsFailureAndTheControllerGivesUp() {
        BmiActivity bmi = Store.start(BmiActivity.class);
        // the screens' unit ids are blank here (hidden values) and request nothing: any named unit does
        bmi.interstitialAdManager.refresh3(R.string.app_name);
        // The request is in flight right after refresh3; after 5 seconds of looper time it has
        // failed and the controller is back to NONE with nothing loaded.
        assertEquals(AdState.LOADING, bmi.interstitialAdManager.state);
        idle(5000);
        assertEquals(AdState.NONE, bmi.interstitialAdManager.state);
        assertFalse(bmi.interstitialAdManager.isLoaded());
    }
}

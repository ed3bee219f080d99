/*
 * Runs app screens under Robolectric as a user who has not paid: setup passes the welcome and
 * agreement, stores one profile and marks internet as available, and each test then advances the
 * paused main looper by hand through idle and click. Teardown waits for queued AsyncTask work
 * before dropping the test database, so the next test opens a fresh one.
 */
package com.valvino.bodydiary.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.bottomsheet.FacebookBottomSheetFragment;
import com.valvino.bodydiary.view.menu.manageprofile.ActivityLevelActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


/** An unpaid user: the tools tab's in-house ad, the share sheet's button, back past an unloaded interstitial, the consent refresh. */
@RunWith(PhoneTestRunner.class)
public class AdsTest {

    /**
     * Preference key holding when consent was last refreshed; the consent test back-dates it to
     * force a refresh on the next launch.
     */
    private static final String CONSENT_CHECKED = "com.valvino.bodydiary.LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP";

    @Before
    public void unpaidUser() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.initApp("test");
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeightCm(170);
        // Inserts on another thread and blocks on get(), so the profile exists before any screen
        // loads and an insert failure fails setup.
        long id = Executors.newSingleThreadExecutor().submit(
                () -> Database.getInstance("test", app).profileDao().insertAndGetId(profile)).get();
        // The new row id, narrowed to int, becomes the current profile.
        AppSettings.setCurrentProfileId((int) id);
        App.hasInternet = true;
    }

    @After
    public void tearDown() throws Exception {
        CountDownLatch drained = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this no-op runs only after the AsyncTask
        // work queued before it; the wait is capped at ten seconds and its result is not checked.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        Database.invalidate("test");
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs what falls due; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(View view) {
        view.performClick();
        // Lets the work the click posted run before the test checks its effect.
        idle(0);
    }

    @Test
    public void theToolsTabShowsAnAdImageInTheToolbarThatOpensTheTour() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        click(main.findViewById(R.id.nav_tools));
        // Gives work the tab switch posted with a delay of up to 500 ms the time to run before the
        // slot is read.
        idle(500);
        ViewGroup slot = main.findViewById(R.id.toolbar_right_button_1_container);
        assertEquals(main.getString(R.string.ad_space), slot.getContentDescription());
        ImageView ad = (ImageView) slot.getChildAt(0);
        assertNotNull(ad.getDrawable());
        click(ad);
        // Under Robolectric the started activity is only recorded; getNextStartedActivity returns
        // that intent.
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFacebookSheetIsNotAskedAgainOnceItsShareButtonIsClicked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FacebookBottomSheetFragment sheet = new FacebookBottomSheetFragment();
        sheet.show(main.getSupportFragmentManager(), "share");
        // Runs the pending fragment transaction so the sheet's views, shareButton among them,
        // exist.
        idle(0);
        // the real SDK's button: the sheet's listener runs before the SDK's share
        click(sheet.shareButton);
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_SHARE", false));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void backOnTheActivityLevelScreenLeavesWhenNoInterstitialIsLoaded() {
        ActivityLevelActivity screen = Robolectric.buildActivity(ActivityLevelActivity.class).setup().get();
        // Precondition: no interstitial is loaded, so back must leave without showing one.
        assertFalse(screen.interstitialAdManager.isLoaded());
        screen.onBackPressed();
        // the regular-ad wait starts anyway
        assertTrue(Prefs.getLong("com.valvino.bodydiary.REGULAR_AD_LAST_SHOWN_TIMESTAMP", 0L) > 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theConsentIsRefreshedEveryTwentyMinutesAndTheSettingsChoiceIsKept() {
        // a user who never chose (the consent library keeps its answer across runs)
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.UNKNOWN);
        // a new install counts as checked ten minutes ago, with personalized ads
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        assertEquals(ConsentStatus.PERSONALIZED, AppSettings.getAdMobConsentStatusAsEnum());

        // outside the EEA the library's answer needs no form
        Prefs.putLong(CONSENT_CHECKED, System.currentTimeMillis() - 21 * 60000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        assertEquals(ConsentStatus.UNKNOWN, AppSettings.getAdMobConsentStatusAsEnum());
        // A refresh stamps the check time afresh, so it now lies within the last minute.
        assertTrue(Prefs.getLong(CONSENT_CHECKED, 0L) > System.currentTimeMillis() - 60000L);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 0)).setup().get();
        // Ticking the targeted-ads box stores the personalized status.
        click(settings.findViewById(R.id.targeted_cb));
        assertEquals(ConsentStatus.PERSONALIZED, AppSettings.getAdMobConsentStatusAsEnum());

        // the next check hears the user's choice back
        Prefs.putLong(CONSENT_CHECKED, System.currentTimeMillis() - 21 * 60000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        // The refresh keeps the stored choice instead of the library's UNKNOWN.
        assertEquals(ConsentStatus.PERSONALIZED, AppSettings.getAdMobConsentStatusAsEnum());
        assertTrue(Prefs.getLong(CONSENT_CHECKED, 0L) > System.currentTimeMillis() - 60000L);
    }
}

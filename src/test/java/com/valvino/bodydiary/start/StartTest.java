/*
 * Tests the launch path: SplashActivity is built with a MAIN/LAUNCHER intent, and the main
 * looper's clock is advanced so the splash's delayed routing runs, then the test reads which
 * screen was started. On a fresh install the splash opens WelcomeActivity for a result with
 * request code 2000. RESULT_OK marks welcome done and leads to ConsentActivity, while
 * RESULT_CANCELED closes the splash. ConsentActivity stores the agreement timestamp only once its
 * checkbox is ticked, and when welcome is done and a timestamp is stored, the splash goes straight
 * to MainActivity.
 */
package com.valvino.bodydiary.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.ConsentActivity;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.valvino.bodydiary.PhoneTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The start chain as a phone runs it: App from the manifest, then the launcher. */
@RunWith(PhoneTestRunner.class)
public class StartTest {

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static void waitMillis(long millis) {
        // Advances the paused looper's virtual clock, running each posted task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void freshInstallRoutesSplashToWelcome() {
        SplashActivity splash = launch();
        // 7000 ms of looper time is enough for the splash's delayed routing to run.
        waitMillis(7000);
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(WelcomeActivity.class.getName(), started.intent.getComponent().getClassName());
        // 2000 is the request code the tests below use to deliver the welcome screen's result.
        assertEquals(2000, started.requestCode);
    }

    @Test
    public void afterWelcomeWithoutConsentSplashGoesToConsent() {
        SplashActivity splash = launch();
        waitMillis(7000);
        // Takes the welcome intent off the list so that the next read returns whatever the result
        // starts.
        shadowOf(splash).getNextStartedActivity();
        // The result is delivered by calling the method directly, as the welcome screen itself is
        // never built.
        splash.onActivityResult(2000, Activity.RESULT_OK, null);
        assertTrue(AppSettings.isWelcomeDone());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void welcomeNotFinishedClosesTheSplash() {
        SplashActivity splash = launch();
        waitMillis(7000);
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A cancelled welcome finishes the splash and starts no other screen.
        splash.onActivityResult(2000, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashPausedAndResumedAfterOpeningWelcomeDoesNotOpenItAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        waitMillis(7000);
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // the welcome screen covers the splash and comes back
        controller.pause().resume();
        waitMillis(7000);
        // Only one WelcomeActivity start is recorded, so resuming the splash does not route again.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void acceptingConsentStoresTheTimestampAndOpensTheMainScreen() {
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        Button continueBtn = consent.findViewById(R.id.continue_btn);

        continueBtn.performClick();
        // With the box unticked, Continue stores nothing (the -1 default comes back) and opens no
        // screen.
        assertEquals(-1L, Prefs.getLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", -1L));
        assertNull(shadowOf(consent).getNextStartedActivity());

        ((CheckBox) consent.findViewById(R.id.accept_cb)).setChecked(true);
        // Idles briefly so any work posted by the checkbox change runs before the second tap.
        waitMillis(100);
        continueBtn.performClick();
        assertTrue(Prefs.getLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", -1L) > 0);
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsWelcomeAndConsent() {
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        SplashActivity splash = launch();
        // 4000 ms of looper time is enough when welcome and consent are skipped.
        waitMillis(4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

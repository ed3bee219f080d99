package com.valvino.bodydiary.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.log.AppLogger;
import app.settings2.ActivityUtils;

/** The in-app review through Play Core's review package, on a phone without the Play Store. */
@RunWith(PhoneTestRunner.class)
public class InAppReviewTest {

    @After
    public void quiet() {
        AppLogger.loggingEnabled = false;
    }

    @Test
    public void reviewFlowWithoutAStoreRecordsTheAttemptButNoCompletedReview() {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppLogger.loggingEnabled = true;
        new ActivityUtils().tryToStartInAppReviewFlow(activity, FirebaseAnalytics.getInstance(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_ATTEMPT", 0L) > 0);
        // Play gave no ReviewInfo: the listener logs it and launches nothing
        assertTrue(ShadowLog.getLogsForTag("L." + ActivityUtils.TAG).stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("Problem getting ReviewInfo")));
        assertEquals(0L, Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_COMPLETED", 0L));
    }
}

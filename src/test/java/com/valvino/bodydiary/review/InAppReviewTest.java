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
import java.util.function.BooleanSupplier;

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
    public void reviewFlowWithoutAStoreRecordsTheAttemptButNoCompletedReview() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        // as on a phone without the Play Store: its review service can't be bound
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppLogger.loggingEnabled = true;
        new ActivityUtils().tryToStartInAppReviewFlow(activity, FirebaseAnalytics.getInstance(activity));
        assertTrue(Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_ATTEMPT", 0L) > 0);

        // Play gives no ReviewInfo (its work runs on its own thread): the listener logs it and
        // launches nothing
        BooleanSupplier reported = () -> ShadowLog.getLogsForTag("L." + ActivityUtils.TAG).stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("Problem getting ReviewInfo"));
        for (int i = 0; i < 100 && !reported.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(reported.getAsBoolean());
        assertEquals(0L, Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_COMPLETED", 0L));
    }
}

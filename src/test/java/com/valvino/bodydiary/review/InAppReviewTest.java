package com.valvino.bodydiary.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.settings2.ActivityUtils;

/** The in-app review through Play Core's review package, on a phone without the Play Store. */
@RunWith(PhoneTestRunner.class)
public class InAppReviewTest {

    @Test
    public void reviewFlowWithoutAStoreRecordsTheAttemptButNoCompletedReview() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        // as on a phone without the Play Store: its review service can't be bound
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attempt timestamp is written when the flow starts, before Play answers, so it is set
        // even though no review follows.
        new ActivityUtils().tryToStartInAppReviewFlow(activity, FirebaseAnalytics.getInstance(activity));
        assertTrue(Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_ATTEMPT", 0L) > 0);

        // Play gives no ReviewInfo (its work runs on its own thread): no review screen is launched
        for (int i = 0; i < 20; i++) {
            // 20 rounds of 100 ms looper time plus 20 ms real sleep (2 s simulated, 0.4 s real)
            // let Play's own thread post its answer back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only a completed review writes this timestamp; 0 is the default for a key never written.
        assertEquals(0L, Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_COMPLETED", 0L));
    }
}

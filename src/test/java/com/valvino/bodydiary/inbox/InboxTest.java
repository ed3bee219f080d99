/*
 * Runs the inbox feature end to end. A NotifyWorker is run by hand to leave a message, the inbox
 * list shows it, and the row's button starts either the monthly report or an app action on the
 * main screen. Each test begins as a returning user with one profile, welcome and agreement done,
 * and the inbox and report flags switched on in prefs. Teardown waits for queued AsyncTask work
 * and then drops the database. Database calls go through off(), which runs them on another thread
 * and blocks for the result, and anything that loads asynchronously is polled with waitFor().
 * Weights are placed on set days of last month, so the report's start, end, lowest and highest
 * values are known in advance.
 */
package com.valvino.bodydiary.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.work.NotifyWorker;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.inbox.view.inbox.viewholder.MessageItemVH;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.units.UnitFormat;

/** The inbox: the monthly report message the worker leaves, its report, and the unread count. */
@RunWith(PhoneTestRunner.class)
public class InboxTest {

    /**
     * Id of the profile created in returningUser. Every stored measurement is tied to it.
     */
    private int annId;

    /**
     * Each call creates a new single-thread executor and blocks on get(). An exception thrown by
     * the work reaches the test wrapped in an ExecutionException.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 100 ms and sleeps 20 ms of
     * real time, so background threads can post their results. If the condition is still false
     * after that, the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Database db() {
        return Database.getInstance("test", RuntimeEnvironment.getApplication());
    }

    /**
     * Saves a measurement with only its weight set, at the given moment and for Ann.
     */
    private void storeWeight(Calendar day, double kg) throws Exception {
        Measurement m = new Measurement();
        m.setProfileId(annId);
        m.setTimestamp(day.getTimeInMillis());
        m.setValueKg(kg);
        off(() -> { db().measurementDao().save(m); return null; });
    }

    /** What WorkManager runs for a scheduled work (1: monthly report, 9: dark mode news). */
    private static void runWork(int workType) throws Exception {
        // The worker reads which message to create from "KEY_WORK_TYPE".
        Data input = new Data.Builder().putInt("KEY_WORK_TYPE", workType).build();
        // WorkerParameters is built by hand with a random id, no tags, default runtime extras and
        // run attempt 0, because no WorkManager runs in the test.
        NotifyWorker worker = new NotifyWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                UUID.randomUUID(), input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                Executors.newSingleThreadExecutor(), null, null, null, null));
        // doWork runs on another thread and blocks until it finishes, so the message is stored
        // before any screen is built.
        off(worker::doWork);
    }

    /**
     * Waits until the adapter has messages and row 0 has been laid out, because the list loads
     * asynchronously.
     */
    private static MessageItemVH firstRow(InboxActivity inbox) throws Exception {
        waitFor(() -> inbox.adapter.messages != null && !inbox.adapter.messages.isEmpty()
                && inbox.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return (MessageItemVH) inbox.recyclerView.findViewHolderForAdapterPosition(0);
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, one per line, so a
     * test can search all the text a screen shows. Views that are neither TextView nor ViewGroup
     * add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Before
    public void returningUser() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeightCm(170);
        // insertAndGetId yields a boxed Long here. It is unboxed to long and then narrowed to the
        // int id the rest of the app uses.
        annId = (int) (long) off(() -> db().profileDao().insertAndGetId(profile));
        AppSettings.setCurrentProfileId(annId);
        // remote config turns these on
        Prefs.putBoolean("com.valvino.bodydiary.IS_INBOX_ENABLED", true);
        Prefs.putBoolean("com.valvino.bodydiary.IS_IN_REVIEW_ENABLED", true);
    }

    @After
    public void tearDown() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order. Once this countdown has run, every
        // task queued before it has finished. The wait is capped at 10 s, and the database is
        // dropped either way.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        Database.invalidate("test");
    }

    /** Noon of the given day of last month. */
    private static Calendar lastMonthOn(int dayOfMonth) {
        // Only the day, hour and month are changed; minutes, seconds and milliseconds keep their
        // current values. For example, called in May with 3, it gives 3 April at 12:mm:ss.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return day;
    }

    @Test
    public void monthlyReportMessageShowsInTheInboxAndOpensTheReportOfLastMonth() throws Exception {
        // Last month gets 82.0 on the 3rd and 79.5 on the 20th, and today gets 70.0. Work type 1
        // then builds the monthly report message.
        Calendar day = lastMonthOn(3);
        storeWeight(day, 82.0);
        day.set(Calendar.DAY_OF_MONTH, 20);
        storeWeight(day, 79.5);
        // this month's weight is not part of last month's report
        storeWeight(Calendar.getInstance(), 70.0);
        runWork(1);

        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        MessageItemVH row = firstRow(inbox);
        // Exactly one message is stored, so the report work added no duplicate.
        assertEquals(1, inbox.adapter.messages.size());
        assertEquals(inbox.getString(R.string.your_month_in_review_title), row.msgTitleTv.getText().toString());

        // Clicking the button opens the report through an intent that is started after an
        // asynchronous step, hence the wait.
        row.msgCta.performClick();
        waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent report = shadowOf(inbox).getNextStartedActivity();
        assertEquals(InReviewActivity.class.getName(), report.getComponent().getClassName());
        // The start weight is the first of last month, 82.0, and the end weight is the last, 79.5.
        // Today's 70.0 appears in neither.
        assertEquals("MONTHLY", report.getStringExtra("ARG_EXTRA_TYPE"));
        assertEquals(82.0, report.getDoubleExtra("ARG_START_WEIGHT", 0), 0.001);
        assertEquals(79.5, report.getDoubleExtra("ARG_END_WEIGHT", 0), 0.001);

        InReviewActivity screen = Robolectric.buildActivity(InReviewActivity.class, report).setup().get();
        // The unit preference defaults to 0 when unset. Formatting with the same UnitFormat keeps
        // the text checks valid for any unit.
        int unit = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);
        // The assert message is the screen's full text, so a failure shows what was actually
        // displayed.
        String shown = texts(screen.inReviewContentContainer);
        assertTrue(shown, shown.contains(UnitFormat.format(unit, 82.0)));
        assertTrue(shown, shown.contains(UnitFormat.format(unit, 79.5)));
        assertTrue(screen.inReviewCtaContainer.getChildCount() > 0);
    }

    @Test
    public void monthlyReportLeavesAnEntryWithoutWeightOutOfItsStartLowestAndHighestWeights() throws Exception {
        // The 3rd has weight 82.0, the 10th has only a waist, the 15th 84.0 and the 20th 79.5. The
        // expected start is 82.0, lowest 79.5 and highest 84.0, which only holds if the waist-only
        // day adds no weight to these three values.
        Calendar day = lastMonthOn(3);
        storeWeight(day, 82.0);
        // on the 10th only the waist was measured
        day.set(Calendar.DAY_OF_MONTH, 10);
        Measurement waist = new Measurement();
        waist.setProfileId(annId);
        waist.setTimestamp(day.getTimeInMillis());
        waist.setWaistCm(80);
        off(() -> { db().measurementDao().save(waist); return null; });
        day.set(Calendar.DAY_OF_MONTH, 15);
        storeWeight(day, 84.0);
        day.set(Calendar.DAY_OF_MONTH, 20);
        storeWeight(day, 79.5);
        runWork(1);

        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        firstRow(inbox).msgCta.performClick();
        waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent report = shadowOf(inbox).getNextStartedActivity();
        assertEquals(82.0, report.getDoubleExtra("ARG_START_WEIGHT", 0), 0.001);
        assertEquals(79.5, report.getDoubleExtra("ARG_DOUBLE_LOWEST_WEIGHT", 0), 0.001);
        assertEquals(84.0, report.getDoubleExtra("ARG_DOUBLE_HIGHEST_WEIGHT", 0), 0.001);
    }

    @Test
    public void openingTheInboxMarksTheMessageSeenAndLowersTheUnreadCount() throws Exception {
        // A single monthly message gives an unread count of 1, which shows on the main screen's
        // counter once it has loaded.
        runWork(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.counterTv.getVisibility() == View.VISIBLE);
        assertEquals("1", main.counterTv.getText().toString());

        // Opening the inbox and waiting for its first row is what marks the message seen. The
        // still-open main screen must then hide its counter and drop its count to 0.
        firstRow(Robolectric.buildActivity(InboxActivity.class).setup().get());
        waitFor(() -> main.counterTv.getVisibility() == View.GONE);
        assertEquals(0, main.inboxCount);
        // Reads the first stored message of type 0 off the main thread to confirm the seen flag
        // was saved.
        assertTrue(off(() -> db().messageDao().getMessagesByType(0).get(0).isSeen()));
    }

    @Test
    public void newsMessageButtonRunsItsAppActionOnTheMainScreen() throws Exception {
        // Work type 9 leaves a news message whose title and button text come from string
        // resources.
        runWork(9);
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        MessageItemVH row = firstRow(inbox);
        assertEquals(inbox.getString(R.string.dark_mode), row.msgTitleTv.getText().toString());
        assertEquals(inbox.getString(R.string.settings), row.msgCtaTv.getText().toString());

        // The button starts MainActivity with the action's ordinal under EXTRA_APP_ACTION and
        // closes the inbox.
        row.msgCta.performClick();
        Intent action = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), action.getComponent().getClassName());
        assertEquals(AppAction.SHOW_SETTINGS_PAGE.ordinal(), action.getIntExtra(AppAction.EXTRA_APP_ACTION, -1));
        assertTrue(inbox.isFinishing());
    }

    @Test
    public void reportAsksForARatingFirstAndOffersPremiumOnItsNextShowing() throws Exception {
        // A plain activity that is only needed as a Context for newIntent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long t = System.currentTimeMillis();
        // The timestamps are one day apart, 86,400,000 ms.
        InReviewActivity.InReviewData data = new InReviewActivity.InReviewData(2, 2, 0, 0,
                82.0, t - 86400000L, 79.5, t, 79.5, t, 82.0, t - 86400000L);
        Intent report = InReviewActivity.newIntent(host, InReviewActivity.Type.MONTHLY, 10, data, -1,
                75, "800k", "4560", "4.6/5", 30);

        InReviewActivity first = Robolectric.buildActivity(InReviewActivity.class, report).setup().get();
        // Five stars and then OK store the already-reviewed flag and start an ACTION_VIEW intent.
        first.findViewById(R.id.in_review_5_stars).performClick();
        first.findViewById(R.id.in_review_ok).performClick();
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.ALREADY_REVIEWED_THE_APP", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(first).getNextStartedActivity().getAction());

        // The same report intent is shown again with the review flag now set. The test asserts the
        // premium button on it, which is started for result with request code 2008.
        InReviewActivity second = Robolectric.buildActivity(InReviewActivity.class, report).setup().get();
        second.findViewById(R.id.go_premium_iv).performClick();
        ShadowActivity.IntentForResult offer = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(GoPremiumActivity.class.getName(), offer.intent.getComponent().getClassName());
        assertEquals(2008, offer.requestCode);
    }
}

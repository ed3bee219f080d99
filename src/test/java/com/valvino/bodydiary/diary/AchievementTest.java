/*
 * Tests of the screens main opens after a weight is saved, built on DiaryFixture's startMain, add,
 * diary, main and context. Each test saves weights with add and calls diary with the expected
 * count before looking at the next screen. shown then takes the next intent main started and runs
 * that screen with Robolectric, so its views can be read. The tests cover the change against the
 * previous weight, a goal screen shown once, and the shared picture.
 */
package com.valvino.bodydiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.achievement.GoalReachedActivity;
import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

/** The screens after a save: the change against the previous weight, the goal reached once, the shared picture. */
public class AchievementTest extends DiaryFixture {

    /** The screen main started after the last save, created as the phone would. */
    private <T extends Activity> T shown(Class<T> screen) {
        // The shadow hands out each started intent once, so every call consumes one start; that
        // lets the check after the first weight see that nothing was started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so its views are filled when
        // read.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private OverviewNewMeasurementActivity twoWeights() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        // Nothing started after the first save means no result screen is shown for it.
        assertNull("the first weight has nothing to compare with", shadowOf(main).getNextStartedActivity());
        add(79, 0);
        diary(2);
        // The second save is the first one with a previous weight to compare against.
        return shown(OverviewNewMeasurementActivity.class);
    }

    @Test
    public void theResultScreenShowsTheChangeAgainstThePreviousWeight() throws Exception {
        OverviewNewMeasurementActivity result = twoWeights();
        assertEquals("-1.5", result.medalTv.getText().toString());
        assertEquals(result.getString(R.string.you_have_lost_weight), result.line1Tv.getText().toString());
    }

    @Test
    public void reachingTheGoalShowsTheGoalReachedScreenOnlyOnce() throws Exception {
        // Ann's profile is read from the "test" database and given a weight-loss goal of 75.0,
        // then written back before main starts, so main sees the goal.
        Profile ann = off(() -> Database.getInstance("test", context).profileDao().getById(profileId));
        ann.setWeightGoal(75.0, 165.3, 11.8, System.currentTimeMillis(), 0L, Constants.WeightGoal.WEIGHT_LOSS);
        off(() -> Database.getInstance("test", context).profileDao().insertAll(ann));
        startMain();
        add(80, 0);
        diary(1);
        add(74, 5);
        diary(2);
        // The second weight is under the 75.0 goal, so the goal screen appears instead of the
        // result screen, and it shows the goal weight.
        GoalReachedActivity goal = shown(GoalReachedActivity.class);
        assertEquals("75.0", goal.endWeightTv.getText().toString());
        assertEquals(goal.getString(R.string.congratulations), goal.line0Tv.getText().toString());
        assertEquals(goal.getString(R.string.goal_reached), goal.line1Tv.getText().toString());
        // A further, lower weight brings the ordinary result screen, which shows the goal screen
        // only appears the first time.
        add(74, 0);
        diary(3);
        assertEquals("-0.5", shown(OverviewNewMeasurementActivity.class).medalTv.getText().toString());
    }

    @Test
    public void shareWritesThePictureOfTheResultAndSendsIt() throws Exception {
        OverviewNewMeasurementActivity result = twoWeights();
        // Advances the main looper 2 seconds, so the result screen's delayed work runs before
        // share is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        result.findViewById(R.id.share_iv).performClick();
        // The picture is written off the main thread, and comparisonPicUri is set once the file
        // exists.
        waitFor(() -> result.comparisonPicUri != null);
        File png = new File(result.comparisonPicUri.getPath());
        assertEquals(new File(context.getFilesDir(), "media/images"), png.getParentFile());
        assertTrue(png.length() > 0);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the app's file provider uri, whose "images" path maps to
        // files/media/images.
        assertEquals("content://com.valvino.bodydiary.fileprovider/images/" + png.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}

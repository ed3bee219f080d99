/*
 * Opens the weight tracker through the shared tools fixture, waits for its first load to end, then
 * drives its option chips, template list, colour picker and share button. Each check reads back
 * both the preference an option is saved under and the card view it changes, reaching rows through
 * the card's holder. Native graphics mode lets views be measured and drawn, so the shared image
 * can be compared with the card's size and the colour wheel can take a touch.
 */
package com.valvino.bodydiary.tools;

import static com.valvino.bodydiary.tools.ToolsFixture.idle;
import static com.valvino.bodydiary.tools.ToolsFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.flask.colorpicker.ColorPickerView;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.TrackerTemplate;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import weighttracker.settings.holders.RowViewHolder;

/** The weight tracker: a card of the weights reached in each interval since the first one. */
@RunWith(PhoneTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeightTrackerTest {

    /**
     * Supplies open, and the static waitUntil and idle helpers used throughout.
     */
    @Rule
    public final ToolsFixture fixture = new ToolsFixture();
    private WeightTrackerActivity tracker;

    @Before
    public void openTracker() throws Exception {
        // Waits for initInProgress to clear, so every test starts on a filled card.
        tracker = fixture.open(Tools.WEIGHT_TRACKER, WeightTrackerActivity.class);
        waitUntil(() -> !tracker.initInProgress);
    }

    /**
     * Holder of the card's row i, where row 0 is the first interval.
     */
    private RowViewHolder row(int i) {
        return tracker.trackerCardVH.itemRows[i];
    }

    @Test
    public void monthlyCardShowsTheStartAndCurrentWeightAndIsShared() throws Exception {
        tracker.findViewById(R.id.cip_monthly).performClick();
        // Waits both for the second row's label and for the submit queue to drain, since values
        // can still change after the labels update.
        waitUntil(() -> "Month 2".contentEquals(row(1).intervalText.getText()) && !tracker.submitQueue.inProgress);
        assertEquals("MONTHLY", Prefs.getString("com.valvino.bodydiary.WR_TIME_INTERVAL_OPTION", ""));
        // Month 1 shows 85.0 and month 2 shows 81.0, so the change from the start is 81.0 - 85.0 =
        // -4.0.
        assertEquals("85.0", row(0).valueText.getText().toString());
        assertEquals("81.0", row(1).valueText.getText().toString());
        // weight and change from the start
        assertEquals("-4.0", row(1).value2Text.getText().toString());
        assertEquals(View.VISIBLE, row(1).value2Text.getVisibility());
        // There is no weight for a third month, so its value is blank.
        assertEquals("", row(2).valueText.getText().toString());

        // Switching to weight only hides the change column.
        tracker.findViewById(R.id.cip_weight).performClick();
        idle(500);
        assertEquals("WEIGHT", Prefs.getString("com.valvino.bodydiary.WR_DATA_OPTION", ""));
        assertEquals(View.GONE, row(1).value2Text.getVisibility());

        tracker.findViewById(R.id.share_iv).performClick();
        // peek leaves the started intent in place, so the next line can still take it.
        waitUntil(() -> shadowOf(tracker).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(tracker).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared;
        // Decodes the saved file to check that it was drawn at the full size of the card with its
        // footer.
        try (InputStream in = new FileInputStream(tracker.imageUri.getPath())) {
            shared = BitmapFactory.decodeStream(in);
        }
        assertEquals(tracker.trackerWithFooterView.getWidth(), shared.getWidth());
        assertEquals(tracker.trackerWithFooterView.getHeight(), shared.getHeight());
    }

    @Test
    public void templateAndDateFormatRestyleTheCard() throws Exception {
        RecyclerView templates = tracker.findViewById(R.id.tracker_templates_rv);
        // Position 1 is template T1, and the card background must take its main colour.
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(500);
        assertEquals(1, Prefs.getInt("com.valvino.bodydiary.WR_TEMPLATE_INDEX", 0));
        assertEquals(ContextCompat.getColor(tracker, TrackerTemplate.T1.getMainBackgroundColor()),
                ((ColorDrawable) tracker.trackerCardVH.trackerMainView.getBackground()).getColor());

        tracker.findViewById(R.id.cip_as_calendar_date).performClick();
        idle(500);
        assertEquals("AS_CALENDAR_DATE", Prefs.getString("com.valvino.bodydiary.WR_DATE_FORMAT_OPTION", ""));
        // the last card starts on day 37, counted from the first weight's day
        assertEquals("Day 37", "Day " + (tracker.currentCardIndex * WeightTrackerActivity.CARD_SIZE + 1));
        // Day 37 lies 36 days after the first weight's day, so row 0's label is the start date
        // plus 36 days in the MMM d pattern.
        Calendar day = Calendar.getInstance();
        day.setTime(tracker.startDate);
        day.add(Calendar.DAY_OF_YEAR, 36);
        assertEquals(new SimpleDateFormat("MMM d", Locale.US).format(day.getTime()), row(0).intervalText.getText().toString());
    }

    @Test
    public void aCustomColourPickedIsSavedAndPaintsTheCard() {
        // Choosing the custom colour and then the background swatch opens the colour picker
        // dialog.
        tracker.customColorIv.performClick();
        tracker.findViewById(R.id.wt_bg_color_view).performClick();
        idle(500);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker view sits somewhere inside the dialog's decor view, so a recursive search
        // finds it.
        ColorPickerView wheel = find((ViewGroup) picker.getWindow().getDecorView());
        // An ACTION_UP at 90% of the width and half the height selects a point on the wheel, which
        // the next checks expect not to be white.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() * 0.9f, wheel.getHeight() / 2f, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // Read after the positive button, so this is the colour the dialog confirmed.
        int colour = wheel.getSelectedColor();
        assertNotEquals(Color.WHITE, colour);
        assertEquals(colour, Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_BG_COLOR", 0));
        assertEquals(colour, ((ColorDrawable) tracker.trackerCardVH.trackerMainView.getBackground()).getColor());
    }

    /**
     * Depth-first search of the view tree. Returns the first ColorPickerView it meets, or null if
     * there is none.
     */
    private static ColorPickerView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Recurses only into groups; any other view yields null and the loop goes on.
            ColorPickerView found = child instanceof ColorPickerView ? (ColorPickerView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theLastTemplateIsLockedForAnUnpaidUser() {
        RecyclerView templates = tracker.findViewById(R.id.tracker_templates_rv);
        int last = templates.getAdapter().getItemCount() - 1;
        // Scrolls and idles so the last template's holder exists before the click.
        templates.scrollToPosition(last);
        idle(500);
        templates.findViewHolderForAdapterPosition(last).itemView.performClick();
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(tracker).getNextStartedActivity().getComponent().getClassName());
        // The unpaid user is sent to GoPremium, and the selection stays on template 0.
        assertEquals(0, tracker.selectedTemplateIndex);
    }

    @Test
    public void theTemplateRowsLeaveTheEventBusWhenTheScreenCloses() throws Exception {
        // A second tracker is built from the same intent, so it can be destroyed without touching
        // the one from setup.
        ActivityController<WeightTrackerActivity> screen = Robolectric.buildActivity(WeightTrackerActivity.class, tracker.getIntent()).setup();
        waitUntil(() -> !screen.get().initInProgress);
        RecyclerView templates = screen.get().findViewById(R.id.tracker_templates_rv);
        RecyclerView.ViewHolder row = templates.findViewHolderForAdapterPosition(0);
        // The first template row's holder is registered on EventBus while the screen lives. After
        // pause, stop and destroy it must be gone.
        assertTrue(EventBus.getDefault().isRegistered(row));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(row));
    }
}

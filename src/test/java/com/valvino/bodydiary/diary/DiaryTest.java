/*
 * Drives the diary's user jobs end to end through the fixture's helpers: weights go in through the
 * add screen's wheels and confirm button. Each test checks both the stored rows, through diary,
 * and what the diary tab's rows display. Results from the add, note and points screens are handed
 * back by hand, because Robolectric does not pass them between activities on its own. Settings
 * kept in statics are put back in a finally block so they do not leak into later tests.
 */
package com.valvino.bodydiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.MeasurementType;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.add.EnterNoteActivity;
import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;
import com.valvino.bodydiary.view.tabs.diary.ViewType;

import app.ui.dialog.NumberPickerDialog;
import app.units.UnitFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs of the diary: add, edit, delete, note, the diary tab's views, points of measurement. */
public class DiaryTest extends DiaryFixture {

    @Test
    public void twoWeightsSavedThroughTheAddScreenAreListedNewestFirstInTheDiary() throws Exception {
        startMain();
        // Waiting for the first row before the second add means the second save starts only after
        // the first is stored.
        add(80, 5);
        diary(1);
        add(79, 0);
        List<Measurement> list = diary(2);
        // Index 0 is the later save, so the list runs newest first.
        assertEquals(79.0, list.get(0).getValueKg(), 0.001);
        assertEquals(80.5, list.get(1).getValueKg(), 0.001);
        RecyclerView rv = diaryTab();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("79.0", text(rv.getChildAt(0), R.id.valueTv));
        assertEquals("80.5", text(rv.getChildAt(1), R.id.valueTv));
        // The newest row shows its change from the one before: 79.0 − 80.5 = −1.5.
        assertEquals("-1.5", text(rv.getChildAt(0), R.id.diff_tv));
        // Each save raised both counters by one, giving 2 after two adds.
        assertEquals(2, Prefs.getInt("com.valvino.bodydiary.TOT_MEASUREMENTS", 0));
        assertEquals(2L, Prefs.getLong("com.valvino.bodydiary.MEASUREMENT_ADDED_COUNT", 0L));
    }

    @Test
    public void theDiaryShowsWeightsInTheChosenUnitWithTheChosenDecimals() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        try {
            // what the settings screen sets: pounds, two decimals
            AppSettings.setUnit(1);
            AppSettings.setDecimalsWeight(2);
            UnitFormat.setDecimalPositionsWeight2(2);
            // A fresh main screen reads the new settings: 80.5 kg × 2.20462 lb/kg ≈ 177.472, which
            // shows with two decimals as 177.47.
            startMain();
            assertEquals("177.47", text(diaryTab().getChildAt(0), R.id.valueTv));
        } finally {
            // both are kept in statics that outlive the test
            AppSettings.setUnit(0);
            UnitFormat.setDecimalPositionsWeight2(1);
        }
    }

    @Test
    public void tappingADiaryRowEditsThatMeasurement() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        // Tapping a row starts the add screen for a result, carrying that measurement; opened then
        // builds the screen.
        diaryTab().getChildAt(0).performClick();
        idle();
        AddWeightActivity screen = opened();
        setWeight(screen, 81, 2);
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        // Gives the update's background write real time to finish before the store is read.
        Thread.sleep(500);
        List<Measurement> list = diary(1);
        // There is still one row: the edit replaced 80.5 with 81.2 and added nothing.
        assertEquals(1, list.size());
        assertEquals(81.2, list.get(0).getValueKg(), 0.001);
    }

    @Test
    public void deletingFromTheEditScreenRemovesTheMeasurement() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        diaryTab().getChildAt(0).performClick();
        idle();
        AddWeightActivity screen = opened();
        // Delete asks for confirmation first; the dialog's first button confirms.
        screen.findViewById(R.id.delete_iv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
        // back then passes the deletion result to main, and diary(0) waits until the store is
        // empty.
        back(screen);
        assertEquals(0, diary(0).size());
    }

    @Test
    public void theNoteScreenReturnsTheNoteThatIsSavedWithTheWeight() throws Exception {
        startMain();
        AddWeightActivity screen = openAdd();
        setWeight(screen, 70, 0);
        screen.findViewById(R.id.note_btn).performClick();
        idle();
        // The note screen was started for a result from the add screen, so its intent is taken
        // from there, not from main.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        EnterNoteActivity note = Robolectric.buildActivity(EnterNoteActivity.class, started.intent).setup().get();
        ((EditText) note.findViewById(R.id.input_et)).setText("after holidays");
        note.findViewById(R.id.send_fab).performClick();
        idle();
        assertTrue(note.isFinishing());
        // Passes the note screen's result to the add screen by hand, which then labels its note
        // button with the text.
        shadowOf(screen).receiveResult(started.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("after holidays", screen.noteBtn.textView.getText().toString());
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        // The note travels with the weight into the stored row.
        assertEquals("after holidays", diary(1).get(0).getNote());
    }

    @Test
    public void eachViewTypeOfTheDiaryShowsItsParts() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        RecyclerView rv = diaryTab();
        // Finds the diary tab's fragment among those main holds.
        DiaryTabFragment tab = (DiaryTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiaryTabFragment).findFirst().get();
        // With one weight stored, the customize tip shows and the toggle opens the style options.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tip_diary_customize_card).getVisibility());
        tab.styleToggleButton.performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_type_options_container).getVisibility());
        SeekBar style = main.findViewById(R.id.diary_style_sb);
        // Indexed by ViewType ordinal: ordinal 0 hides both parts, 1 shows the note, 2 shows the
        // statistics row and 3 shows both.
        String[] expected = {"note GONE stats GONE", "note VISIBLE stats GONE", "note GONE stats VISIBLE", "note VISIBLE stats VISIBLE"};
        for (ViewType type : ViewType.values()) {
            // The seek bar position picks the type by ordinal, and the choice is also stored as
            // the preferred view type.
            style.setProgress(type.ordinal());
            idle();
            // Lays the list out again at its measured height, so that row 0 reflects the newly
            // bound type.
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            View row = rv.getChildAt(0);
            assertEquals(type, AppSettings.getPreferredViewType());
            assertEquals(expected[type.ordinal()], "note " + shown(row, R.id.note_tv) + " stats " + shown(row, R.id.statistics_row));
        }
    }

    /**
     * Any visibility other than VISIBLE, INVISIBLE included, reads as GONE.
     */
    private static String shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
    }

    @Test
    public void anEmptyDiaryAsksForAFirstWeightInsteadOfItsStyleOptions() throws Exception {
        startMain();
        diaryTab();
        DiaryTabFragment tab = (DiaryTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiaryTabFragment).findFirst().get();
        tab.styleToggleButton.performClick();
        // With no weights, the toggle shows a toast asking for a first weight and leaves the
        // options hidden.
        assertEquals(main.getString(R.string.add_first_weight_info_short), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.view_type_options_container).getVisibility());
    }

    @Test
    public void theDiaryTabOpensWhileNoProfileIsSet() throws Exception {
        // With the current profile id at -1, the tab must still open and reach the resumed state.
        AppSettings.setCurrentProfileId(-1);
        startMain();
        main.findViewById(R.id.nav_diary).performClick();
        idle();
        DiaryTabFragment tab = (DiaryTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiaryTabFragment).findFirst().get();
        assertTrue(tab.isResumed());
    }

    @Test
    public void bodyPartsChosenOnThePointsScreenAreShownAndSavedByTheAddScreen() throws Exception {
        startMain();
        AddWeightActivity screen = openAdd();
        setWeight(screen, 70, 0);
        screen.findViewById(R.id.edit_body_parts_btn).performClick();
        idle();
        // The points screen is started as a plain activity, not for a result, so the add screen
        // picks up the choice when it resumes.
        PointsOfMeasurementsActivity points = Robolectric.buildActivity(PointsOfMeasurementsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView toggles = laidOut(points.findViewById(R.id.points_of_measurements_rv));
        // Rows follow MeasurementType order, so each click flips the entry of that type;
        // afterwards the list shows hips and no neck.
        toggles.getChildAt(MeasurementType.NECK.ordinal()).performClick();
        toggles.getChildAt(MeasurementType.HIPS.ordinal()).performClick();
        points.findViewById(R.id.confirm_iv).performClick();
        assertTrue(points.isFinishing());
        // Pauses and then resumes the add screen, as when the user returns from the points screen;
        // the body-part list then shows the new choice.
        addScreen.pause().resume();
        idle();

        RecyclerView parts = laidOut(screen.findViewById(R.id.body_measurements_rv));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < parts.getChildCount(); i++) {
            shown.append(text(parts.getChildAt(i), R.id.mi_label_tv)).append(',');
        }
        assertEquals("Chest,Waist,Hips,Buttocks,", shown.toString());

        // Row 2 of that list is Hips; clicking it opens the number picker dialog.
        parts.getChildAt(2).performClick();
        idle();
        NumberPickerDialog picker = screen.numberPickerDialog;
        // Clicks key 9 and then key 5 on the picker's grid, matching each key by its text, which
        // enters 95.
        for (String key : new String[]{"9", "5"}) {
            ViewGroup grid = picker.contentView.findViewById(R.id.rpolicante_dialog_picker_grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i) instanceof TextView && key.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                    grid.getChildAt(i).performClick();
                }
            }
        }
        // The positive button accepts 95 for hips, and the confirm then saves it as centimetres.
        picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        assertEquals(95f, diary(1).get(0).getHipsCm(), 0.01f);
    }
}

package com.valvino.bodydiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.MeasurementType;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.add.EnterNoteActivity;
import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;
import com.valvino.bodydiary.view.tabs.diary.ViewType;

import app.ui.dialog.NumberPickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(PhoneTestRunner.class)
public class DiaryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private int profileId;

    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private List<Measurement> diary(int expected) throws Exception {
        List<Measurement> list = null;
        for (int i = 0; i < 50; i++) {
            list = off(() -> Database.getInstance("test", context).measurementDao().findAllByType(profileId));
            if (list.size() == expected) break;
            Thread.sleep(100);
            idle();
        }
        return list;
    }

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ((App) context).initApp("test");
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeightCm(170);
        profile.setYearOfBirth(1990);
        profileId = (int) (long) off(() -> Database.getInstance("test", context).profileDao().insertAndGetId(profile));
        AppSettings.setCurrentProfileId(profileId);
    }

    @After
    public void tearDown() {
        Database.invalidate("test");
    }

    private MainActivity main;

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The screen that main started for a result, created as the phone would. */
    private ActivityController<AddWeightActivity> addScreen;

    private AddWeightActivity opened() {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        assertEquals(AddWeightActivity.class.getName(), started.intent.getComponent().getClassName());
        addScreen = Robolectric.buildActivity(AddWeightActivity.class, started.intent).setup();
        idle();
        return addScreen.get();
    }

    private AddWeightActivity openAdd() {
        main.findViewById(R.id.add_iv).performClick();
        idle();
        return opened();
    }

    private static void setWeight(AddWeightActivity screen, int whole, int decimal) {
        ((WheelPicker) screen.findViewById(R.id.int_picker)).setSelectedItemPosition(whole);
        ((WheelPicker) screen.findViewById(R.id.fraction_picker)).setSelectedItemPosition(decimal);
    }

    /** Hands the finished screen's result back to main. */
    private void back(AddWeightActivity screen) {
        idle();
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void add(int whole, int decimal) {
        AddWeightActivity screen = openAdd();
        setWeight(screen, whole, decimal);
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
    }

    private RecyclerView diaryTab() {
        main.findViewById(R.id.nav_diary).performClick();
        idle();
        return laidOut(main.findViewById(R.id.diary_rv));
    }

    /** Lays the list out tall enough for every row. */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void twoWeightsSavedThroughTheAddScreenAreListedNewestFirstInTheDiary() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        add(79, 0);
        List<Measurement> list = diary(2);
        assertEquals(79.0, list.get(0).getValueKg(), 0.001);
        assertEquals(80.5, list.get(1).getValueKg(), 0.001);
        RecyclerView rv = diaryTab();
        assertEquals(2, rv.getAdapter().getItemCount());
        System.out.println("ROW0 " + text(rv.getChildAt(0), R.id.valueTv) + " / " + text(rv.getChildAt(1), R.id.valueTv) + " diff " + text(rv.getChildAt(0), R.id.diff_tv));
    }

    @Test
    public void tappingADiaryRowEditsThatMeasurement() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        diaryTab().getChildAt(0).performClick();
        idle();
        AddWeightActivity screen = opened();
        setWeight(screen, 81, 2);
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        idle();
        List<Measurement> list = diary(1);
        Thread.sleep(500);
        list = diary(1);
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
        screen.findViewById(R.id.delete_iv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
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
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        EnterNoteActivity note = Robolectric.buildActivity(EnterNoteActivity.class, started.intent).setup().get();
        ((EditText) note.findViewById(R.id.input_et)).setText("after holidays");
        note.findViewById(R.id.send_fab).performClick();
        idle();
        assertTrue(note.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("after holidays", screen.noteBtn.textView.getText().toString());
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        assertEquals("after holidays", diary(1).get(0).getNote());
    }

    @Test
    public void eachViewTypeOfTheDiaryShowsItsParts() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        RecyclerView rv = diaryTab();
        DiaryTabFragment tab = (DiaryTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiaryTabFragment).findFirst().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tip_diary_customize_card).getVisibility());
        tab.styleToggleButton.performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_type_options_container).getVisibility());
        SeekBar style = main.findViewById(R.id.diary_style_sb);
        String[] expected = {"note GONE stats GONE", "note VISIBLE stats GONE", "note GONE stats VISIBLE", "note VISIBLE stats VISIBLE"};
        for (ViewType type : ViewType.values()) {
            style.setProgress(type.ordinal());
            idle();
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            View row = rv.getChildAt(0);
            assertEquals(type, AppSettings.getPreferredViewType());
            assertEquals(expected[type.ordinal()], "note " + shown(row, R.id.note_tv) + " stats " + shown(row, R.id.statistics_row));
        }
    }

    private static String shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
    }

    @Test
    public void anEmptyDiaryAsksForAFirstWeightInsteadOfItsStyleOptions() {
        startMain();
        diaryTab();
        DiaryTabFragment tab = (DiaryTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiaryTabFragment).findFirst().get();
        tab.styleToggleButton.performClick();
        assertEquals(main.getString(R.string.add_first_weight_info_short), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.view_type_options_container).getVisibility());
    }

    @Test
    public void bodyPartsChosenOnThePointsScreenAreShownAndSavedByTheAddScreen() throws Exception {
        startMain();
        AddWeightActivity screen = openAdd();
        setWeight(screen, 70, 0);
        screen.findViewById(R.id.edit_body_parts_btn).performClick();
        idle();
        PointsOfMeasurementsActivity points = Robolectric.buildActivity(PointsOfMeasurementsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView toggles = laidOut(points.findViewById(R.id.points_of_measurements_rv));
        toggles.getChildAt(MeasurementType.NECK.ordinal()).performClick();
        toggles.getChildAt(MeasurementType.HIPS.ordinal()).performClick();
        points.findViewById(R.id.confirm_iv).performClick();
        assertTrue(points.isFinishing());
        addScreen.pause().resume();
        idle();

        RecyclerView parts = laidOut(screen.findViewById(R.id.body_measurements_rv));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < parts.getChildCount(); i++) {
            shown.append(text(parts.getChildAt(i), R.id.mi_label_tv)).append(',');
        }
        assertEquals("Chest,Waist,Hips,Buttocks,", shown.toString());

        parts.getChildAt(2).performClick();
        idle();
        NumberPickerDialog picker = screen.numberPickerDialog;
        for (String key : new String[]{"9", "5"}) {
            ViewGroup grid = picker.contentView.findViewById(R.id.rpolicante_dialog_picker_grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i) instanceof TextView && key.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                    grid.getChildAt(i).performClick();
                }
            }
        }
        picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        assertEquals(95f, diary(1).get(0).getHipsCm(), 0.01f);
    }
}

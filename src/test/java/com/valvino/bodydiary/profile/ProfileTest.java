/*
 * Drives the profile screens through Robolectric as a user would, then checks what was saved by
 * reading the profile and measurement DAOs on a worker thread. Each test builds activities, clicks
 * their views, and uses waitFor to advance the main looper in 50 ms steps while the app's
 * background saves and loads finish. Helpers chain these steps: create saves a profile through the
 * user info screen, openMenu opens the side menu, manage opens one profile's screen, and next
 * builds whichever activity the last one started. Before each test the welcome and agreement are
 * recorded as done. Afterwards the restore and catalog singletons are cleared, Firebase is signed
 * out and the "test" database is invalidated.
 */
package com.valvino.bodydiary.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.manageprofile.ManageProfileActivity;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalActivity;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalOnlyStartDateActivity;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;
import com.valvino.bodydiary.view.premium.SubscribeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.backup.profile.RepositoryImpl;
import app.offers.SkuCatalog;
import app.restore.RestoreFlow;
import app.ui.common.BaseBillingActivity;

/** Profiles: created, edited, managed, given a goal, limited and deleted as a user does it. */
@RunWith(PhoneTestRunner.class)
public class ProfileTest {

    /**
     * Runs the callable on a new single-thread executor and blocks on its future, so DAO reads
     * happen off the main thread while the test waits for the result. An exception thrown by the
     * work comes back wrapped in an ExecutionException.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * A check that may itself read the database, which is why it can throw; waitFor polls it.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper until the app's background tasks have delivered. */
    private static void waitFor(Condition done) throws Exception {
        // Runs at most 200 rounds of 50 ms of looper time plus a 20 ms real sleep. A condition
        // therefore gets up to 10 s of simulated time, and about 4 s of wall time, before the
        // final assertion.
        for (int i = 0; i < 200 && !done.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met in the last round still passes. The
        // failure message carries the latest toast, which is where the form reports its refusals.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.met());
    }

    /**
     * Re-reads the row by id, because the Profile object a test holds is not refreshed by later
     * saves. Returns null once the row is gone, which the delete test waits for.
     */
    private static Profile stored(Profile profile) throws Exception {
        return off(() -> RepositoryImpl.instance.profileDao.getById(profile.getId()));
    }

    /**
     * Runs only the main-looper tasks already due, without moving the clock forward as waitFor
     * does.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every stored profile. create takes the last one in this list as the one it has just made.
     */
    private static List<Profile> profiles() throws Exception {
        return off(() -> RepositoryImpl.instance.profileDao.loadAll());
    }

    /**
     * Runs before any activity in the test is built: it records the welcome as done and stamps the
     * agreement time with the current moment.
     */
    @Before
    public void pastTheStartScreens() throws Exception {
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
    }

    /**
     * Clears what a test may have filled, such as the restore dialog's flow and the catalog's
     * purchases, signs out the user set by the purchase test, and invalidates the "test" database
     * instance.
     */
    @After
    public void tearDown() throws Exception {
        RestoreFlow.instance = null;
        SkuCatalog.instance = null;
        FirebaseAuth.getInstance().signOut();
        Database.invalidate("test");
    }

    /** Fills the form of the user info screen and confirms it. */
    private static UserInfoActivity fillAndSave(Intent intent, String name) {
        // Builds the screen from the given intent and types a name and the year 1990. It clicks
        // the height placeholder and idles so what that posts can run, then confirms. The caller
        // waits for the screen to finish, because the save completes asynchronously.
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.profile_name_et)).setText(name);
        ((EditText) screen.findViewById(R.id.date_of_birth_et)).setText("1990");
        // This click gives the profile a height. Without it the form stops at the height-missing
        // toast, as the form test shows.
        screen.findViewById(R.id.height_placeholder).performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();
        return screen;
    }

    @Test
    public void freshInstallCreatesTheFirstProfileFromTheMainScreen() throws Exception {
        // With no profile stored, the main screen shows the restore flow's first dialog. Its
        // new-user button leads to the user info screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog restore = RestoreFlow.getInstance().restoreDialog1;
        assertNotNull(restore);
        restore.findViewById(R.id.restore_view_new_user_cta).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // next screen itself from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity screen = fillAndSave(next, "Ann");
        // The screen finishing is the sign that the save went through, and only then is the
        // database read.
        waitFor(screen::isFinishing);

        List<Profile> list = profiles();
        assertEquals(1, list.size());
        assertEquals("Ann", list.get(0).getName());
        // The first profile also becomes the current one.
        assertEquals(list.get(0).getId(), AppSettings.getCurrentProfileId());
        // Saving a new profile also stores one measurement for it. The delete test counts this row
        // later.
        List<Measurement> first = off(() -> RepositoryImpl.instance.measurementDao.findAllByType(list.get(0).getId()));
        assertEquals(1, first.size());
        // the first-run work is queued through WorkManager
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosForUniqueWork("TAG_NEW_USER_PROMO_1").get().size());
    }

    @Test
    public void theFormRefusesAMissingNameAnImplausibleYearAndAMissingHeight() throws Exception {
        // A new-profile screen with nothing typed. Each confirm shows the toast of the first check
        // that fails, in the order name, year, height.
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                UserInfoActivity.newProfileIntent(RuntimeEnvironment.getApplication())).setup().get();
        screen.findViewById(R.id.confirm_iv).performClick();
        idle();
        assertEquals(screen.getString(R.string.please_give_a_name_to_this_profile), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.profile_name_et)).setText("Ann");
        ((EditText) screen.findViewById(R.id.date_of_birth_et)).setText("1850");
        // A name is now present, but 1850 is refused with the age error.
        screen.findViewById(R.id.confirm_iv).performClick();
        idle();
        assertEquals(screen.getString(R.string.error_check_age), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.date_of_birth_et)).setText("1990");
        // Name and year now pass, but no height was picked, because the placeholder was never
        // clicked.
        screen.findViewById(R.id.confirm_iv).performClick();
        idle();
        assertEquals(screen.getString(R.string.height_missing), ShadowToast.getTextOfLatestToast());
        // After three refusals the screen stays open and nothing has been stored.
        assertFalse(screen.isFinishing());
        assertTrue(profiles().isEmpty());
    }

    /**
     * Puts one lifetime purchase into the catalog, with JSON that holds only a product id and a
     * token and an empty signature. Tests that skip it get the subscribe screen when they add a
     * profile.
     */
    private static void premium() throws Exception {
        SkuCatalog.getInstance().purchases = Collections.singletonList(
                new Purchase("{\"productId\":\"bd_lifetime_49_99\",\"purchaseToken\":\"t\"}", ""));
    }

    /** The main screen with its side menu open on the profiles. */
    private static MainActivity openMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Called after any premium() in the test, so the purchase already sits in the catalog when
        // the menu opens.
        main.refreshSubscriptions(false);
        main.findViewById(R.id.toolbar_profile_iv).performClick();
        // The menu's adapter fills in the background. Waiting for at least one row avoids reading
        // an empty list.
        waitFor(() -> main.menuViewHolder.adapter.getItemCount() > 0);
        return main;
    }

    @Test
    public void aSecondProfileAddedFromTheMenuShowsThereBesideTheFirst() throws Exception {
        // Comes before anything else; otherwise the add row would open the subscribe screen.
        premium();
        UserInfoActivity first = fillAndSave(UserInfoActivity.newProfileIntent(RuntimeEnvironment.getApplication()), "Ann");
        waitFor(first::isFinishing);
        MainActivity main = openMenu();
        main.findViewById(R.id.pmenu_row_add_new).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The add row starts the user info screen with ACTION_NEW_PROFILE.
        assertEquals("ACTION_NEW_PROFILE", next.getAction());

        UserInfoActivity second = fillAndSave(next, "Bob");
        waitFor(second::isFinishing);
        // The menu that is already open updates to two rows without being rebuilt.
        waitFor(() -> main.menuViewHolder.adapter.getItemCount() == 2);
        RecyclerView rows = main.findViewById(R.id.pmenu_rv);
        // A RecyclerView creates no child views until it is laid out. Measuring and laying it out
        // by hand makes rows 0 and 1 exist, in creation order.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Ann", ((TextView) rows.getChildAt(0).findViewById(R.id.pmenu_row_tv1)).getText().toString());
        assertEquals("Bob", ((TextView) rows.getChildAt(1).findViewById(R.id.pmenu_row_tv1)).getText().toString());
    }

    /** A profile created through the user info screen, as the first run does. */
    private static Profile create(String name) throws Exception {
        UserInfoActivity screen = fillAndSave(UserInfoActivity.newProfileIntent(RuntimeEnvironment.getApplication()), name);
        waitFor(screen::isFinishing);
        // Relies on loadAll listing profiles in creation order, so the last entry is the one just
        // saved.
        return profiles().get(profiles().size() - 1);
    }

    private static ManageProfileActivity manage(Profile profile) {
        // Opens the manage screen for one profile by its id extra, skipping the menu.
        return Robolectric.buildActivity(ManageProfileActivity.class, new Intent()
                .putExtra("EXTRA_SELECTED_PROFILE_ID", profile.getId())).setup().get();
    }

    /**
     * Takes the intent the activity started, checks that it targets the expected class, and builds
     * that activity from it. getNextStartedActivity removes the intent it returns, so each call
     * sees the next start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the screen's own dialog (Play services' error dialogs show beside it here). */
    private static void confirmDialog(BaseBillingActivity screen) {
        // Uses the screen's own customDialog, not the latest dialog shown, because the latest one
        // may be a Play services error dialog.
        screen.customDialog.findViewById(R.id.dialog_first_button).performClick();
        idle();
    }

    @Test
    public void editingTheHeightAndAvatarFromManageProfileStoresThem() throws Exception {
        Profile ann = create("Ann");
        MainActivity main = openMenu();
        RecyclerView rows = main.findViewById(R.id.pmenu_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Reaches the manage screen through the menu row's button; later tests open it directly.
        rows.getChildAt(0).findViewById(R.id.pmenu_manage_profile_btn).performClick();
        ManageProfileActivity manage = next(main, ManageProfileActivity.class);
        idle();
        assertEquals("Ann", ((TextView) manage.findViewById(R.id.manage_profile_name_tv)).getText().toString());

        manage.findViewById(R.id.manage_profile_edit_btn).performClick();
        UserInfoActivity edit = next(manage, UserInfoActivity.class);
        // Waits until the edit screen holds its loaded profile before the pickers are changed.
        waitFor(() -> edit.profile != null);
        // The test expects position 182 to store 182.0 cm, so the wheel's positions map straight
        // to whole centimetres.
        edit.lengthWheelsView.intPicker.setSelectedItemPosition(182);
        RecyclerView avatars = edit.findViewById(R.id.profile_avatars_rv);
        avatars.measure(0, 0);
        avatars.layout(0, 0, 2000, 200);
        // The avatar list also needs a manual layout. Its second child is stored as avatar ordinal
        // 1.
        avatars.getChildAt(1).performClick();
        edit.findViewById(R.id.confirm_iv).performClick();
        waitFor(edit::isFinishing);
        Profile back = stored(ann);
        assertEquals(182.0, back.getHeightCm(), 0.01);
        assertEquals(1, back.getAvatarOrdinal());
    }

    @Test
    public void changingTheYearOfBirthOnTheEditScreenGivesTheProfileItsNewAge() throws Exception {
        Profile ann = create("Ann");
        ManageProfileActivity manage = manage(ann);
        manage.findViewById(R.id.manage_profile_edit_btn).performClick();
        UserInfoActivity edit = next(manage, UserInfoActivity.class);
        waitFor(() -> edit.profile != null);
        // fillAndSave typed 1990, and the age is checked as the current year minus 1990, with no
        // month or day involved.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year - 1990, edit.profile.getAge());

        ((EditText) edit.findViewById(R.id.date_of_birth_et)).setText("1980");
        edit.findViewById(R.id.confirm_iv).performClick();
        waitFor(edit::isFinishing);
        assertEquals(1980, stored(ann).getYearOfBirth());
        // The screen's in-memory profile reports the new age too, not only the stored row.
        assertEquals(year - 1980, edit.profile.getAge());
    }

    @Test
    public void aWeightGoalSetAfterTheWarningIsStoredOnTheProfile() throws Exception {
        Profile ann = create("Ann");
        ManageProfileActivity manage = manage(ann);
        manage.findViewById(R.id.manage_profile_weight_goal_btn).performClick();
        WeightGoalActivity goal = next(manage, WeightGoalActivity.class);
        // the weight-loss warning comes first, once
        assertFalse(AppSettings.isWeightLossWarningSeen());
        // Dismissing the warning through its first button is what sets the seen flag.
        confirmDialog(goal);
        assertTrue(AppSettings.isWeightLossWarningSeen());
        waitFor(() -> goal.profile != null);

        // The toggle picks the weight-loss path, and wheel position 65 is expected to be stored as
        // 65.0 kg.
        goal.findViewById(R.id.weight_loss_toggle).performClick();
        goal.weightGoalWheelsView.intPicker.setSelectedItemPosition(65);
        goal.findViewById(R.id.confirm_iv).performClick();
        // Polls the stored row, because the goal is written asynchronously after confirm.
        waitFor(() -> stored(ann).hasWeightGoal());
        Profile back = stored(ann);
        assertEquals(65.0, back.getWeightGoalKg(), 0.01);
        assertEquals(Constants.WeightGoal.WEIGHT_LOSS, back.getWeightGoalPathEnum());
        // The goal's timestamp lies after the current time.
        assertTrue(back.getWeightGoalTimestamp() > System.currentTimeMillis());
        // The chosen path is also written to preferences under its enum name.
        assertEquals("WEIGHT_LOSS", Prefs.getString("com.valvino.bodydiary.GOAL_NAME", null));
    }

    /** Opens the start-date screen from the profile's manage screen, once it holds the profile. */
    private static WeightGoalOnlyStartDateActivity startDateScreen(Profile profile) throws Exception {
        ManageProfileActivity manage = manage(profile);
        manage.findViewById(R.id.manage_profile_start_date_btn).performClick();
        WeightGoalOnlyStartDateActivity screen = next(manage, WeightGoalOnlyStartDateActivity.class);
        // Returns only once the screen holds its profile, so callers can read its version or open
        // the picker.
        waitFor(() -> screen.profile != null);
        return screen;
    }

    @Test
    public void onlyTheStartDateIsStoredFromItsScreen() throws Exception {
        Profile ann = create("Ann");
        WeightGoalOnlyStartDateActivity screen = startDateScreen(ann);
        screen.findViewById(R.id.wg_start_date_group).performClick();
        // Clicking the group opens a DatePickerDialog, and ShadowDialog returns the latest one
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is the first month.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();
        Calendar start = Calendar.getInstance();
        // Fills the Calendar inside the condition, so the day checked below comes from the same
        // read that matched the year.
        waitFor(() -> {
            start.setTimeInMillis(stored(ann).getStartTimestampForWeightChange());
            return start.get(Calendar.YEAR) == 2024;
        });
        assertEquals(15, start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aStartDatePickerCancelledBeforeSavingLeavesTheStartDateUnset() throws Exception {
        Profile ann = create("Ann");
        WeightGoalOnlyStartDateActivity screen = startDateScreen(ann);
        // Notes the version before saving. The start date is meant to stay 0, so a higher version
        // is the only sign that the save happened.
        int version = stored(ann).getVersion();
        screen.findViewById(R.id.wg_start_date_group).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_NEGATIVE).performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();
        waitFor(() -> stored(ann).getVersion() > version);
        assertEquals(0, stored(ann).getStartTimestampForWeightChange());
    }

    @Test
    public void withoutASubscriptionAddingAProfileOpensTheSubscribeScreen() throws Exception {
        // premium() is not called in this test.
        create("Ann");
        MainActivity main = openMenu();
        main.findViewById(R.id.pmenu_row_add_new).performClick();
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFourthProfileNeedsAPurchaseThatAnUnpaidUserCannotMake() throws Exception {
        premium();
        // Signs in a Firebase user, so the extra-profile purchase starts with a user present.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser());
        create("Ann");
        create("Bob");
        create("Cid");
        MainActivity main = openMenu();
        // The menu must count all three profiles before the add row is clicked.
        waitFor(() -> main.menuViewHolder.profilesCount == 3);
        main.findViewById(R.id.pmenu_row_add_new).performClick();
        // the purchase of one more profile starts: billing finds no store here (3: unavailable)
        waitFor(() -> ((App) main.getApplication()).pendingRequestCode == 3);
        // No screen opens, and the limit read from preferences is still 3.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, Prefs.getInt("com.valvino.bodydiary.MAX_NUM_PROFILES", 3));

        // once the store reports the purchase, it is counted on the account and the new profile follows
        List<Purchase> bought = new ArrayList<>(SkuCatalog.getInstance().purchases);
        // The list from premium() is a Collections.singletonList, which cannot grow, so the
        // purchase is added to a copy.
        bought.add(new Purchase("{\"productId\":\"body_diary_buy_one_additional_profile\",\"orderId\":\"o\"}", ""));
        SkuCatalog.getInstance().purchases = bought;
        // Re-reading purchases counts the extra profile once and raises the limit from 3 to 4. The
        // new-profile screen then follows.
        main.refreshPurchases(false);
        waitFor(() -> Prefs.getInt("com.valvino.bodydiary.EXTRA_PROFILES_PURCHASED", 0) == 1);
        assertEquals(4, Prefs.getInt("com.valvino.bodydiary.MAX_NUM_PROFILES", 3));
        UserInfoActivity fourth = next(main, UserInfoActivity.class);
        assertEquals("ACTION_NEW_PROFILE", fourth.getIntent().getAction());
    }

    @Test
    public void deletingAProfileRemovesItsMeasurementsAndMakesAnotherCurrent() throws Exception {
        Profile ann = create("Ann");
        Profile bob = create("Bob");
        // Ann was created first and is current, so deleting her must make Bob current.
        assertEquals(ann.getId(), AppSettings.getCurrentProfileId());
        ManageProfileActivity manage = manage(ann);
        manage.findViewById(R.id.manage_profile_delete_btn).performClick();
        // Delete asks for confirmation through the screen's own dialog.
        confirmDialog(manage);
        waitFor(() -> AppSettings.getCurrentProfileId() == bob.getId());
        // Waits separately for the switch of current profile and for the row's removal, since each
        // may land at a different time.
        waitFor(() -> stored(ann) == null);
        // Ann's first measurement is removed with her, and Bob's single one remains.
        assertEquals(0, (int) off(() -> RepositoryImpl.instance.measurementDao.countByType(ann.getId())));
        assertEquals(1, (int) off(() -> RepositoryImpl.instance.measurementDao.countByType(bob.getId())));
    }
}

/*
 * Covers the main screen as a returning user: launch through the splash screen, the four tabs, the
 * side menu rows, profile switching with and without premium, actions carried by the start intent
 * or posted on the EventBus, the rating sheet, a store message and a downloaded survey. Setup
 * makes "Ann" the current profile. Teardown drains AsyncTask.SERIAL_EXECUTOR, clears the static
 * SkuCatalog.instance and App.hasInternet, and drops the database, so no test inherits another's
 * premium, network flag or rows. Most checks take the next intent a screen started from its
 * Robolectric shadow and compare the target class, and next() also requires the manifest to
 * resolve that intent. Screens are used only after ready() has seen the side menu and measurements
 * loaded, and other asynchronous results are polled with waitFor().
 */
package com.valvino.bodydiary.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.inbox.view.inbox.viewholder.MessageItemVH;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.bottomsheet.RateUsBottomSheetFragment;
import com.valvino.bodydiary.view.menu.about.AboutActivity;
import com.valvino.bodydiary.view.menu.help.HelpActivity;
import com.valvino.bodydiary.view.menu.manageprofile.ManageProfileActivity;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;
import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;
import com.valvino.bodydiary.view.menu.settings.ReminderActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;
import com.valvino.bodydiary.view.premium.SubscribeActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;
import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;
import com.valvino.bodydiary.view.tabs.tools.BmiActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;
import com.valvino.survey.NetworkClient;
import com.valvino.survey.SurveyActivity;
import com.valvino.survey.SurveyManager;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.events.ActionEvent;
import app.events.EmptyEvent;
import app.offers.SkuCatalog;
import app.settings2.PromptDialogs;
import app.tabs.TabFragment;
import app.tools.listeners.ToolsFragment;
import loopback.FormServer;

/** The main screen: its tabs, the side menu, profile switching and the actions it is started with. */
@RunWith(PhoneTestRunner.class)
public class MainScreenTest {

    /**
     * Launch tests copy this with new Intent(LAUNCHER) before adding extras, so the shared
     * constant stays unchanged.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    /**
     * Id of Ann, the current profile set in returningUser.
     */
    private int annId;

    /**
     * Each call uses a new single-thread executor and blocks for its result, so a write has
     * finished before the next step.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Up to 100 rounds, each advancing the main looper 100 ms and sleeping 20 ms, then one final
     * assert that fails if the condition never came true.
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
     * Every profile is stored at 170 cm. The returned id is the inserted row's Long narrowed to
     * int.
     */
    private static int storeProfile(String name) throws Exception {
        Profile profile = new Profile();
        profile.setName(name);
        profile.setHeightCm(170);
        return (int) (long) off(() -> db().profileDao().insertAndGetId(profile));
    }

    /**
     * One weight per day going back from yesterday, each weighing 80 minus its day count. With 3
     * days the weights are 79, 78 and 77 kg, and the most recent is the heaviest.
     */
    private void storeWeights(int days) throws Exception {
        for (long day = 1; day <= days; day++) {
            Measurement m = new Measurement();
            m.setProfileId(annId);
            m.setTimestamp(System.currentTimeMillis() - day * 86400000L);
            m.setValueKg(80 - day);
            off(() -> { db().measurementDao().save(m); return null; });
        }
    }

    /** Premium only by the test's own purchase, as the billing library would list it. */
    private static void buyPremium() throws Exception {
        // Sets the catalog's purchase list directly to a single Purchase built from JSON with an
        // empty signature. Teardown resets SkuCatalog.instance so the next test starts without it.
        SkuCatalog.getInstance().purchases = Collections.singletonList(
                new Purchase("{\"productId\":\"premium_12_months\",\"purchaseState\":0}", ""));
    }

    @Before
    public void returningUser() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        annId = storeProfile("Ann");
        AppSettings.setCurrentProfileId(annId);
    }

    @After
    public void tearDown() throws Exception {
        // the screen's last background tasks finish before the database closes
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        // These are static, so they are cleared here or the next test would start with them set.
        SkuCatalog.instance = null;
        App.hasInternet = false;
        Database.invalidate("test");
    }

    /** From the launcher (or a notification) through the splash screen to the main screen. */
    private static MainActivity launch(Intent intent) throws Exception {
        // setup() takes the splash screen through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // 4000 ms of looper time lets the splash's delayed hand-off run, after which it must have
        // started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the exact intent the splash forwarded, so any extras it
        // carried reach MainActivity.
        return ready(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    /**
     * menuViewHolder and measurements are both filled in after asynchronous loading. Until then
     * the menu and tabs cannot be used.
     */
    private static MainActivity ready(MainActivity main) throws Exception {
        waitFor(() -> main.menuViewHolder != null && main.measurements != null);
        return main;
    }

    /**
     * Runs only tasks already due on the main looper, without moving the clock, so work posted
     * with a delay is not run here.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the started intent, so each call checks a different start. resolveActivity
     * returning null would mean the target is not declared in the manifest.
     */
    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", started);
        // a real activity of the manifest
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
        return started.getComponent().getClassName();
    }

    /**
     * The arrays are indexed by page position: 0 overview, 1 tools, 2 chart, 3 diary. Tabs are
     * tapped in the order 1, 2, 3, 0, so every tap moves away from the current page, which starts
     * on 0.
     */
    private static void tapEachTab(MainActivity main) {
        int[] icons = {R.id.nav_overview, R.id.nav_tools, R.id.nav_chart, R.id.nav_diary};
        Class<?>[] tabs = {OverviewTabFragment.class, ToolsFragment.class, ChartTabFragment.class, DiaryTabFragment.class};
        View[] markers = {main.navOverviewSelected, main.navToolsSelected, main.navChartSelected, main.navDiarySelected};
        for (int tab : new int[]{1, 2, 3, 0}) {
            click(main, icons[tab]);
            assertEquals(tab, main.viewPager.getCurrentItem());
            // instantiateItem returns the fragment the adapter already holds for that position.
            // The test requires it to be the expected class, resumed and visible.
            Fragment shown = (Fragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, tab);
            assertEquals(tabs[tab], shown.getClass());
            assertTrue(shown.isResumed() && shown.getView().isShown());
            // Only the chosen tab's marker is VISIBLE. The other three are INVISIBLE, not GONE.
            for (int i = 0; i < 4; i++) {
                assertEquals(i == tab ? View.VISIBLE : View.INVISIBLE, markers[i].getVisibility());
            }
        }
    }

    @Test
    public void launcherOpensTheMainScreenOnTheOverviewTabThroughTheSplash() throws Exception {
        MainActivity main = launch(LAUNCHER);
        assertEquals(4, main.viewPager.getAdapter().getCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals("Ann", main.profile.getName());
        assertEquals(View.VISIBLE, main.navOverviewIv.getVisibility());
    }

    @Test
    public void eachTabIconShowsItsTabWithAnEmptyDiary() throws Exception {
        // Runs with no stored measurements, so each tab must handle an empty diary.
        tapEachTab(ready(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void eachTabIconShowsItsTabWithMeasurements() throws Exception {
        storeWeights(3);
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        // All three stored weights belong to Ann and are loaded.
        assertEquals(3, main.measurements.size());
        tapEachTab(main);
    }

    @Test
    public void sideMenuRowsStartTheirScreens() throws Exception {
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.toolbar_profile_iv);
        // The profile icon opens the side menu, and each row below is tapped while it is shown.
        assertEquals(View.VISIBLE, main.profilesMenu.getVisibility());

        click(main, R.id.pmenu_settings_btn);
        assertEquals(SettingsActivity.class.getName(), next(main));
        click(main, R.id.pmenu_contact_us_btn);
        assertEquals(HelpActivity.class.getName(), next(main));
        click(main, R.id.pmenu_message_center_btn);
        assertEquals(InboxActivity.class.getName(), next(main));
        click(main, R.id.pmenu_go_premium_btn);
        assertEquals(GoPremiumActivity.class.getName(), next(main));
        // adding a profile is a premium feature
        click(main, R.id.pmenu_row_add_new);
        assertEquals(SubscribeActivity.class.getName(), next(main));
        // Ann is the only profile, so the menu list has a single row.
        waitFor(() -> main.menuViewHolder.recyclerView.getChildCount() == 1);
        main.menuViewHolder.recyclerView.getChildAt(0).findViewById(R.id.pmenu_manage_profile_btn).performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageProfileActivity.class.getName(), manage.getComponent().getClassName());
        // The manage row passes the selected profile's id, here Ann's, under
        // EXTRA_SELECTED_PROFILE_ID.
        assertEquals(annId, manage.getIntExtra("EXTRA_SELECTED_PROFILE_ID", -1));
        assertNotNull(main.getPackageManager().resolveActivity(manage, 0));
        shadowOf(Looper.getMainLooper()).idle();

        click(main, R.id.pmenu_about_tv);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building the About screen from the started intent checks that it can actually be
        // created, not only resolved.
        assertNotNull(Robolectric.buildActivity(AboutActivity.class, about).setup().get().getWindow());
    }

    @Test
    public void premiumUserSwitchesToTheOtherProfile() throws Exception {
        // With a second profile and a purchase in place, the menu lists two rows and adding a
        // profile no longer leads to SubscribeActivity.
        int bobId = storeProfile("Bob");
        buyPremium();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ready(screen.get());
        click(main, R.id.toolbar_profile_iv);
        RecyclerView rows = main.menuViewHolder.recyclerView;
        waitFor(() -> rows.getChildCount() == 2);

        click(main, R.id.pmenu_row_add_new);
        assertEquals(UserInfoActivity.class.getName(), next(main));

        // Row 1 is Bob, because Ann is the current profile and Bob was stored after her. Tapping
        // it makes him the current profile.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bobId, AppSettings.getCurrentProfileId());
        // the screen is rebuilt for the chosen profile, tabs included
        MainActivity rebuilt = ready(screen.get());
        assertNotSame(main, rebuilt);
        // The rebuilt screen loads its profile asynchronously. The first tab must then carry Bob's
        // id as well.
        waitFor(() -> rebuilt.profile != null && rebuilt.profile.getId() == bobId);
        assertEquals(bobId, ((TabFragment) rebuilt.viewPager.getAdapter().instantiateItem(rebuilt.viewPager, 0)).profileId);
    }

    @Test
    public void unpaidUserTappingAnotherProfileIsOfferedPremium() throws Exception {
        // The same two rows, but without a purchase. Tapping Bob leaves Ann current and opens the
        // premium offer instead.
        storeProfile("Bob");
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.toolbar_profile_iv);
        RecyclerView rows = main.menuViewHolder.recyclerView;
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(annId, AppSettings.getCurrentProfileId());
        assertEquals(GoPremiumActivity.class.getName(), next(main));
    }

    @Test
    public void addWeightNotificationOpensTheAddScreenOnTheLatestWeight() throws Exception {
        storeWeights(3);
        // The notification flag rides through the splash screen. Main then starts
        // AddWeightActivity for result with request code 2000, passing the flag on together with
        // the current value.
        MainActivity main = launch(new Intent(LAUNCHER).putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", true));
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddWeightActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(2000, add.requestCode);
        assertTrue(add.intent.getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false));
        assertTrue(add.intent.hasExtra("EXTRA_CURRENT_VALUE"));
    }

    @Test
    public void weightTrackerNotificationOpensTheToolFromTheToolsTab() throws Exception {
        // The action selects the tools tab, page 1, and then starts the tracker tool in a later
        // main-looper step, hence the wait.
        MainActivity main = launch(new Intent(LAUNCHER)
                .putExtra(AppAction.EXTRA_APP_ACTION, AppAction.SHOW_WEIGHT_TRACKER_FEATURE.ordinal()));
        assertEquals(1, main.viewPager.getCurrentItem());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WeightTrackerActivity.class.getName(), next(main));
    }

    @Test
    public void notificationActionsOpenTheirScreens() throws Exception {
        // Pairs each action with the screen it must start. Each MainActivity is built straight
        // from a forwarded intent, without the splash screen.
        Object[][] routes = {
                {AppAction.SET_REMINDER, ReminderActivity.class},
                {AppAction.SHOW_POINTS_OF_MEASUREMENTS, PointsOfMeasurementsActivity.class},
                {AppAction.SHOW_NEW_USER_PROMO, SubscribeActivity.class},
                {AppAction.SHOW_IN_REVIEW, InboxActivity.class}};
        for (Object[] route : routes) {
            // the intent the splash screen forwards from the notification
            Intent forwarded = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra(AppAction.EXTRA_APP_ACTION, ((AppAction) route[0]).ordinal());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, forwarded).setup().get();
            assertEquals(((Class<?>) route[1]).getName(), next(main));
        }
    }

    @Test
    public void actionEventOpensTheInbox() throws Exception {
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The subscriber must already have started the inbox when post returns, because no looper
        // step runs before next().
        EventBus.getDefault().post(new ActionEvent("test", AppAction.SHOW_INBOX));
        assertEquals(InboxActivity.class.getName(), next(main));
    }

    @Test
    public void addButtonStartsAddWeight() throws Exception {
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.add_iv);
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddWeightActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(2000, add.requestCode);
    }

    @Test
    public void notEnjoyingTheAppThenOkSureOnTheRatingSheetOpensTheFeedbackSurvey() throws Exception {
        // The network flag is needed for the rating flow. Teardown resets it.
        App.hasInternet = true;
        // the 100th resume brings the rating sheet
        Prefs.putInt("com.valvino.bodydiary.ON_RESUME_COUNT", 99);
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The sheet is the dialog fragment registered under PromptDialogs.TAG. Its class must be
        // the rating sheet.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(PromptDialogs.TAG);
        assertTrue(sheet instanceof RateUsBottomSheetFragment);
        // Order matters: first "not enjoying", then "OK sure" on the follow-up, which leads to the
        // survey started with request code 2014.
        for (int button : new int[]{R.id.negative_btn, R.id.positive_btn}) {
            sheet.getDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.IntentForResult survey = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SurveyActivity.class.getName(), survey.intent.getComponent().getClassName());
        assertEquals(2014, survey.requestCode);
    }

    @Test
    public void pageUpdatedMessageOpensTheAppsStorePage() throws Exception {
        // A stored SUGGESTION_PAGE_UPDATED message keyed STORE_VERSION. Its button sends the user
        // through MainActivity to the store.
        off(() -> db().messageDao().insert(new Message(System.currentTimeMillis(), Message.Type.SUGGESTION_PAGE_UPDATED.ordinal(),
                null, null, null, null, false, Message.Keys.STORE_VERSION.name(), 0)));
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        waitFor(() -> inbox.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((MessageItemVH) inbox.recyclerView.findViewHolderForAdapterPosition(0)).msgCta.performClick();
        // The main screen built from the inbox's intent must start an ACTION_VIEW to the market
        // details page of this package.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    /** A new weight comes back from the add screen, then its result screen closes; what main starts next. */
    private ShadowActivity.IntentForResult addWeightAndCloseItsResult(MainActivity main) {
        click(main, R.id.add_iv);
        // The add screen is never built. Its result is made by hand from a 75 kg weight serialized
        // with main's own measurementToJson, and the add intent's current value is echoed back.
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        Measurement weight = new Measurement();
        weight.setProfileId(annId);
        weight.setTimestamp(System.currentTimeMillis());
        weight.setValueKg(75);
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_JSON_MEASUREMENT_RESULT", main.measurementToJson(weight))
                .putExtra("EXTRA_CURRENT_VALUE", add.getStringExtra("EXTRA_CURRENT_VALUE")));
        // A new weight first opens the overview result screen. Cancelling it lets main decide what
        // to start next.
        ShadowActivity.IntentForResult result = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OverviewNewMeasurementActivity.class.getName(), result.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(result.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started for result after the result screen closed.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void aDownloadedSurveyOpensAfterANewWeightOnceItIsDue() throws Exception {
        // Ten days of weights, plus the network flag needed to fetch the survey.
        storeWeights(10);
        App.hasInternet = true;
        // A temporary directory holds the survey JSON file, and FormServer serves it. The base URL
        // pref points the survey client at that server.
        File files = Files.createTempDirectory("surveys").toFile();
        Files.write(new File(files, "s3.json").toPath(), ("{\"id\":\"s3form\",\"version\":2,\"introType\":0,"
                + "\"questions\":[{\"id\":\"wish\",\"firstLine\":\"What should we add?\",\"type\":1}]}").getBytes(StandardCharsets.UTF_8));
        FormServer server = new FormServer(files);
        try {
            Prefs.putString(NetworkClient.PREF_BASE_URL, server.filesUrl());
            Map<String, Object> remote = new HashMap<>();
            remote.put("survey_file_name_v2", "s3.json");
            remote.put("survey_token_v2", "token");
            // The file name and token are set as remote-config defaults, and the posted EmptyEvent
            // makes the survey be fetched. The test then waits until SurveyManager reports one.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
            // what the app posts once the remote configuration is activated
            EventBus.getDefault().post(new EmptyEvent());
            waitFor(() -> SurveyManager.getInstance().hasSurvey());
            MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());

            // installed today: not due yet
            assertNull(addWeightAndCloseItsResult(main));
            // Moving the first run 20 days back makes the survey due. The next weight then starts
            // SurveyActivity for result with request code 2013.
            Prefs.putLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", System.currentTimeMillis() - 20 * 86400000L);
            ShadowActivity.IntentForResult survey = addWeightAndCloseItsResult(main);
            assertEquals(SurveyActivity.class.getName(), survey.intent.getComponent().getClassName());
            assertEquals(2013, survey.requestCode);
        } finally {
            // Always stops the server and clears the defaults, so later tests see neither the
            // server nor the survey keys.
            server.stop();
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        }
    }

    @Test
    public void aToolOfTheToolsTabOpensItsScreen() throws Exception {
        MainActivity main = ready(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.nav_tools);
        RecyclerView tools = ((ToolsFragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, 1)).recyclerView;
        // Scrolls to the BMI tool's position and idles so that its view holder is bound. Otherwise
        // findViewHolderForAdapterPosition could return null.
        tools.scrollToPosition(Tools.BMI_ANALYZER.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewHolderForAdapterPosition(Tools.BMI_ANALYZER.ordinal()).itemView.performClick();
        assertEquals(BmiActivity.class.getName(), next(main));
    }
}

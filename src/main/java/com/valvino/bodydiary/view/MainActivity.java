/*
 * Runs the app's main screen: a four-page pager with a bottom bar, a side menu, the add-weight
 * button, the tool launcher, the in-house ads and the sale label. Requests arrive from
 * notification extras, app-action extras and bus events. Each goes through handleIntent or
 * performAppAction, which either opens a screen or parks it in pendingAction and pendingWeight
 * until the tools tab or the loaded measurements take it. Screens started for a result come back
 * to onActivityResult, which writes new, edited or deleted measurements through the repository.
 * After a new measurement it opens a goal-reached or change screen, then possibly a survey.
 * currentProfileId is read once per instance, and a change to the stored id rebuilds the whole
 * activity.
 */
package com.valvino.bodydiary.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.dalvevel.commonutils.widget.LockableViewPager;
import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.google.android.material.appbar.AppBarLayout;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.analytics.GoogleFormExtra;
import com.valvino.bodydiary.controller.ads.TrickyAd;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.Diet;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.SpecialOffer;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.view.achievement.GoalReachedActivity;
import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.menu.MenuViewHolder;
import com.valvino.bodydiary.view.menu.help.SupportRequestType;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalActivity;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalOnlyStartDateActivity;
import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;
import com.valvino.bodydiary.view.menu.settings.ReminderActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;
import com.valvino.bodydiary.view.premium.SubscribeActivity;
import com.valvino.bodydiary.view.tabs.tools.BmiActivity;
import com.valvino.bodydiary.view.tabs.tools.FatActivity;
import com.valvino.bodydiary.view.tabs.tools.IdealWeightActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;
import com.valvino.bodydiary.view.tabs.tools.calories.CaloriesCalculatorActivity;
import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;
import com.valvino.survey.AsyncTaskUtils;
import com.valvino.survey.SurveyException;
import com.valvino.survey.SurveyManager;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.AppBarOffsetListener;
import app.activity.ClickGuard;
import app.activity.ExcelFolderPickerListener;
import app.activity.ExcelParseCallback;
import app.activity.ExtraProfilesCheckListener;
import app.activity.ImportCompletedListener;
import app.activity.InboxCountObserver;
import app.activity.MainPagerAdapter;
import app.activity.MeasurementSavedListener;
import app.activity.MeasurementsLoadedObserver;
import app.activity.MenuCreator;
import app.activity.OpenDocumentTreeCallback;
import app.activity.PhotoPickerListener;
import app.activity.PickUnitDialogListener;
import app.activity.PurchaseBackupListener;
import app.activity.ProfileObserver;
import app.activity.ReplaceDiaryCallback;
import app.activity.SaleLabelRunnable;
import app.activity.SaleOfferListener;
import app.ads.promo.RegularAdPolicy;
import app.ads.promo.TrickyAdHelper;
import app.analytics.FirebaseEvents;
import app.backup.profile.RepositoryImpl;
import app.backup.restore.ZipImportController;
import app.backup.viewmodel.MeasurementListViewModel;
import app.calories.CaloriesCalculator;
import app.backup.viewmodel.ProfileViewModel;
import app.core.Callback;
import app.core.Result2;
import app.datasource.dao.SpecialOfferDao;
import app.dialog.AppDialog;
import app.events.ActionEvent;
import app.excel.measurements.ExcelMeasurementImportTask;
import app.keys.KeyGenerator2;
import app.log.AppLogger;
import app.offers.SkuCatalog;
import app.restore.RestoreFlow;
import app.settings2.GoalUtils;
import app.support.PrefHelper;
import app.survey.SurveyGate;
import app.survey.SurveyLauncher;
import app.tabs.TabFragmentInteractionListener;
import app.tabs.TabMessageListener;
import app.ui.common.MeasurementActivityBase;
import app.units.UnitFormat;

/**
 * The main screen: the four tabs in a pager, the side menu behind the profile icon, the add button
 * and the tool launcher. App actions forwarded by the splash screen wait in pendingAction until a
 * tab or the loaded measurements take them.
 */
public class MainActivity extends MeasurementActivityBase implements TabFragmentInteractionListener,
        TabMessageListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    // bound by MainActivity_ViewBinding
    public ViewGroup rootView;
    public ViewGroup profilesMenu;
    public AppBarLayout appBarLayout;
    public ImageView profileIv;
    public RelativeLayout rootRl;
    public View addIv;
    public RotatingArrowsFab rotatingArrowsFab;
    public ViewGroup bottomBar;
    public LockableViewPager viewPager;
    public ImageView navOverviewIv;
    public View navOverviewSelected;
    public ImageView navToolsIv;
    public View navToolsSelected;
    public ImageView navChartIv;
    public View navChartSelected;
    public ImageView navDiaryIv;
    public View navDiarySelected;
    public View bottomSpacer;
    public ImageView trickyAdMainIv;
    public ImageView trickyAdMainFloatUpIv;
    public TextView saleLabelTv;
    public int whiteTransparent;
    public int addViewContainerHeightDp;
    public String loadingStr;

    public ProfileViewModel profileViewModel;
    public MeasurementListViewModel measurementViewModel;
    public Profile profile;
    public int profileId;
    /**
     * Profile id read in onCreate. Every add and import is written under it, and onResume compares
     * it with the stored setting to decide whether to rebuild the screen.
     */
    public int currentProfileId;
    /**
     * Null until loaded, which keeps a notification's add-weight request waiting. Index 0 is taken
     * as the latest measurement by the add button and the tools.
     */
    public List<Measurement> measurements;
    public MeasurementsLoadedObserver measurementsListener;
    public MenuViewHolder menuViewHolder;
    public int inboxCount;
    /**
     * Recomputed on every updateSaleView call from premium and the catalog's current offer.
     */
    public boolean hasSpecialOffer;
    /**
     * Hides the billing action of the base class: here it is the app action waiting to be run.
     */
    public AppAction pendingAction;
    /**
     * An add-weight screen is waiting for the measurements, and whether it came from a notification.
     */
    public boolean pendingWeight;
    public boolean pendingWeightExtra;
    public final AtomicBoolean clickLocked = new AtomicBoolean(false);
    public ActivityResultLauncher<Intent> openDocumentTreeLauncher;
    public ActivityResultLauncher<String[]> openExcelFileLauncher;
    /**
     * Unit chosen in the pick-unit step. The file picker's callback reads it, so onUnitPicked sets
     * it before launching the picker.
     */
    public int importUnit;
    public ZipImportController zipImportController;
    /**
     * Result code of the most recent onActivityResult, for any request. The platform delivers
     * results before onResume, where this value is handed to the restore flow.
     */
    public int lastResultCode;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_main_activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate()");

        // Both view models are scoped to this activity and survive configuration changes. Their
        // repositories are cast to RepositoryImpl below to reach the DAOs and write calls.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        measurementViewModel = new ViewModelProvider(this).get(MeasurementListViewModel.class);

        // Launchers are registered during onCreate because the Activity Result API requires
        // registration before the activity starts. The folder result goes to
        // ExcelFolderPickerListener.
        openDocumentTreeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ExcelFolderPickerListener(this));
        openExcelFileLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
                uri -> {
                    // OpenDocument yields null when the user backs out of the picker, so
                    // cancelling reports that there is nothing to import.
                    if (uri == null) {
                        showErrorDialog(R.string.error, R.string.ops_nothing_to_import, null);
                        return;
                    }
                    // importUnit tells the task which unit the file's values are in. The parse
                    // runs on the shared thread pool, off the main thread, and ExcelParseCallback
                    // receives its outcome.
                    showLoadingDialog(true, R.string.please_wait, 0, true);
                    ExcelMeasurementImportTask task = new ExcelMeasurementImportTask(getResources());
                    task.param = new ExcelMeasurementImportTask.ImportSource(uri, getContentResolver(), importUnit);
                    task.addCompleteCallback(new ExcelParseCallback(this));
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                });

        // A weak reference lets the controller hold this screen without keeping a destroyed
        // activity alive.
        zipImportController = new ZipImportController(TAG, new WeakReference<>(this), analytics);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // Swipes between pages keep the bottom-bar markers in step with the shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSwitched();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // onPageSelected fires only on a change, so the markers for the starting page are set here
        // once.
        onTabSwitched();

        currentProfileId = AppSettings.getCurrentProfileId();
        // Both observers take this activity as lifecycle owner. The second feeds the
        // unread-message count from the message DAO.
        profileViewModel.observeProfile2(this, currentProfileId, new ProfileObserver(this));
        ((RepositoryImpl) measurementViewModel.repository).messageDao.observeUnseen()
                .observe(this, new InboxCountObserver(this));

        // the menu needs the root size, known after the first layout
        rootView.post(new MenuCreator(this));

        // Handled last, after the pager and observers exist, because performAppAction may switch
        // pages.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance goes through the same handling as the launch
        // intent.
        handleIntent(intent);
    }

    /**
     * Takes the extras that the splash screen forwards from a notification.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false)) {
            // Each extra is removed once read, so handling the same Intent object again does not
            // repeat its action.
            intent.removeExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION");
            pendingAction = AppAction.RESUME_ADD_WEIGHT;
            pendingWeight = true;
            pendingWeightExtra = true;
            // With measurements loaded the add screen opens at once. Otherwise the flags and
            // pendingAction stay set so resumeAddWeight can be called with them later.
            if (measurements != null) {
                resumeAddWeight(pendingWeight, pendingWeightExtra);
            }
        } else if (intent.hasExtra(AppAction.EXTRA_APP_ACTION)) {
            AppAction action = AppAction.fromValue(intent.getIntExtra(AppAction.EXTRA_APP_ACTION, -1));
            intent.removeExtra(AppAction.EXTRA_APP_ACTION);
            performAppAction(action);
        }
    }

    @Subscribe
    public void onActionEventReceived(ActionEvent event) {
        AppLogger.logDebug(TAG, "onActionEventReceived() " + event.action + " from " + event.tag);
        performAppAction(event.action);
    }

    /**
     * The tool actions wait for the tools tab (or for the measurements); the others open their screen.
     */
    public void performAppAction(AppAction action) {
        AppLogger.logDebug(TAG, "performAppAction() " + action);
        // A null action is ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            // Example: SHOW_WEIGHT_TRACKER_FEATURE is stored and the pager moves to page 1. The
            // tools tab then takes it through getPendingAction(1), which clears it.
            case SHOW_CREATE_EXCEL_FEATURE:
            case SHOW_PIC_COMPARISON_FEATURE:
            case SHOW_WEIGHT_TRACKER_FEATURE:
                pendingAction = action;
                viewPager.setCurrentItem(1);
                break;
            case ACTION_OPEN_GOOGLE_PLAY_APP_PAGE:
            case SHOW_SUGGESTIONS_PAGE:
                goToGooglePlayStoreAppPage();
                break;
            case ACTION_SHOW_RATING_SURVEY:
                // the help screen's feedback survey; 2014: the base screen's survey result, which re-inits the survey gate
                Prefs.putString(GoogleFormExtra.SUPPORT_TYPE.getPrefKey(), SupportRequestType.SUGGEST_A_FEATURE.name());
                // Uses the same colours and button drawables as the survey in onActivityResult,
                // but passes the feature-suggestion type and the negative-answer text, with the
                // support type already written to preferences.
                SurveyLauncher.startSurvey2(TAG, this, getPrimaryColor(), getCtaTextColor(),
                        getDrawable(R.drawable.button_cta_solid_selector), getResources().getColor(R.color.grey_800),
                        getDrawable(R.drawable.button_cta_solid_secondary_selector), SupportRequestType.SUGGEST_A_FEATURE,
                        getString(R.string.rate_us_second_question_negative), 2014);
                break;
            case ACTION_SEND_RATING_YES_NO:
            case ACTION_SEND_RATING_NO_NO:
                FirebaseEvents.logEvent2(TAG, analytics, action.name().toLowerCase(Locale.US));
                break;
            case SHOW_IN_REVIEW:
            case SHOW_INBOX:
                startActivity(new Intent(this, InboxActivity.class));
                break;
            case SET_REMINDER:
                startActivity(new Intent(this, ReminderActivity.class));
                break;
            case SHOW_POINTS_OF_MEASUREMENTS:
                // Gender falls back to 0 while the profile is not loaded yet.
                startActivity(PointsOfMeasurementsActivity.createIntent(this, profile != null ? profile.getGender() : 0, false));
                break;
            case SHOW_NEW_USER_PROMO:
                openSubscribe();
                break;
            case SHOW_SETTINGS_PAGE:
                // Started for result 2011. onActivityResult here only records its result code, for
                // onResume.
                startActivityForResult(SettingsActivity.newIntent(this, 0, profile != null ? profile.getGender() : 0), 2011);
                break;
            default:
                // Constants not listed, including RESUME_ADD_WEIGHT, which handleIntent sets
                // directly, are only logged.
                AppLogger.logWarning(TAG, "performAppAction() not handled " + action);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // with no profile yet, the restore flow offers a new user or a restore
        RestoreFlow.getInstance().resume2(this, analytics, zipImportController, measurementViewModel, lastResultCode);
        // If the stored profile changed, recreate() is requested. updateSaleView still runs on
        // this instance afterwards.
        checkProfileChanged();
        updateSaleView();
    }

    @Override
    public void onSignedInToBuyExtraProfiles() {
        // Asks for the account's backed-up purchase of the additional-profile product and passes
        // the outcome to ExtraProfilesCheckListener. The product id matches the one in
        // backupConsumablePurchase.
        profileViewModel.getBackupConsumableInAppPurchase("body_diary_buy_one_additional_profile",
                new ExtraProfilesCheckListener(this));
    }

    /**
     * A bought extra profile is counted on the account before it is consumed; then the new
     * profile is created (PurchaseBackupListener).
     */
    @Override
    public void backupConsumablePurchase(Purchase purchase) {
        profileViewModel.backupConsumableInAppPurchase("body_diary_buy_one_additional_profile",
                new PurchaseBackupListener(this, purchase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Recorded before any check, so every request, including 2011 and 2013, reaches the
        // restore flow in onResume.
        lastResultCode = resultCode;
        // 2000: new measurement, 2001 and 2002: edited measurement
        if (requestCode >= 2000 && requestCode <= 2002 && resultCode == RESULT_OK && intent != null) {
            // The result carries the measurement as JSON. The delete flag takes precedence over
            // the request code, so deletion works from both the add and the edit path.
            Measurement measurement = getMeasurement(intent.getStringExtra("EXTRA_JSON_MEASUREMENT_RESULT"));
            RepositoryImpl repository = (RepositoryImpl) measurementViewModel.repository;
            if (intent.getBooleanExtra("EXTRA_DELETE", false)) {
                repository.deleteMeasurement(measurement);
            } else if (requestCode == 2000) {
                // Added with no completion callback. The follow-up screen is chosen at once,
                // comparing against the measurement sent back under EXTRA_CURRENT_VALUE.
                repository.addMeasurements(currentProfileId, new Measurement[]{measurement}, null);
                onMeasurementAdded(measurement, getMeasurement(intent.getStringExtra("EXTRA_CURRENT_VALUE")));
            } else {
                repository.updateMeasurement(measurement);
            }
        }
        // 2005: the new measurement's result screen, after which a downloaded survey that is due opens
        if (requestCode == 2005 && SurveyGate.anythingToShow()) {
            try {
                // A SurveyException is recorded and not rethrown, so this screen carries on
                // without the survey.
                SurveyManager.getInstance().startSurvey(this, getPrimaryColor(), getCtaTextColor(),
                        getDrawable(R.drawable.button_cta_solid_selector), getResources().getColor(R.color.grey_800),
                        getDrawable(R.drawable.button_cta_solid_secondary_selector), 2013);
            } catch (SurveyException e) {
                AppLogger.recordThrowable(TAG, e);
            }
        }
    }

    /**
     * Counts the new measurement, then shows the goal-reached screen (once) or the change against
     * the measurement that was the latest when the add screen opened.
     */
    public void onMeasurementAdded(Measurement added, Measurement previous) {
        // The count is kept in the static field and in preferences. Example: a stored count of 4
        // becomes 5 in both.
        RegularAdPolicy.measurementAddedCount = RegularAdPolicy.getMeasurementAddedCount() + 1;
        Prefs.putLong("com.valvino.bodydiary.MEASUREMENT_ADDED_COUNT", RegularAdPolicy.measurementAddedCount);
        PrefHelper.increment2("com.valvino.bodydiary.TOT_MEASUREMENTS_SINCE_LAST_SURVEY");
        boolean hasGoal = profile != null && profile.hasWeightGoal();
        // reached is false without a goal. Users with no goal therefore get the change screen
        // whenever a previous measurement exists.
        boolean reached = hasGoal && GoalUtils.isGoalReached(profile.getWeightGoal(), profile.getWeightGoalPath(), added.getWeight());
        Intent intent;
        // The flag is set before starting and nothing here clears it, so the goal-reached screen
        // appears at most once. Later goal hits fall through to the change screen.
        if (reached && !Prefs.getBoolean("com.valvino.bodydiary.ACHIEVEMENT_WEIGHT_GOAL_REACHED_SHOWN", false)) {
            Prefs.putBoolean("com.valvino.bodydiary.ACHIEVEMENT_WEIGHT_GOAL_REACHED_SHOWN", true);
            intent = new Intent(this, GoalReachedActivity.class);
        } else if (previous != null) {
            // Example: previous 80.0 at time T and added 79.2 at T + 86400000 give a value
            // difference of about -0.8 and a time difference of 86400000, in the timestamps' own
            // units.
            intent = new Intent(this, OverviewNewMeasurementActivity.class)
                    .putExtra("EXTRA_VALUE_DIFF", added.getWeight() - previous.getWeight())
                    .putExtra("EXTRA_TIME_DIFF", added.getTimestamp() - previous.getTimestamp());
        } else {
            // With no goal-reached screen due and no previous measurement (a first entry), nothing
            // opens, so the 2005 survey check is not reached either.
            return;
        }
        intent.putExtra("EXTRA_HAS_WEIGHT_GOAL", hasGoal)
                .putExtra("EXTRA_CURRENT", added.getWeight())
                .putExtra("EXTRA_CURRENT_TIMESTAMP", added.getTimestamp());
        if (hasGoal) {
            // Goal extras go only to users with a goal. EXTRA_REMAINING is null once reached,
            // otherwise the goal-to-current difference formatted in the user's unit.
            intent.putExtra("EXTRA_WEIGHT_GOAL", profile.getWeightGoalFormatted())
                    .putExtra("EXTRA_WEIGHT_GOAL_TIMESTAMP", profile.getWeightGoalTimestamp())
                    .putExtra("EXTRA_WEIGHT_GOAL_PATH", profile.getWeightGoalPath())
                    .putExtra("EXTRA_REMAINING", reached ? null
                            : UnitFormat.formatDifference(AppSettings.getUnit(), profile.getWeightGoal(), added.getWeight()));
        }
        // Request 2005 makes onActivityResult check for a due survey when this screen closes.
        startActivityForResult(intent, 2005);
    }

    // ---- tabs

    public final void selectTab(int position) {
        // Switches without a smooth scroll. onTabSwitched is called directly because selecting the
        // page that is already current fires no onPageSelected.
        viewPager.setCurrentItem(position, false);
        onTabSwitched();
    }

    public void onTabOverviewSelected(View view) {
        selectTab(0);
    }

    public void onTabToolsSelected(View view) {
        selectTab(1);
    }

    public void onTabChartSelected(View view) {
        selectTab(2);
    }

    public void onTabDiarySelected(View view) {
        selectTab(3);
    }

    /**
     * Shows the selected marker under the icon of the current tab.
     */
    public void onTabSwitched() {
        int position = viewPager.getCurrentItem();
        // Exactly one marker is visible for positions 0 to 3; any other position hides them all.
        navOverviewSelected.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        navToolsSelected.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        navChartSelected.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        navDiarySelected.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The tool actions belong to the tools tab (1); each is handed out once.
     */
    @Override
    public AppAction getPendingAction(int tabPosition) {
        AppAction action = pendingAction;
        // Relies on enum declaration order: any constant declared at or before
        // SHOW_WEIGHT_TRACKER_FEATURE counts as a tool action. Example: with
        // SHOW_PIC_COMPARISON_FEATURE pending, tab 0 gets null and the action stays, while tab 1
        // gets it and clears it.
        if (action != null && tabPosition == 1 && action.ordinal() <= AppAction.SHOW_WEIGHT_TRACKER_FEATURE.ordinal()) {
            pendingAction = null;
            return action;
        }
        return null;
    }

    /**
     * A profile chosen in the menu (or elsewhere) rebuilds the screen, so every tab loads it.
     */
    public void checkProfileChanged() {
        // recreate() rebuilds the activity, and the new onCreate reads the id again, so tabs and
        // observers follow the new profile.
        if (currentProfileId != AppSettings.getCurrentProfileId()) {
            AppLogger.logInfo(TAG, "refreshTabs() profile changed " + currentProfileId + " -> " + AppSettings.getCurrentProfileId());
            recreate();
        }
    }

    @Override
    public void openSetGoal() {
        startActivity(new Intent(this, WeightGoalActivity.class));
    }

    @Override
    public void openGoalDetails() {
        startActivity(new Intent(this, WeightGoalOnlyStartDateActivity.class));
    }

    @Override
    public void onEmptyDiary() {
        showToastResId(R.string.add_first_weight_info_short);
    }

    @Override
    public void updateToolbar() {
        openGoPremiumActivity(false);
    }

    @Override
    public boolean hasPendingChanges() {
        return premium;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return ((App) getApplication()).getTimeFormat();
    }

    public boolean isUiReady() {
        // False until menuViewHolder has been assigned, and again once the activity is finishing.
        return menuViewHolder != null && !isFinishing();
    }

    // ---- side menu, add button, ads

    public void onProfileIvClicked(View view) {
        // Clicks before the menu holder exists are ignored.
        if (menuViewHolder != null) {
            menuViewHolder.open();
        }
    }

    public void onAddClicked() {
        // A button press always counts as a waiting request that did not come from a notification.
        resumeAddWeight(true, false);
    }

    /**
     * Opens the add-weight screen on the latest measurement once one is waiting.
     */
    public void resumeAddWeight(boolean pending, boolean fromNotification) {
        // false means no request is waiting, so nothing opens.
        if (!pending) {
            return;
        }
        // Cleared before starting, so calling again with the stored flags does nothing and the
        // screen cannot open twice for one request.
        pendingWeight = false;
        pendingAction = null;
        Intent intent = new Intent(this, AddWeightActivity.class);
        if (profile != null) {
            intent.putExtra("ARG_EXTRA_GENDER", profile.getGender());
        }
        if (measurements != null && !measurements.isEmpty()) {
            // Sent as the current value. onActivityResult reads the result under the same key to
            // compute the change after an add.
            intent.putExtra("EXTRA_CURRENT_VALUE", measurementToJson(measurements.get(0)));
        }
        intent.putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", fromNotification);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onMeasurementSelected(Measurement item) {
        // Request 2002 leads onActivityResult to update the measurement, or to delete it when the
        // delete flag is set.
        showMeasurementDialog(item, 2002, false);
    }

    /**
     * Opens the measurement for editing; scrollToPhoto brings its photo card in view.
     */
    @Override
    public void showMeasurementDialog(Measurement item, int requestCode, boolean scrollToPhoto) {
        Intent intent = new Intent(this, AddWeightActivity.class);
        intent.putExtra("EXTRA_JSON_MEASUREMENT", measurementToJson(item));
        intent.putExtra("EXTRA_SCROLL_TO_PHOTO_CARD", scrollToPhoto);
        if (profile != null) {
            intent.putExtra("ARG_EXTRA_GENDER", profile.getGender());
        }
        startActivityForResult(intent, requestCode);
    }

    public Measurement getCachedMeasurement() {
        // Looks up the key map with the key stored in preferences. The cast assumes the entry is a
        // Measurement.
        return (Measurement) KeyGenerator2.getInstance().keys
                .get(Prefs.getLong("com.valvino.bodydiary.TMP_MEASUREMENT_CACHE_KEY", 0L));
    }

    public void refreshMeasurementView() {
        Measurement measurement = getCachedMeasurement();
        // Replays the saved-measurement handling for the cached entry. Nothing happens when no
        // entry is found.
        if (measurement != null) {
            new MeasurementSavedListener(this).onComplete(measurement);
        }
    }

    public Callback<Result2<String>> getResultCallback() {
        return new PhotoPickerListener(this);
    }

    public void onTrickyAdMainClicked() {
        // The ad is marked consumed before it is hidden and the premium screen opens.
        TrickyAdHelper.onAdConsumed2(TrickyAd.MAIN_HANGING);
        trickyAdMainIv.setVisibility(View.GONE);
        openGoPremiumActivity(false);
    }

    public void onTrickyAdMainFloatUpClicked() {
        TrickyAdHelper.onAdConsumed2(TrickyAd.MAIN_FLOAT_UP);
        trickyAdMainFloatUpIv.setVisibility(View.GONE);
        openGoPremiumActivity(false);
    }

    public void onSaleLabelClicked() {
        openSubscribe();
    }

    public void openSubscribe() {
        startActivity(new Intent(this, SubscribeActivity.class));
    }

    /**
     * The sale label shows while a special offer runs for a user who is not premium.
     */
    public void updateSaleView() {
        SpecialOffer offer = SkuCatalog.getInstance().specialOffer;
        // Example: a premium user gets false whatever the offer. A non-premium user with an
        // unexpired offer gets true.
        hasSpecialOffer = !premium && offer != null && !offer.isExpired();
        if (!hasSpecialOffer) {
            saleLabelTv.setVisibility(View.GONE);
        } else if (saleLabelTv.getVisibility() != View.VISIBLE) {
            // Posted only while the label is not yet visible, so repeated calls while it shows
            // queue nothing.
            saleLabelTv.post(new SaleLabelRunnable(this));
        }
    }

    public void refreshSaleView() {
        updateSaleView();
    }

    /**
     * Unpaid users get the hanging in-house ad. A purchased flag SKU opens its special offer: the
     * 12-month promo (7.99 instead of 24.99 the first year). Its stored copy tells whether the
     * 24 h window is new, running or over.
     */
    @Override
    public void onPurchaseRefreshed() {
        // super runs first, and premium is read after it.
        super.onPurchaseRefreshed();
        if (premium) {
            trickyAdMainIv.setVisibility(View.GONE);
        } else if (trickyAdMainIv.getVisibility() != View.VISIBLE) {
            trickyAdMainIv.setImageResource(TrickyAdHelper.hangingAdImages[TrickyAdHelper.hangingAdIndex]);
            TrickyAdHelper.showTrickyAd2(TrickyAd.MAIN_HANGING, this, trickyAdMainIv);
        }
        if (SkuCatalog.getInstance().isPurchased("promo_bd_12m_7_99_then_24_99")) {
            SpecialOffer offer = new SpecialOffer("promo_bd_12m_7_99_then_24_99", "bd_12m_7_99_then_24_99", 68);
            // The listener is built with the freshly constructed offer and later receives the
            // stored row for the same flag SKU.
            SaleOfferListener listener = new SaleOfferListener(this, offer);
            SpecialOfferDao dao = ((RepositoryImpl) profileViewModel.repository).specialOfferDao;
            // The DAO read runs off the main thread. Its result is handed to the listener on the
            // UI thread, and the task itself returns null.
            AsyncTaskUtils.execute(() -> {
                SpecialOffer stored = dao.getByFlagSkuId(offer.getFlagSkuId());
                runOnUiThread(() -> listener.onComplete(stored));
                return null;
            });
        }
    }

    /**
     * Runs the click listener of a highlighted view, locking further clicks.
     */
    public void highlightView(View view, View.OnClickListener listener) {
        new ClickGuard(this, listener).onClick(view);
    }

    // ---- tools

    @Override
    public void onToolSelected(Tools tool) {
        AppLogger.logInfo(TAG, "onToolSelected() " + tool);
        Intent intent = null;
        // Cases that only show a dialog leave intent null, so nothing is started at the end. Every
        // other case gets the gender extra below when the profile is loaded.
        switch (tool) {
            case EXCEL_EXPORTER:
                showCustomDialog(createConfirmDialog(0, 0, R.string.create_excel,
                        R.string.choose_excel_folder, R.string.folder, new OpenDocumentTreeCallback(this)));
                break;
            case EXCEL_IMPORTER:
                if (premium) {
                    // Premium users go straight to the unit step, as if the dialog had been
                    // confirmed. The chosen unit then comes to onUnitPicked.
                    new PickUnitDialogListener(this).onComplete(true);
                } else {
                    showGoPremiumDialog();
                }
                break;
            case BEFORE_AND_AFTER:
                intent = new Intent(this, BeforeAndAfterActivity.class);
                break;
            case WEIGHT_TRACKER:
                intent = new Intent(this, WeightTrackerActivity.class);
                break;
            case CALORIES_CALCULATOR:
                intent = new Intent(this, CaloriesCalculatorActivity.class);
                // the calculator starts from the profile and its latest measurement
                if (profile != null && measurements != null && !measurements.isEmpty()) {
                    Measurement latest = measurements.get(0);
                    intent = CaloriesCalculatorActivity.createIntent(this, new CaloriesCalculator.CalculatorInput(
                            BmrCalculator.BMRFormula.fromIndex(profile.getBmrFormula()), latest.getValueKg(),
                            profile.getHeightCm(), profile.getAge(), latest.getFatPerc(), profile.isMale(),
                            ActivityLevel.fromIndex(profile.getActivityLevel()), Diet.fromIndex(profile.getDiet())),
                            CaloriesCalculatorActivity.class);
                }
                break;
            case BMI_ANALYZER:
                intent = new Intent(this, BmiActivity.class);
                if (measurements != null && !measurements.isEmpty()) {
                    intent.putExtra("EXTRA_JSON_MEASUREMENT", measurementToJson(measurements.get(0)));
                }
                break;
            case IDEAL_WEIGHT:
                intent = new Intent(this, IdealWeightActivity.class);
                if (profile != null) {
                    intent.putExtra("EXTRA_HEIGHT_CM", profile.getHeightCm());
                }
                break;
            case BODY_FAT_ANALYZER:
                intent = new Intent(this, FatActivity.class);
                if (measurements != null && !measurements.isEmpty()) {
                    intent.putExtra("EXTRA_FAT_PERC", measurements.get(0).getFatPerc());
                }
                break;
            case MANUAL_BACKUP:
                intent = new Intent(this, ExportImportActivity.class);
                break;
        }
        if (intent != null) {
            // Added only when the profile is loaded.
            if (profile != null) {
                intent.putExtra("EXTRA_GENDER", profile.getGender());
            }
            startActivity(intent);
        }
    }

    /**
     * The unit of the Excel file to import is known: the file is picked next.
     */
    public void onUnitPicked(int unit) {
        importUnit = unit;
        // Any MIME type is accepted. The picked file goes to the OpenDocument callback registered
        // in onCreate.
        openExcelFileLauncher.launch(new String[]{"*/*"});
    }

    /**
     * Asks whether the parsed measurements are added to the diary or replace it.
     */
    public void showImportConfirmDialog(String message, List entries) {
        // ReplaceDiaryCallback holds the entries and handles the two choices: add to the diary or
        // replace it.
        AppDialog dialog = createDialogWithCallback(0, 0, R.string.import_excel, 0,
                R.string.add_to_diary, R.string.replace_diary, new ReplaceDiaryCallback(this, entries));
        if (message != null) {
            dialog.setMessage(message);
        }
        showCustomDialog(dialog);
    }

    public void saveEntries(List entries, boolean keepDiary) {
        // Entries are written under currentProfileId in one call while a loading dialog shows.
        // ImportCompletedListener receives the completion.
        AppLogger.logDebug(TAG, "saveEntries() " + entries.size() + ", keepDiary: " + keepDiary);
        showLoadingDialog(true, R.string.please_wait, 0, false);
        ((RepositoryImpl) measurementViewModel.repository).addMeasurements(currentProfileId,
                (Measurement[]) entries.toArray(new Measurement[0]), new ImportCompletedListener(this));
    }
}

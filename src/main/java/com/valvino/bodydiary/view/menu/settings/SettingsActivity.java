/*
 * Shows and edits the app's settings screen. onCreate reads stored values from Prefs and
 * AppSettings and binds each choice group (units, decimals, first weekday, ad consent, splash
 * image, dark mode) to a ToggleGroupHelper with its own listener object, and each StickySwitch to
 * a listener. onResume redraws the reminder summary, and refreshSubscriptions switches premium
 * labels and the dark mode boxes on or off. Signing in either starts the data reset, when
 * resetPending is set, or binds the account and starts a sync. Signing out or unlinking hides the
 * account card and redraws the auto sync switch.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevel.commonutils.widget.CircleImageView;
import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.auth.FirebaseUser;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;
import com.valvino.bodydiary.view.menu.manageprofile.DarkModePref;
import com.squareup.picasso.Picasso;

import app.core.Callback;
import app.core.FabBouncer;
import app.core.FileUtils2;
import app.core.Result2;
import app.core.ScreenTracker;
import app.ui.widget.group.ToggleGroupHelper;
import app.settings.DefaultSettings;
import app.backup.profile.RepositoryImpl;
import app.settings2.ReminderManager;
import app.support.PrefHelper;
import app.ui.settings.AdConsentListener;
import app.ui.settings.AutoCalcSwitchListener;
import app.ui.settings.DarkModeListener;
import app.ui.settings.DecimalsLengthListener;
import app.ui.settings.DecimalsWeightListener;
import app.ui.settings.DialogCancelListener;
import app.ui.settings.DialogConfirmClickListener;
import app.ui.settings.DialogDismissClickListener;
import app.ui.settings.FirstDayOfWeekListener;
import app.ui.settings.LoginRequiredListener;
import app.ui.settings.PinLockClickListener;
import app.ui.settings.SettingsResetCallback;
import app.ui.settings.SplashImageListener;
import app.ui.settings.SyncCompletedListener;
import app.ui.settings.SyncSwitchListener;
import app.ui.settings.ThemeResultCallback;
import app.ui.settings.UnitSelectedListener;
import app.ui.settings.WordsOfEncouragementListener;
import app.backup.viewmodel.MeasurementListViewModel;
import app.dialog.AppDialog;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The premium and noAds flags read below are not declared here; they come from
 * RightSlidingActivityBase and drive the premium labels, the dark mode locks and the remove-ads
 * click.
 */
public class SettingsActivity extends RightSlidingActivityBase {

    public static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * Carries the caller's horizontal scroll offset; a non-zero value marks the FAB as already
     * bounced in onCreate.
     */
    private static final String EXTRA_PREV_SCROLL_X = "EXTRA_PREV_SCROLL_X";

    private static final String EXTRA_ENTER_FROM_RIGHT = "EXTRA_ENTER_FROM_RIGHT";

    /**
     * Gender handed on to the points-of-measurement screen; onCreate falls back to 1 when the
     * extra is missing.
     */
    private static final String ARG_EXTRA_GENDER = "ARG_EXTRA_GENDER";

    /**
     * Request code passed with the LanguagesActivity launch in onLanguageCardClicked.
     */
    static private final int REQUEST_CODE_LANGUAGE = 2010;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @BindView(R.id.rotating_arrow_fab)
    public RotatingArrowsFab rotatingArrowsFab;

    @BindView(R.id.settings_option_account_card)
    public ViewGroup accountCard;

    @BindView(R.id.account_iv)
    public CircleImageView accountIv;

    @BindView(R.id.account_info_tv)
    public TextView accountInfoTv;

    @BindView(R.id.last_sync_tv)
    public TextView lastSyncLabelTv;

    @BindView(R.id.last_sync_value_tv)
    public TextView lastSyncValueTv;

    @BindView(R.id.last_sync_iv)
    public ImageView lastSyncIv;

    @BindView(R.id.auto_sync_switch)
    public StickySwitch autoSyncSwitch;

    @BindView(R.id.premium_label_on_auto_sync)
    public TextView premiumLabelOnAutoSync;

    @BindView(R.id.auto_calc_switch)
    public StickySwitch autoCalcSwitch;

    @BindView(R.id.auto_calc_tv)
    public TextView autoCalcTv;

    @BindView(R.id.words_of_encouragement_switch)
    public StickySwitch wordsOfEncouragementSwitch;

    @BindView(R.id.words_of_encouragement_language_warning_tv)
    public TextView wordsOfEncouragementLanguageWarningTv;

    @BindView(R.id.font_card_title_tv)
    public TextView fontCardTitleTv;

    @BindView(R.id.font_card_value_tv)
    public TextView fontTv;

    @BindView(R.id.premium_label_on_fonts)
    public TextView premiumLabelOnFonts;

    @BindView(R.id.language_card_value_tv)
    public TextView languageTv;

    @BindView(R.id.premium_label_on_dark_mode)
    public View premiumLabelOnDarkMode;

    @BindView(R.id.dark_mode_on_cb)
    public CheckBox darkModeOnCb;

    @BindView(R.id.dark_mode_on_lock_iv)
    public ImageView darkModeOnLockIv;

    @BindView(R.id.dark_mode_system_cb)
    public CheckBox darkModeSystemCb;

    @BindView(R.id.dark_mode_system_lock_iv)
    public ImageView darkModeSystemIv;

    @BindView(R.id.dark_mode_off_cb)
    public CheckBox darkModeOffCb;

    @BindView(R.id.reminder_days_tv)
    public TextView reminderDaysTv;

    @BindView(R.id.reminder_time_tv)
    public TextView reminderTimeTv;

    @BindView(R.id.reminder_iv)
    public ImageView reminderIv;

    @BindView(R.id.decimals_1_weight_cb)
    public CheckBox decimals1WeightCb;

    @BindView(R.id.decimals_2_weight_cb)
    public CheckBox decimals2WeightCb;

    @BindView(R.id.decimals_1_length_cb)
    public CheckBox decimals1LengthCb;

    @BindView(R.id.decimals_2_length_cb)
    public CheckBox decimals2WLengthCb;

    @BindView(R.id.ads_preferences_card)
    public View adsPreferenceCard;

    @BindView(R.id.targeted_cb)
    public CheckBox targetedCb;

    @BindView(R.id.anonymous_cb)
    public CheckBox anonymousCb;

    @BindView(R.id.toolbar_subtitle_tv)
    public TextView toolbarSubtitleTv;

    @BindView(R.id.app_color_id_tv)
    public TextView appColorIdTv;

    /**
     * Kept in a field so refreshAutoSyncSwitch can detach it and attach it again around a
     * programmatic direction change.
     */
    public StickySwitch.OnSelectedChangeListener autoSyncSwitchListener;
    /**
     * Held for the same detach-and-reattach pattern in refreshWordsOfEncouragementSwitch.
     */
    public StickySwitch.OnSelectedChangeListener wordsOfEncouragementSwitchListener;

    public DateFormat mediumDateFormat;
    public SimpleDateFormat dateTimeFormat;
    public FabBouncer rotatingArrowsScrollHelper;
    public int prevScrollX;
    /**
     * Read in onSignedIn: when true, a completed sign-in runs startResetProcedure2 instead of
     * binding the account and syncing.
     */
    public boolean resetPending;
    public int gender;

    public MeasurementListViewModel viewModel;

    /**
     * Created lazily and only once, on the first initDarkModeCheckBoxes call made while premium,
     * so repeated subscription refreshes do not build a second helper over the same boxes.
     */
    public ToggleGroupHelper<DarkModePref> darkModeSelector;

    /**
     * Registered in onCreate, which registerForActivityResult requires to happen before the
     * activity is started; the result goes to ThemeResultCallback.
     */
    public ActivityResultLauncher<Intent> appColorLauncher;

    /**
     * Builds the launch intent with the scroll offset and gender; EXTRA_ENTER_FROM_RIGHT is always
     * written as false here.
     */
    public static Intent newIntent(Context packageContext, int prevScrollX, int gender) {
        final Intent intent = new Intent(packageContext, SettingsActivity.class);
        intent.putExtra(EXTRA_PREV_SCROLL_X, prevScrollX);
        intent.putExtra(EXTRA_ENTER_FROM_RIGHT, false);
        intent.putExtra(ARG_EXTRA_GENDER, gender);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleAutoSize(false);

        gender = getIntent().getIntExtra(ARG_EXTRA_GENDER, 1);

        // initializing the ViewModel
        final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // A provider scoped to this activity returns the same MeasurementListViewModel across
        // configuration changes; onUnlinkClicked later uses its repository.
        viewModel = viewModelProvider.get(MeasurementListViewModel.class);

        mediumDateFormat = DateUtils.getMediumDateFormat(this);
        // The time part of the last-sync label uses the app-wide format held by App, while the
        // date part uses the medium date format above.
        dateTimeFormat = ((App) getApplication()).getTimeFormat();

        // unit
        final CheckBox[] unitCbs = {
                findViewById(R.id.units_kg_cm_cb),
                findViewById(R.id.units_lbs_inches_cb),
                findViewById(R.id.units_stones_inches_cb)};
        // Falls back to 0 when no unit has been stored yet.
        final int selectedUnitIndex = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);
        // The stored unit index picks which of the three unit boxes starts checked, in the same
        // order as Constants.INDEXES; with no stored value the first box (kg/cm) is used.
        new ToggleGroupHelper<>(unitCbs, Constants.INDEXES, selectedUnitIndex, new UnitSelectedListener(this));

        // decimals weight
        new ToggleGroupHelper<>(
                new CheckBox[]{decimals1WeightCb, decimals2WeightCb}, new Integer[]{1, 2},
                AppSettings.getDecimalsWeight() - 1, new DecimalsWeightListener(this));

        // decimals length
        new ToggleGroupHelper<>(
                new CheckBox[]{decimals1LengthCb, decimals2WLengthCb}, new Integer[]{1, 2},
                AppSettings.getDecimalsLength() - 1, new DecimalsLengthListener(this));

        // first day of the week
        final CheckBox[] firstDayCbs = {
                findViewById(R.id.sunday_cb),
                findViewById(R.id.monday_cb)
        };
        // Boxes are listed in the order of FirstDayOfTheWeek.values(), Sunday then Monday, and the
        // stored value is passed as the starting index. The decimal groups above use the same
        // scheme after shifting the stored count down by one, e.g. 2 decimals gives index 1 and
        // checks the second box.
        new ToggleGroupHelper<>(firstDayCbs, Constants.FirstDayOfTheWeek.values(),
                AppSettings.getFirstDayOfTheWeek(), FirstDayOfWeekListener.INSTANCE);

        // automatic sync
        autoSyncSwitchListener = new SyncSwitchListener(this);
        // Must run after autoSyncSwitchListener is assigned, because it re-attaches that field;
        // called earlier, it would attach null.
        refreshAutoSyncSwitch();

        // pin lock
        findViewById(R.id.pin_lock_cta).setOnClickListener(new PinLockClickListener(this));

        // Automatic Calculations
        autoCalcTv.setText(getString(R.string.automatic_calculations_explanation,
                getString(R.string.bmi), getString(R.string.fat_percentage_text),
                getString(R.string.ideal_weight)));
        // RIGHT stands for on and LEFT for off. The direction is set before any listener is
        // attached, so restoring the stored value cannot reach AutoCalcSwitchListener.
        autoCalcSwitch.setDirection(
                AppSettings.isAutoCalcOn() ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT);
        autoCalcSwitch.setOnSelectedChangeListener(AutoCalcSwitchListener.INSTANCE);

        // Words of encouragement
        wordsOfEncouragementLanguageWarningTv.setVisibility(
                AppSettings.areWordsOfEncouragementTranslated() ? View.GONE : View.VISIBLE);
        // Assigned before the refresh below for the same reason as the auto sync listener: the
        // refresh re-attaches whatever this field holds.
        wordsOfEncouragementSwitchListener = WordsOfEncouragementListener.INSTANCE;
        refreshWordsOfEncouragementSwitch();

        // account
        if (getCurrentUser() != null) {
            // bindUserToViews reads the current user without a null check, so it is only called in
            // this branch or after a sign-in.
            accountCard.setVisibility(View.VISIBLE);
            bindUserToViews();
            // The last sync row is filled only for a signed-in user; without one the whole account
            // card stays hidden.
            initLastSyncInfo();
        } else {
            accountCard.setVisibility(View.GONE);
        }

        // font
        fontTv.setText(AppSettings.getFont().getDisplayName(this));

        // language
        languageTv.setText(AppSettings.getLanguage().getDisplayName(this));

        // dark mode
        initDarkModeCheckBoxes();

        // other
        rotatingArrowsFab.setVisibility(View.GONE);
        // Defaults to 0 when the caller passed no offset, which leaves the FAB free to bounce.
        prevScrollX = getIntent().getIntExtra(EXTRA_PREV_SCROLL_X, 0);
        AppLogger.logDebug(TAG, "previousXScroll: " + prevScrollX);

        rotatingArrowsScrollHelper = new FabBouncer(rotatingArrowsFab, scrollView);

        // a previous scroll position was passed, so the FAB should not bounce
        if (prevScrollX != 0) {
            // Setting bounced up front makes the bounce started in onResume a no-op for this
            // helper when the screen was opened with a scroll offset.
            rotatingArrowsScrollHelper.bounced = true;
        }

        // ads
        new ToggleGroupHelper<>(new CheckBox[]{targetedCb, anonymousCb},
                new ConsentStatus[]{ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED},
                AppSettings.getAdMobConsentStatusAsEnum() == ConsentStatus.PERSONALIZED ? 0 : 1,
                new AdConsentListener(this));

        // Splash image
        final CheckBox[] splashImageCbs = {
                findViewById(R.id.nothing_cb),
                findViewById(R.id.female_cb),
                findViewById(R.id.male_cb),
                findViewById(R.id.neutral_cb)
        };

        // Boxes follow the order of SplashImage.values(): nothing, female, male, neutral. In the
        // ad consent group above, any status other than PERSONALIZED, including an unknown one,
        // checks the anonymous box at index 1.
        new ToggleGroupHelper<>(splashImageCbs, Constants.SplashImage.values(),
                Prefs.getInt("com.valvino.bodydiary.SPLASH_IMAGE_INDEX", DefaultSettings.defaultSplashImage),
                SplashImageListener.INSTANCE);

        // Theme
        appColorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ThemeResultCallback(this));
        // The theme is stored 0-based but shown 1-based, so a stored 0 is shown as "1".
        appColorIdTv.setText("" + (AppSettings.getTheme() + 1));
    }

    @OnClick
    public void onSeeSentencesClick() {
        final Intent intent = new Intent(this, WordsOfEncouragementActivity.class);
        startActivity(intent);
    }

    @Override
    public void refreshSubscriptions(boolean showSubscribedMessage) {
        // After the base handling, the premium flag hides the premium labels and the ad consent
        // card for premium users and shows them otherwise.
        super.refreshSubscriptions(showSubscribedMessage);

        // show Go Premium view
        showGoPremiumTv(!premium);

        if (premium) {
            premiumLabelOnAutoSync.setVisibility(View.GONE);
            premiumLabelOnFonts.setVisibility(View.GONE);
            adsPreferenceCard.setVisibility(View.GONE);
        } else {
            premiumLabelOnAutoSync.setVisibility(View.VISIBLE);
            premiumLabelOnFonts.setVisibility(View.VISIBLE);
            adsPreferenceCard.setVisibility(View.VISIBLE);
        }

        // Dark mode boxes depend on premium, so they are redrawn on every subscription refresh;
        // the selector itself is built only on the first premium pass.
        initDarkModeCheckBoxes();
    }

    @OnClick
    public void onRemoveAdsClicked() {
        // noAds means the purchase is already owned, so only a toast is shown instead of the
        // purchase screen.
        if (noAds) {
            // item already purchased
            showToastWithResId(R.string.item_already_purchased);
        } else {
            openGoPremiumActivity(false);
        }
    }

    public final String appendDayName(String prevDays, @StringRes int dayNameResId) {
        // Adds a comma only when something is already there: "" with Tuesday gives "Tuesday", and
        // "Monday" with Tuesday gives "Monday, Tuesday".
        StringBuilder sb = new StringBuilder((!prevDays.isEmpty()) ? prevDays + ", " : prevDays);
        sb.append(getString(dayNameResId));
        return sb.toString();
    }

    @OnClick
    public void onReminderClicked() {
        startActivity(new Intent(this, ReminderActivity.class));
    }

    @OnClick
    public void onEditPointsOfMeasurementClick() {
        startActivity(PointsOfMeasurementsActivity.createIntent(this, gender, false));
    }

    public final void initLastSyncInfo() {
        // A stored 0, also the default when the key is missing, means no sync has happened yet and
        // hides the whole row.
        final long lastSync = Prefs.getLong("com.valvino.bodydiary.LAST_SYNC_TIMESTAMP", 0L);
        if (lastSync > 0) {
            lastSyncLabelTv.setVisibility(View.VISIBLE);
            lastSyncValueTv.setVisibility(View.VISIBLE);

            // should we set an icon?
            if (Prefs.contains("com.valvino.bodydiary.LAST_SYNC_SUCCEEDED")) {
                // if succeeded then check icon with green
                lastSyncIv.setImageResource(Prefs.getBoolean("com.valvino.bodydiary.LAST_SYNC_SUCCEEDED", false) ? R.drawable.check_circle_green : R.drawable.error_circle_red);
                // The icon is only touched when the success key exists; without it, the icon keeps
                // whatever visibility it already had.
                lastSyncIv.setVisibility(View.VISIBLE);
            }

            final Date lastSyncDate = new Date(lastSync);
            // Joins the date and the time of the same timestamp with " - ", for example a medium
            // date, then " - ", then the time.
            lastSyncValueTv.setText(mediumDateFormat.format(lastSyncDate) + " - " + dateTimeFormat.format(lastSyncDate));
        } else {
            lastSyncLabelTv.setVisibility(View.GONE);
            lastSyncValueTv.setVisibility(View.GONE);
            lastSyncIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // reminder
        if (AppSettings.hasReminder()) {
            AppLogger.logDebug(TAG, "initReminderOption()");
            // Redrawn on every resume so changes made in ReminderActivity show up on return.
            final Reminder reminder = ReminderManager.getInstance().getReminder(TAG);
            reminderTimeTv.setText(DateUtils.formatTime(reminder.getHour(), reminder.getMinute()));
            reminderTimeTv.setVisibility(View.VISIBLE);

            // Slots 0 to 6 of getDays() are read as Monday to Sunday. Monday is set directly
            // because the string is still empty; later days go through appendDayName, so Monday,
            // Wednesday and Sunday give "Monday, Wednesday, Sunday", and with Monday off the list
            // starts without a leading comma.
            String days = "";
            if (reminder.getDays()[0]) {
                days = getString(R.string.monday);
            }
            if (reminder.getDays()[1]) {
                days = appendDayName(days, R.string.tuesday);
            }
            if (reminder.getDays()[2]) {
                days = appendDayName(days, R.string.wednesday);
            }
            if (reminder.getDays()[3]) {
                days = appendDayName(days, R.string.thursday);
            }
            if (reminder.getDays()[4]) {
                days = appendDayName(days, R.string.friday);
            }
            if (reminder.getDays()[5]) {
                days = appendDayName(days, R.string.saturday);
            }
            if (reminder.getDays()[6]) {
                days = appendDayName(days, R.string.sunday);
            }
            reminderDaysTv.setText(days);

        } else {
            AppLogger.logDebug(TAG, "initReminderOption() - no reminders");
            // With no reminder the days row reads "not set" and the time row is hidden.
            reminderDaysTv.setText(R.string.not_set);
            reminderTimeTv.setVisibility(View.GONE);
        }

        // The FAB bounce is started on every resume; once bounced is set in onCreate, the
        // helper is expected not to bounce.
        rotatingArrowsScrollHelper.bounce(this);
    }

    public final void initDarkModeCheckBoxes() {
        // Comes from a boolean resource, so its value follows the resource configuration currently
        // in effect; here it is only logged.
        boolean isNightModeOn = getResources().getBoolean(R.bool.is_night_mode_on);

        DarkModePref pref = AppSettings.getDarkModePrefEnum();
        AppLogger.logDebug(TAG, "initDarModeCheckBoxes() isNightModeOn: " + isNightModeOn
                + ", pref: " + pref + ", isPremium: " + premium);

        // Premium users get the real On and System boxes instead of lock icons, plus a three-way
        // selector in the order Off, System, On that starts at the stored preference's ordinal.
        if (premium) {
            darkModeOnLockIv.setVisibility(View.GONE);
            darkModeOnCb.setVisibility(View.VISIBLE);

            darkModeSystemIv.setVisibility(View.GONE);
            darkModeSystemCb.setVisibility(View.VISIBLE);

            premiumLabelOnDarkMode.setVisibility(View.GONE);

            if (darkModeSelector == null) {
                darkModeSelector = new ToggleGroupHelper<>(
                        new CheckBox[]{darkModeOffCb, darkModeSystemCb, darkModeOnCb},
                        DarkModePref.values(),
                        pref.ordinal(),
                        new DarkModeListener(this));
            }
        } else {
            // Non-premium users always see Off checked and the On and System boxes replaced by
            // lock icons, whatever preference is stored; setChecked is called only when Off is not
            // checked already.
            if (!darkModeOffCb.isChecked()) {
                darkModeOffCb.setChecked(true);
            }

            darkModeOnLockIv.setVisibility(View.VISIBLE);
            darkModeOnCb.setVisibility(View.GONE);

            darkModeSystemIv.setVisibility(View.VISIBLE);
            darkModeSystemCb.setVisibility(View.GONE);

            premiumLabelOnDarkMode.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshAutoSyncSwitch() {
        // The listener is detached while the stored value is applied so the programmatic
        // setDirection does not reach SyncSwitchListener, then attached again for user changes.
        autoSyncSwitch.setOnSelectedChangeListener(null);
        boolean autoSync = AppSettings.isAutoSyncEnabled();
        AppLogger.logDebug(TAG, "refreshAutoSyncSwitch() autoSync " + autoSync);
        autoSyncSwitch.setDirection(autoSync ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT, true);
        autoSyncSwitch.setOnSelectedChangeListener(autoSyncSwitchListener);
    }

    /**
     * Shows again what a sync can change on this screen: the auto sync switch and the last sync.
     */
    public final void refreshUi() {
        refreshAutoSyncSwitch();
        initLastSyncInfo();
    }

    private void refreshWordsOfEncouragementSwitch() {
        // Same detach, set, reattach order as refreshAutoSyncSwitch, so restoring the stored value
        // is not handled as a user toggle.
        wordsOfEncouragementSwitch.setOnSelectedChangeListener(null);
        boolean wordsOfEncouragement = AppSettings.isWordsOfEncouragementEnabled();
        AppLogger.logDebug(TAG, "refreshWordsOfEncouragementSwitch() enabled " + wordsOfEncouragement);
        wordsOfEncouragementSwitch.setDirection(
                wordsOfEncouragement ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT, true);
        wordsOfEncouragementSwitch.setOnSelectedChangeListener(wordsOfEncouragementSwitchListener);
    }

    /**
     * The flag changes the negative button from "discard" to "disable sync" and is also passed to
     * the confirm listener; cancelling the dialog goes to DialogCancelListener.
     */
    public final void showLinkAccountDialog(final boolean fromUnlinkCloud) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_link_account_first);

        builder.setPositiveButton(R.string.login_to_google, new DialogConfirmClickListener(this, fromUnlinkCloud))
                .setNegativeButton(fromUnlinkCloud ? R.string.disable_sync : R.string.discard, new DialogDismissClickListener(this))
                .setOnCancelListener(new DialogCancelListener(this));

        showAlertDialog(builder.create());
    }

    @Override
    public void onSignedIn(final Callback callback) {
        AppLogger.logDebug(TAG, "onSignedIn()");
        // A pending reset takes priority over the normal sign-in path, so the account is not bound
        // and no sync starts in that case.
        if (resetPending) {
            startResetProcedure2();
        } else {
            refreshAutoSyncSwitch();
            bindUserToViews();
            // The activity is passed in a WeakReference so the running sync does not keep a closed
            // screen from being garbage collected; completion is handled by SyncCompletedListener.
            RepositoryImpl.instance.sync(TAG, new WeakReference<>(this), App.deviceId, new SyncCompletedListener(this));
        }
    }

    /**
     * Order matters: orientation is locked and a non-cancelable loading dialog shown first, then
     * both flags are read before removeAllPrefs wipes them, and the repository reset runs last,
     * after the local state is gone.
     */
    public final void startResetProcedure2() {
        AppLogger.logDebug(TAG, "startResetProcedure()");
        ScreenTracker.blockOrientation2(TAG, this);

        showLoadingDialog(true, R.string.reset_in_progress, R.string.please_wait, false);

        // keep the welcome [done] value across the reset
        final boolean isWelcomeDone = AppSettings.isWelcomeDone();
        final boolean hadReminder = AppSettings.hasReminder();

        // reset
        PrefHelper.removeAllPrefs();
        // Only the restored welcome flag is written while skip-bump-version is on; the flag is
        // switched off again right after.
        AppSettings.setSkipBumpVersion(true);
        AppSettings.setWelcomeDone(isWelcomeDone);
        AppSettings.setSkipBumpVersion(false);

        // delete reminders
        if (hadReminder) {
            // Runs only if a reminder existed before the wipe, so its alarm is refreshed against
            // the now cleared settings.
            ReminderManager.getInstance().refreshReminderAlarm(this);
        }

        // delete files
        FileUtils2.deleteRecursively(App.filesFolder);

        // Force initialization of new device
        App.initDeviceId(this);

        // SettingsResetCallback receives this activity to handle the end of the repository reset.
        RepositoryImpl.instance.reset(new SettingsResetCallback(this));
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_settings_activity;
    }

    @Override
    public int getAdPlacementId() {
        return R.string.interstitial_create_excel;
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    /**
     * Expects a signed-in user: getCurrentUser() is dereferenced without a check, which is why
     * onCreate calls this only inside its user check.
     */
    public final void bindUserToViews() {
        AppLogger.logDebug(TAG, "bindUserToViews");
        String accountInfo = "";

        final FirebaseUser user = getCurrentUser();

        // name
        final String displayName = user.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            accountInfo = accountInfo + displayName;
        }

        // e-mail
        final String email = user.getEmail();
        if (!TextUtils.isEmpty(email)) {
            // The newline is added only when a name came first, so the text is "name\nemail", just
            // the email, just the name, or empty.
            if (accountInfo.length() > 0) {
                accountInfo = accountInfo + "\n";
            }
            accountInfo = accountInfo + email;
        }

        // profile image
        final Uri photoUrl = user.getPhotoUrl();
        // The photo is loaded only for a non-empty URL; otherwise the image view keeps what it
        // already shows.
        if (photoUrl != null && !TextUtils.isEmpty(photoUrl.toString())) {
            Picasso picasso = Picasso.get();
            picasso.load(photoUrl).into(accountIv, null);
        }

        accountInfoTv.setText(accountInfo);
        accountCard.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onAppColorClicked() {
        // The chosen color comes back through the launcher registered in onCreate, which must
        // exist before this click.
        appColorLauncher.launch(new Intent(this, AppColorsActivity.class), null);
    }

    @Override
    @OnClick
    public void onBackIvClicked() {
        onBackPressed();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.settings;
    }

    @OnClick
    public void onFontCardClicked(View view) {
        startActivity(new Intent(this, FontsActivity.class));
    }

    @OnClick
    public void onLanguageCardClicked(View view) {
        // Launched for a result under REQUEST_CODE_LANGUAGE.
        startActivityForResult(new Intent(this, LanguagesActivity.class), REQUEST_CODE_LANGUAGE);
    }

    @OnClick
    public void onUnlinkClicked() {
        AppLogger.logDebug(TAG, "onUnlinkClicked");
        // The card is hidden first, then the repository goes offline for this device before
        // signing out, and the switch is redrawn from the stored setting afterwards.
        accountCard.setVisibility(View.GONE);
        ((RepositoryImpl) viewModel.repository).goOffline(App.deviceId);
        signOut(false);
        refreshAutoSyncSwitch();
    }

    @Override
    public void onSignedOut(boolean isCrossDevice, boolean fromLinkWithPlayGames) {
        // Auto sync is turned off on every sign-out except one that comes from linking with Play
        // Games; the switch is redrawn in both cases.
        super.onSignedOut(isCrossDevice, fromLinkWithPlayGames);
        if (!fromLinkWithPlayGames) {
            AppSettings.setAutoSync(false);
        }
        refreshAutoSyncSwitch();
        accountCard.setVisibility(View.GONE);
    }

    private void showResetDialog() {
        final boolean usedCloud = AppSettings.hasUsedPremiumCloudAtLeastOnce();
        // Internet is needed only when the premium cloud was ever used, since the reset then also
        // clears cloud data.
        if (usedCloud && !App.hasInternet) { // needs internet
            AppLogger.logDebug(TAG, "showResetDialog() needs internet");
            showNoInternetDialog(null);
        } else {
            boolean isAuthenticated = getCurrentUser() != null;
            AppLogger.logInfo(TAG, "showResetDialog() usedCloud: " + usedCloud
                    + ", isAuthenticated: " + isAuthenticated);
            // usedCloud and the sign-in state are captured now and handed to
            // LoginRequiredListener, which handles the confirm button.
            final AppDialog dialog = createDialogWithCallback(3, 0,
                    R.string.are_you_sure, 0, R.string.yes_continue, R.string.abort,
                    new LoginRequiredListener(this, usedCloud, isAuthenticated));
            dialog.setMessage(getString(R.string.dialog_reset_base_message, getString(R.string.dialog_reset_all_your_data)) + " " + getString(R.string.and_from_your_cloud));
            showCustomDialog(dialog);
        }
    }

    @OnClick
    public void onResetClick() {
        showResetDialog();
    }

    @OnClick
    public void onDarkModeLockClicked() {
        // The lock icons stand in for the premium-only dark mode boxes, so a tap opens the
        // purchase screen.
        openGoPremiumActivity(false);
    }
}

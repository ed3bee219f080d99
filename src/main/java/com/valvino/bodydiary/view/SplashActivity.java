/*
 * Runs the launch screen. onCreate counts start-ups, may start loading an interstitial, then
 * queues delayed steps through scheduleAction2. A returning user gets the splash animation and
 * then entry into the app; a new user gets the first-run animation and the welcome screen. Queued
 * steps sit in scheduledActions and on one lazily created Handler. onPause removes them from the
 * Handler and onResume posts the ones left again. enterApp2 is the common exit: it shows or waits
 * for the interstitial, or starts ConsentActivity or MainActivity depending on the stored
 * agreement timestamp.
 */
package com.valvino.bodydiary.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.utils.NotificationUtil;

import com.pixplicity.easyprefs.library.Prefs;
import com.stephentuso.welcome.WelcomeHelper;
import app.settings.DefaultSettings;
import app.settings2.RemoteConfigFetcher;
import app.ads.promo.RegularAdPolicy;
import app.ads.controllers.AdHost;
import app.ads.controllers.InterstitialController;
import app.work.WorkScheduler;
import app.activity.EnterWelcomeRunnable;
import app.activity.FinishSplashRunnable;
import app.activity.FirstRunAnimationRunnable;
import app.activity.NotificationEnterRunnable;
import app.activity.SplashInterstitialAdListener;
import app.activity.SplashNextStepRunnable;
import app.activity.SplashStartAnimation;
import app.activity.SplashStartRunnable;
import app.ui.common.BaseThemedActivity;
import app.log.AppLogger;
import app.core.VersionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseThemedActivity
        implements AdHost {

    public static final String TAG = SplashActivity.class.getSimpleName();
    @BindView(R.id.root)
    public ViewGroup rootView;
    @BindView(R.id.slogan_container)
    public ViewGroup sloganContainer;
    @BindView(R.id.spin_kit)
    public SpinKitView spinKitView;
    @BindView(R.id.footer)
    public ViewGroup footer;
    @BindView(R.id.header)
    public ViewGroup header;
    @BindView(R.id.splash_app_name_tv)
    public TextView appNameTv;
    @BindView(R.id.splash_slogan_tv)
    public TextView sloganTv;
    @BindView(R.id.splash_line)
    public View line;
    @BindView(R.id.logo_iv)
    public ImageView logoIv;
    @BindView(R.id.header_tv)
    public TextView headerTv;
    @BindView(R.id.splash_image)
    public ImageView splashIv;
    @BindView(R.id.splash_overlay)
    public View overlay;
    @BindView(R.id.app_version_tv)
    public TextView appVersionTv;
    /**
     * Steps posted by scheduleAction2 that have not run yet. Each step removes itself when it
     * runs, which keeps onResume from posting finished steps again. The list is created in
     * onCreate before any step is scheduled.
     */
    public List<ScheduledAction> scheduledActions;
    public WelcomeHelper welcomeScreen;
    public Bundle savedState;
    /**
     * Set by onPause. onResume reposts the list only once this is true, so the first onResume
     * after onCreate posts nothing extra.
     */
    public boolean paused;
    /**
     * True only when RegularAdPolicy allowed a regular ad during onCreate. interstitialAd is
     * created in that same branch, so it is null whenever this is false.
     */
    public boolean showAdBeforeEntering;
    public boolean enterAppWhenAdLoaded;
    public InterstitialController interstitialAd;
    public Handler handler;

    /**
     * @return true if no ads should be shown
     */
    @Override
    public boolean isAdFree() {
        boolean res;
        // Ad-free is the inverse of the regular-ad policy, evaluated afresh on each call.
        res = !RegularAdPolicy.canShowRegularAd();
        AppLogger.logDebug(TAG, "noAds() " + res);
        return res;
    }

    /**
     * waitingForAd and enterAppWhenAdLoaded are set together by enterApp2 while the ad is still
     * loading. adFailedToLoad makes enterApp2 skip the ad and enter directly.
     */
    public boolean waitingForAd;
    public boolean adFailedToLoad;

    /**
     * Shows the interstitial ad if needed, otherwise starts the next activity
     */
    public final void enterApp2() {
        AppLogger.logInfo(TAG, "enterApp() showAdBeforeEnteringTheApp " + showAdBeforeEntering +
                ", failedToLoad: " + adFailedToLoad);
        // There are three outcomes. A loaded ad is shown at once. An unloaded ad sets the waiting
        // flags and requests another load. When no ad is wanted or loading failed, the next screen
        // starts.
        if (showAdBeforeEntering && !adFailedToLoad) {
            if (interstitialAd.isLoaded()) {
                // ad is loaded => show it
                AppLogger.logInfo(TAG, "enterApp() showAd");
                interstitialAd.showDelayed(0);
            } else {
                AppLogger.logAtLevel(Log.DEBUG, TAG, "enterApp() waiting for ad");
                waitingForAd = true;
                enterAppWhenAdLoaded = true;
                interstitialAd.refresh3(R.string.interstitial_splash_activity);
            }
        } else {
            // no ad to show, enter right away
            AppLogger.logInfo(TAG, "enterApp() [ start ]");
            Intent intent = new Intent(this, getNextActivityClass());
            // NEW_TASK together with CLEAR_TASK removes the existing task, so pressing back on the
            // next screen cannot return to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // FinishSplashRunnable goes through a new Handler rather than getHandler and is not
            // added to scheduledActions, so onPause does not remove it.
            new Handler().postDelayed(new FinishSplashRunnable(this), 200);
            AppLogger.logInfo(TAG, "enterApp() 1/2[ end ]");
        }
    }

    // the consent screen is shown until the user accepted the agreement
    public final Class<?> getNextActivityClass() {
        // -1 is the default when ConsentActivity has never stored the agreement time. A first-time
        // user therefore goes to the consent screen, and later launches go straight to
        // MainActivity.
        return Prefs.getLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", -1L) == -1L ? ConsentActivity.class : MainActivity.class;
    }

    public final Handler getHandler() {
        // Created on first use with the calling thread's looper. Every call here comes from
        // lifecycle methods, so that is the main thread.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    public final void scheduleAction2(String name, Runnable action, long delayMillis) {
        AppLogger.logDebug(TAG, "scheduleAction() " + name + " delay: " + delayMillis);
        // The one-element array lets the wrapper refer to the ScheduledAction that is built after
        // it. When the step runs, it first removes its own entry and then runs the action, so a
        // later onResume will not post it again.
        final ScheduledAction[] holder = new ScheduledAction[1];
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                scheduledActions.remove(holder[0]);
                action.run();
            }
        };
        // The wrapper, not the raw action, is stored and posted, because removeCallbacks in
        // onPause matches only the same Runnable instance.
        holder[0] = new ScheduledAction(name, wrapped, delayMillis);
        scheduledActions.add(holder[0]);
        getHandler().postDelayed(wrapped, delayMillis);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logDebug(TAG, "onActivityResult() requestCode: " + requestCode + ", resultCode: " + resultCode + ", intent: " + data);
        boolean enterApp = false;
        // Only request code 2000 is handled. RESULT_OK marks the welcome as done and enters the
        // app; any other result finishes the splash. Other request codes are ignored.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                enterApp = true;
                AppSettings.setWelcomeDone(true);
            } else {
                finish();
            }
            if (enterApp) {
                enterApp2();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this, getWindow().getDecorView());

        String version;
        try {
            // Formats version_s with an empty argument and keeps its first character as a prefix.
            // For example, a string starting with V and version name 2.1 shows V.2.1. Any
            // exception from formatting or substring falls back to the bare version name.
            final String sV = getString(R.string.version_s, "").substring(0, 1);
            version = sV + "." + VersionUtils.getVersionName(this);
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            version = VersionUtils.getVersionName(this);
        }
        appVersionTv.setText(version);

        App.setUuid();

        scheduledActions = new ArrayList<>();

        spinKitView.setColor(getCtaTextColor());

        // The stored index is used as an ordinal of Constants.SplashImage, so it must lie within
        // the enum's range. A resource id of -1 leaves the layout's own image in place.
        int imageIndex = Prefs.getInt("com.valvino.bodydiary.SPLASH_IMAGE_INDEX", DefaultSettings.defaultSplashImage);
        Constants.SplashImage splashImage = Constants.SplashImage.values()[imageIndex];
        AppLogger.logDebug(TAG, "onCreate() splashImage: " + splashImage);
        if (splashImage.getImageResId() != -1) {
            splashIv.setImageDrawable(getDrawable(splashImage.getImageResId()));
        }

        // Increase the start-up count
        if ((RegularAdPolicy.sessionCount = Prefs.getLong("com.valvino.bodydiary.START_UP_COUNT", RegularAdPolicy.sessionCount)) == 0L) {
            // A count of zero after loading, whether stored or the static default with nothing
            // stored, marks the first session, so its start time is recorded.
            RegularAdPolicy.lastSessionStart = System.currentTimeMillis();
        }
        // For example, a stored 4 becomes 5 and is written back, while a first launch goes from 0
        // to 1.
        RegularAdPolicy.sessionCount += 1L;
        AppLogger.logDebug(RegularAdPolicy.tag, "onStartUp() START_UP_COUNT: " + RegularAdPolicy.sessionCount);
        Prefs.putLong("com.valvino.bodydiary.START_UP_COUNT", RegularAdPolicy.sessionCount);
        // load an ad if needed
        if (RegularAdPolicy.canShowRegularAd()) {
            // Loading starts here so it can run during the splash delay. The listener is given
            // this activity and the tag.
            showAdBeforeEntering = true;
            AppLogger.logDebug(TAG, "loadInterstitialAd()");
            interstitialAd = new InterstitialController(TAG, 0, this);
            interstitialAd.adListener = new SplashInterstitialAdListener(this, TAG);
            interstitialAd.refresh3(R.string.interstitial_splash_activity);
        }

        boolean welcomeDone = AppSettings.isWelcomeDone();
        int selectedProfileId = AppSettings.getCurrentProfileId();
        AppLogger.logInfo(TAG, "onCreate() isWelcomeDone: " + welcomeDone +
                ", currentProfileId: " + selectedProfileId +
                ", seenUntilVersionCode: " + AppSettings.getWhatsNewSeenUntilVersionCode());

        // True when the intent asks to add a weight from a notification or carries an app action.
        // A null intent gives false.
        final boolean showNotification = (getIntent() != null) && (getIntent().getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false)
                || getIntent().hasExtra("EXTRA_APP_ACTION"));

        // A returning user enters after timeToAppear plus delay, 3200 + 200 = 3400 ms. A new user
        // gets the step named initApp at 200 ms and the welcome screen at 6500 ms.
        long delay = 200;
        final long timeToAppear = 3200;

        // A finished welcome, or a stored profile id other than -1, counts as a returning user.
        if (welcomeDone || (selectedProfileId != -1)) {
            AppLogger.logInfo(TAG, "JUST ENTER");
            AppLogger.logDebug(TAG, "startBasicAnimation()");
            sloganContainer.setVisibility(View.VISIBLE);
            sloganContainer.post(new SplashStartAnimation(this));
            ((App) getApplication()).initApp(TAG);

            // cancel the notification the app was opened from
            Intent intent = getIntent();
            if (intent != null) {
                // The default of 0 means there is nothing to cancel; only positive ids are
                // cancelled.
                int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 0);
                if (notificationId > 0) {
                    AppLogger.logInfo(NotificationUtil.TAG, "cancelNotification - notificationId:" + notificationId);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null) {
                        AppLogger.logError(NotificationUtil.TAG, "notificationManager is null");
                    } else {
                        notificationManager.cancel(notificationId);
                    }
                }
            }

            // the app was opened from a notification
            if (showNotification) {
                // Both paths wait the same 3400 ms and differ only in the runnable that takes
                // over.
                scheduleAction2("enterAppFromNotificationClick",
                        new NotificationEnterRunnable(this),
                        timeToAppear + delay);
            } else {
                scheduleAction2("enterApp", new SplashNextStepRunnable(this), timeToAppear + delay);
            }
        } else {
            AppLogger.logInfo(TAG, "ENTER WELCOME SCREEN");
            // In this branch the step named initApp is deferred by 200 ms, unlike the returning
            // branch, which calls initApp directly.
            scheduleAction2("initApp", new SplashStartRunnable(this), delay);
            scheduleAction2("enterWelcome", new EnterWelcomeRunnable(this), 6500);
            spinKitView.post(new FirstRunAnimationRunnable(this));
        }

        // NOTIFICATIONS
        if (AppSettings.hasReminder()) {
            // With a reminder already set, pending reminder-to-set-reminder work is cancelled.
            // Otherwise that work is enqueued once, guarded by the done flag, which is set before
            // enqueueing.
            AppLogger.logDebug(WorkScheduler.TAG, "cancelReminderToSetReminder()");
            WorkManager.getInstance(this).cancelAllWorkByTag("TAG_REMINDER_TO_SET_REMINDER");
        } else if (!AppSettings.isReminderToSetReminderDone()) {
            AppSettings.setReminderToSetReminderDone(true);
            Calendar reminderTime = Calendar.getInstance();
            reminderTime.add(Calendar.DAY_OF_MONTH, 1);
            AppLogger.logDebug(WorkScheduler.TAG, "scheduleReminderToSetReminder() on " + reminderTime.getTime());
            // The delay runs to the same wall-clock time tomorrow. That is normally 86,400,000 ms,
            // but an hour more or less across a daylight saving change.
            long reminderDelay = reminderTime.getTimeInMillis() - System.currentTimeMillis();
            Map<String, Object> values = new HashMap<>();
            // The work type reaches WorkScheduler through the Data map under KEY_WORK_TYPE.
            values.put("KEY_WORK_TYPE", 6);
            Data inputData = new Data(values);
            Data.toByteArrayInternal(inputData);
            WorkScheduler.enqueueWork(this, "TAG_REMINDER_TO_SET_REMINDER", inputData, reminderDelay);
        }

        // Users with at most one measurement are scheduled for 3 days, all others for 10.
        if (RegularAdPolicy.getMeasurementAddedCount() <= 1) {
            WorkScheduler.scheduleOpenAppAfterXDays2(this, 3);
        } else {
            WorkScheduler.scheduleOpenAppAfterXDays2(this, 10);
        }

        RemoteConfigFetcher.fetchRemoteConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Callbacks are removed but the entries stay in the list, which onResume walks to post
        // them again.
        for (ScheduledAction action : scheduledActions) {
            getHandler().removeCallbacks(action.action);
            AppLogger.logDebug(TAG, "onPause() removed action: " + action.name);
        }
        // actions are rescheduled in onResume()
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume each action is posted with its full original delay, not the time left. Actions
        // that already ran have left the list and are not posted again.
        if (paused) {
            for (ScheduledAction action : scheduledActions) {
                AppLogger.logDebug(TAG, "reScheduleAction() " + action.name + " delay: " + action.delayMillis);
                getHandler().postDelayed(action.action, action.delayMillis);
            }
        }
    }

    // WELCOME SCREEN
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WelcomeHelper welcomeScreen = this.welcomeScreen;
        if (welcomeScreen != null) {
            // Stores the welcome screen's started flag for recreation.
            welcomeScreen.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onInitViews() {
        // not used
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Record of one posted step, kept so that it can be removed in onPause and posted again in
     * onResume.
     */
    public static class ScheduledAction {
        /**
         * name is used only in log lines. action is the wrapper from scheduleAction2, the same
         * instance that was posted. delayMillis is the original delay, which onResume reuses in
         * full.
         */
        public final String name;
        public final Runnable action;
        public final long delayMillis;

        public ScheduledAction(String name, Runnable action, long delayMillis) {
            this.name = name;
            this.action = action;
            this.delayMillis = delayMillis;
        }
    }
}

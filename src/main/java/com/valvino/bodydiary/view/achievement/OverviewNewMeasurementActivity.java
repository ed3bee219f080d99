/*
 * Shows the result of a just-saved measurement and decides what happens when the user leaves.
 * onCreate reads the weight change, elapsed time and goal from the intent, fills the message lines
 * and medal, picks a smile and an encouragement phrase from how the change fits the goal, and
 * starts the pop-in animations. When ads are allowed it also prepares either a sponsored image or
 * an interstitial. Back, forward and the sponsored close button all go through closeScreen, which
 * first requires the encouragement dialog to have been seen, then shows the pending ad or
 * finishes. onStop and onDestroy cancel the delayed smile and ad-timeout work that onCreate and
 * closeScreen schedule.
 */
package com.valvino.bodydiary.view.achievement;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.utils.DateUtils;

import app.settings.DefaultSettings;
import app.ads.promo.RegularAdPolicy;
import app.ads.promo.SponsoredAd;
import app.ads.promo.SponsoredAdUtils;
import app.ads.controllers.AdHost;
import app.ads.controllers.InterstitialController;
import app.analytics.FirebaseEvents;
import app.survey.SurveyGate;
import f.o.a.u.achievement.AchievementAnimatorListener;
import f.o.a.u.achievement.AdTimeoutRunnable;
import f.o.a.u.achievement.OverviewAdListener;
import f.o.a.u.achievement.SmileSelectRunnable;
import f.o.a.u.achievement.SponsoredResizeRunnable;
import f.o.a.u.achievement.WordsOfEncouragementCallback;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.core.AppStrings;
import app.core.DialogUtils;
import app.core.DelayedTask;
import app.core.FormatStrings;
import app.core.ViewAnimations;
import app.units.UnitFormat;

import java.util.Objects;
import java.util.Random;

/**
 * Activity shown after adding a measurement.
 */
public class OverviewNewMeasurementActivity extends AchievementUnlockedBaseActivity implements AdHost {


    /**
     * Returned by getTag, so it serves as the log tag and as the base of the keys for the
     * sponsored-ad config lookup.
     */
    public static final String TAG = OverviewNewMeasurementActivity.class.getSimpleName();

    @BindView(R.id.smile_rating)
    public SmileRating smileRating;

    @BindView(R.id.touch_blocker_view)
    public View touchBlockerView;
    @BindView(R.id.spacer)
    public View spacer;
    @BindView(R.id.ach_interstitial_close_iv)
    public ImageView sponsoredCloseIv;
    @BindView(R.id.ach_interstitial_iv)
    public ImageView sponsoredIv;
    @BindColor(R.color.red_600)
    public int red;
    @BindColor(R.color.green_600)
    public int green;
    /**
     * Created in onCreate and used only to post and remove smileRunnable.
     */
    public Handler handler;
    /**
     * Read from EXTRA_NO_ADS; when true, onCreate prepares no ad and isAdFree reports true.
     */
    public boolean noAds;
    public InterstitialController interstitialAd;
    public DelayedTask timeOutTask;
    /**
     * adRequested and showAdWhenLoaded are set together only in closeScreen's wait branch, when
     * the user leaves before the interstitial has loaded.
     */
    public boolean adRequested;
    public boolean showAdWhenLoaded;
    /**
     * Set only when onCreate found ads allowed; closeScreen shows an ad only while this is true,
     * and it is cleared after the sponsored image is shown or closed.
     */
    public boolean showAdBeforeLeaving;
    public SponsoredAd sponsoredAd;
    /**
     * Delayed smile selection posted in onCreate, kept so onStop can cancel the same instance.
     */
    public Runnable smileRunnable;
    public FirebaseAnalytics analytics;
    public AppDialog wordsOfEncouragementDialog;
    public AppDialog waitDialog;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_overview_new_measurement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noAds = getIntent().getBooleanExtra("EXTRA_NO_ADS", false);
        String tag = getTag();
        if (!App.skipIfTestLab(tag, "onCreate")) {
            // An ad is planned only when no survey is waiting, the caller did not pass
            // EXTRA_NO_ADS and the regular-ad policy allows one; otherwise showAdBeforeLeaving
            // stays false and closeScreen simply finishes.
            boolean canShowAd = !SurveyGate.anythingToShow() && !noAds
                    && RegularAdPolicy.canShowRegularAd();
            if (canShowAd) {
                showAdBeforeLeaving = true;
                String sponsoredImageKey = SponsoredAdUtils.buildImageKey(tag, true);
                String sponsoredUrlKey = SponsoredAdUtils.buildImageKey(tag, false);
                // A sponsored config found under the two keys built from the tag takes priority;
                // only without one is an interstitial loaded, so onCreate sets at most one of
                // sponsoredAd and interstitialAd.
                sponsoredAd = SponsoredAdUtils.getSponsoredConfig(sponsoredImageKey, sponsoredUrlKey);
                if (sponsoredAd != null) {
                    loadSponsoredAd();
                } else {
                    loadInterstitialAd();
                }

            }
        }

        // Swallow touches on the content underneath
        touchBlockerView.setClickable(true);
        touchBlockerView.setFocusable(true);

        setupSmileRating();
        handler = new Handler();

        // diff is signed (positive reads as gained, negative as lost); both values default to zero
        // when the extras are absent.
        double diff = getIntent().getDoubleExtra("EXTRA_VALUE_DIFF", 0);
        long lastDateTimeDiff = getIntent().getLongExtra("EXTRA_TIME_DIFF", 0L);


        final boolean hasWeightGoal = getIntent().getBooleanExtra("EXTRA_HAS_WEIGHT_GOAL",
                false);
        final int goalPath = getIntent().getIntExtra("EXTRA_WEIGHT_GOAL_PATH",
                DefaultSettings.defaultWeightGoal.ordinal());
        // The extra is used as an ordinal index, so it must lie within the WeightGoal range or
        // this line throws ArrayIndexOutOfBoundsException.
        final Constants.WeightGoal weightGoal = Constants.WeightGoal.values()[goalPath];

        boolean celebrate = false;
        boolean showSmile = false;
        // Without a goal, or with MAINTENANCE, there is no smile and no celebration. Celebration
        // needs the change to point toward the goal: WEIGHT_LOSS with diff -1.2 celebrates,
        // BULKING with diff -1.2 does not.
        if (hasWeightGoal && weightGoal != Constants.WeightGoal.MAINTENANCE) {
            showSmile = true;
            celebrate = (weightGoal == Constants.WeightGoal.BULKING && diff > 0)
                    || (weightGoal == Constants.WeightGoal.WEIGHT_LOSS && diff < 0);
        }
        if (celebrate) {
            startStarAndConfettiAnimations();
        } else {
            starsContainer.setVisibility(View.GONE);
        }

        // message 1
        int line1Message = getMessageForDiff(diff);
        line1Tv.setText(getString(line1Message));

        // rate the change against the weight goal
        int smileType = 1;
        if (weightGoal == Constants.WeightGoal.BULKING) {
            if (diff > 0) {
                smileType = 4;
            } else if (diff < 0) {
                smileType = 1;
            } else {
                smileType = 2;
            }
        } else if (weightGoal == Constants.WeightGoal.WEIGHT_LOSS) {
            if (diff > 0) {
                smileType = 1;
            } else if (diff < 0) {
                smileType = 4;
            } else {
                smileType = 2;
            }
        }

        if (showSmile) {
            // The smile is shown only for a good score, which with the scores set above means the
            // change moved toward a BULKING or WEIGHT_LOSS goal; the spacer is hidden instead.
            if (smileType == 3 || smileType == 4) {
                spacer.setVisibility(View.GONE);
                // Both goals that reach this branch preselect smile 1 (BULKING with diff above
                // zero, WEIGHT_LOSS with diff below zero), so the delayed runnable moves from 1 to
                // smileType 4.
                int selectedSmile = 4;
                if (weightGoal == Constants.WeightGoal.BULKING) {
                    if (diff > 0) {
                        selectedSmile = 1;
                    }
                } else if (weightGoal == Constants.WeightGoal.WEIGHT_LOSS) {
                    if (diff > 0) {
                        selectedSmile = 4;
                    } else {
                        selectedSmile = 1;
                    }
                }
                // Preselect a smile without animation; the delayed runnable animates to smileType
                AppLogger.logDebug(tag, "animateSmile() setSelectedSmile " + selectedSmile);
                smileRating.setSelectedSmile(selectedSmile, false);
                // Fires 600 ms after being posted and reuses the cached runnable if one already
                // exists.
                handler.postDelayed(smileRunnable != null ? smileRunnable : (smileRunnable = new SmileSelectRunnable(this, smileType)), 600L);
            } else {
                spacer.setVisibility(View.VISIBLE);
                smileRating.setVisibility(View.GONE);
            }
        } else {
            spacer.setVisibility(View.VISIBLE);
            smileRating.setVisibility(View.GONE);
        }

        // show a word of encouragement to the user
        if (line0Tv != null) {
            if (AppSettings.isWordsOfEncouragementEnabled()) {
                AppLogger.logDebug(TAG, "WordsOfEncouragement is enabled");
                String phrase;
                // The phrase pool follows the score: 3 or 4 picks from WW_EXCELLENT, 2 from
                // WW_POSITIVE, anything else (including the default 1) from WW_MOTIVATE. The
                // Random is seeded with the current time, and nextInt(length) gives an index from
                // 0 to length minus 1.
                switch (smileType) {
                    case 3:
                    case 4:
                        phrase = getString(Constants.WW_EXCELLENT[new Random(System.currentTimeMillis()).nextInt(Constants.WW_EXCELLENT.length)]);
                        break;
                    case 2:
                        phrase = getString(Constants.WW_POSITIVE[new Random(System.currentTimeMillis()).nextInt(Constants.WW_POSITIVE.length)]);
                        break;
                    default:
                        phrase = getString(Constants.WW_MOTIVATE[new Random(System.currentTimeMillis()).nextInt(Constants.WW_MOTIVATE.length)]);
                        break;
                }
                line0Tv.setText(phrase);
            } else {
                AppLogger.logDebug(TAG, "WordsOfEncouragement is disabled");
                line0Tv.setVisibility(View.GONE);
            }
        }


        // Only zero or positive values get an explicit "+", so diff 0 shows as "+" plus the
        // formatted zero and diff 1.5 as "+" plus the formatted 1.5; negative values are left to
        // UnitFormat.
        medalTv.setText(new StringBuilder().append(diff >= 0 ? "+" : "").append(UnitFormat.format(AppSettings.getUnit(), diff)).toString());

        // First tries days and hours only, with -1 leaving the minute and second plurals out; if
        // that yields an empty string, it retries with all four units.
        String diffTime = DateUtils.formatTimeDiff(lastDateTimeDiff, getResources(), R.plurals.daysQuantity, R.plurals.hoursQuantity, -1, -1);
        if (TextUtils.isEmpty(diffTime)) {
            diffTime = DateUtils.formatTimeDiff(lastDateTimeDiff, getResources(), R.plurals.daysQuantity,
                    R.plurals.hoursQuantity, R.plurals.minutesQuantity,
                    R.plurals.secondsQuantity);
        }
        line2Tv.setText(getString(R.string.since_your_last_measurement_nof_x_days_ago, diffTime));

        // The lines container and the medal use the same 1200 ms duration and 300 ms delay, so
        // they animate together.
        ObjectAnimator achAnimation = ViewAnimations.popIn(achLinesContainer, 1200);
        achAnimation.setStartDelay(300L);
        achAnimation.addListener(new AchievementAnimatorListener(this));
        achAnimation.start();
        animateMedal(1200, 300);
        // Stored for the sponsored-ad impression and click events; onForwardClicked logs through
        // the inherited firebaseAnalytics instead.
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the ad timeout before the activity is torn down, so the scheduled task has no
        // runnable left to run.
        clearTimeOutTask();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any shown dialog and drops the pending smile selection; nothing reposts it on
        // restart, since only onCreate schedules it.
        DialogUtils.dismissDialogs(wordsOfEncouragementDialog, waitDialog);
        if (smileRunnable != null) {
            handler.removeCallbacks(smileRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        String TAG = getTag();
        AppLogger.logDebug(TAG, "onBackPressed()");
        closeScreen();
    }

    @OnClick(R.id.forward_iv)
    public void onForwardClicked() {
        String tag = getTag();
        AppLogger.logDebug(tag, "onForwardClicked()");
        // Records that sharing was skipped, then leaves through closeScreen, so the encouragement
        // dialog and ad steps still apply.
        FirebaseEvents.logShareSkipped(tag, firebaseAnalytics, this);
        closeScreen();
    }

    @OnClick(R.id.ach_interstitial_close_iv)
    public void onCloseSponsoredClicked() {
        // Clearing the flag first makes closeScreen finish instead of offering the ad again,
        // provided the encouragement dialog was already seen.
        showAdBeforeLeaving = false;
        closeScreen();
    }

    @OnClick(R.id.ach_interstitial_iv)
    public void onSponsoredAdClicked() {
        SponsoredAdUtils.logClickEvent2(analytics, sponsoredAd);
        try {
            // Throws NullPointerException, which the catch below does not handle, when sponsoredAd
            // is null; the sponsored image is only made visible in closeScreen after it is checked
            // to be set.
            Objects.requireNonNull(sponsoredAd);
            Intent intent = AppStrings.createBrowserIntent(null);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.error_web_browser_not_found), Toast.LENGTH_LONG).show();
            AppLogger.logThrowable(TAG, e);
        }
        // Reached after a browser opened or the toast was shown; calls the base back handling
        // directly, bypassing closeScreen.
        super.onBackPressed();
    }

    private int getMessageForDiff(double diff) {
        AppLogger.logInfo(getTag(), "getMessageForDiff " + diff);
        // Maps the sign of diff to one of three messages: -0.4 gives the lost-weight string and 0
        // the unchanged one.
        return diff > 0 ? R.string.you_have_gained_weight
                : diff < 0 ? R.string.you_have_lost_weight : R.string.your_weight_is_unchanged;
    }

    private void setupSmileRating() {
        // Hides the indicator and blanks all five smile labels, so only the faces show.
        smileRating.setIndicator(false);
        smileRating.setNameForSmile(SmileRating.BAD, "");
        smileRating.setNameForSmile(SmileRating.GOOD, "");
        smileRating.setNameForSmile(SmileRating.GREAT, "");
        smileRating.setNameForSmile(SmileRating.OKAY, "");
        smileRating.setNameForSmile(SmileRating.TERRIBLE, "");
    }

    /**
     * Left empty, so dismissing an interstitial triggers nothing here.
     */
    public void onAdDismissed() {
        // No Op
    }

    /**
     * Reports the EXTRA_NO_ADS value read in onCreate.
     */
    public boolean isAdFree() {
        return noAds;
    }

    private void loadSponsoredAd() {
        if (AppLogger.crashlyticsEnabled) {
            String tag = getTag();
            AppLogger.crashlytics.log(tag + ": " + "TODO loadInterstitialAd SPONSORED");
        }
    }

    // Loads the interstitial ad
    private void loadInterstitialAd() {
        String tag = getTag();
        AppLogger.logDebug(tag, "loadInterstitialAd()");
        // The listener is attached before refresh3 requests the ad, so it is in place for the load
        // result.
        interstitialAd = new InterstitialController(tag, 3, this);
        interstitialAd.adListener = new OverviewAdListener(this, tag);
        interstitialAd.refresh3(R.string.interstitial_overview_new_measurement_activity);
    }

    private void startTimeOut() {
        String tag = getTag();
        AppLogger.logDebug(tag, "startTimeOut()");
        // Schedules AdTimeoutRunnable 8000 ms (8 s) out and keeps the returned task, so
        // clearTimeOutTask can detach its runnable.
        timeOutTask = FormatStrings.scheduleDelayed(new AdTimeoutRunnable(this), 8000L);
    }

    /**
     * Does nothing when no timeout was started; otherwise it nulls the task's runnable rather than
     * cancelling the task itself.
     */
    private void clearTimeOutTask() {
        if (timeOutTask != null) {
            String tag = getTag();
            AppLogger.logDebug(tag, "stopTimeOut()");
            DelayedTask timeOut = timeOutTask;
            if (timeOut != null) {
                timeOut.runnable = null;
            }
        }
    }


    // Shows the encouragement dialog or an ad first, otherwise closes the activity
    public final void closeScreen() {
        // Until the encouragement dialog has been seen, leaving shows that dialog and stops; its
        // callback receives this activity.
        if (AppSettings.isWordsOfEncouragementDialogSeen()) {
            String tag = getTag();
            AppLogger.logDebug(tag, "closeScreen() showAdBeforeLeaving: " + showAdBeforeLeaving);
            if (!App.skipIfTestLab(tag, "onCreate") && showAdBeforeLeaving) {
                // Three cases: a sponsored config shows the image and close button once; a loaded
                // interstitial is shown at once; otherwise a new load is requested behind a wait
                // dialog and an 8 s timeout.
                if (sponsoredAd != null) {
                    AppLogger.logDebug(tag, "closeScreen() show sponsored ad");
                    showAdBeforeLeaving = false;
                    sponsoredCloseIv.setVisibility(View.VISIBLE);
                    sponsoredIv.setVisibility(View.VISIBLE);
                    // The resize step is posted to the view's message queue rather than run
                    // inline, after the image has been made visible.
                    sponsoredIv.post(new SponsoredResizeRunnable(this));
                    SponsoredAdUtils.logImpressionEvent2(analytics, sponsoredAd);
                } else if (interstitialAd.isLoaded()) {
                    AppLogger.logInfo(tag, "closeScreen() SHOW AD");
                    interstitialAd.showDelayed(0);
                } else {
                    AppLogger.logAtLevel(Log.DEBUG, tag, "closeScreen() WAIT AND SHOW AD");
                    // Both flags are set before refresh3, so they are already in place when the
                    // listener attached in loadInterstitialAd can react.
                    adRequested = true;
                    showAdWhenLoaded = true;
                    interstitialAd.refresh3(R.string.interstitial_overview_new_measurement_activity);
                    waitDialog = createInfoDialog(0, 0, true);
                    waitDialog.show();
                    startTimeOut();
                }
            } else {
                AppLogger.logInfo(tag, "closeScreen() -> CLOSE IT");
                // No ad pending, so the screen finishes through the base back handling.
                super.onBackPressed();
            }
        } else {
            String tag = getTag();
            AppLogger.logDebug(tag, "closeScreen() -> show wordOfEncouragementDialog");
            wordsOfEncouragementDialog = createDialogWithCallback(0, 0, R.string.words_of_encouragement, R.string.how_to_turn_off_words_off_encouragement, R.string.close, 0, new WordsOfEncouragementCallback(this));
            DialogUtils.showDialog(this, wordsOfEncouragementDialog);
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null because this screen has no RecyclerView to give the AdHost.
        return null;
    }
}

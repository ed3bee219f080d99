/*
 * Base screen for an unlocked achievement. On creation it applies the saved theme, inflates the
 * subclass layout, binds the views and fills a before/after weight panel from stored preferences
 * and intent extras. Subclasses supply the layout and start the animations. animateMedal sets
 * medalAnimationCompleted when the medal finishes popping in. Sharing renders sharableContent into
 * a PNG and hands the bytes to a background save task whose completion callback wraps the share
 * callback. A tap on share before the medal animation ends only sets shareRequested, and the
 * animation end listener then replays onShareClicked.
 */
package com.valvino.bodydiary.view.achievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;

import com.pixplicity.easyprefs.library.Prefs;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.settings.DefaultSettings;
import app.export.ByteSaveTask;
import f.o.a.u.achievement.SavedImageCallback;
import f.o.a.u.achievement.ShareImageCallback;
import app.ui.common.BaseThemedActivity;
import app.core.FileUtils2;
import app.core.VersionUtils;
import app.core.ViewAnimations;
import app.task.base.CallbackTask;
import app.units.UnitFormat;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * Subclasses must return a layout from getLayoutResId that contains every id bound below, or
 * binding throws during onCreate.
 */
public abstract class AchievementUnlockedBaseActivity extends BaseThemedActivity {

    @BindView(R.id.medal_tv)
    public TextView medalTv;

    @BindView(R.id.stars_container)
    public ViewGroup starsContainer;

    @BindView(R.id.medal)
    public View medal;

    @BindView(R.id.medal_iv)
    public ImageView medalIv;

    @BindView(R.id.ach_lines_container)
    public View achLinesContainer;

    @BindView(R.id.star1)
    public ImageView star1Iv;

    @BindView(R.id.star2)
    public ImageView star2Iv;

    @BindView(R.id.star3)
    public ImageView star3Iv;

    @BindView(R.id.confetti1Iv)
    public View confetti1Iv;

    @BindView(R.id.confetti2Iv)
    public View confetti2Iv;

    @BindView(R.id.confetti3Iv)
    public View confetti3Iv;

    @BindView(R.id.ach_line_0)
    public TextView line0Tv;

    @BindView(R.id.ach_line_1)
    public TextView line1Tv;

    @BindView(R.id.ach_line_2)
    public TextView line2Tv;

    @BindView(R.id.shareable_content)
    public ViewGroup sharableContent;

    @BindView(R.id.start_weight_tv)
    public TextView startWeightTv;

    @BindView(R.id.start_date_tv)
    public TextView startDateTv;

    @BindView(R.id.end_weight_tv)
    public TextView endWeightTv;

    @BindView(R.id.end_date_tv)
    public TextView endDateTv;

    @BindView(R.id.end_label_tv)
    public TextView endLabelTv;

    @BindView(R.id.progress_overview_root)
    public ViewGroup progressOverviewRoot;

    @BindView(R.id.goal_path_tv)
    public TextView goalPathTv;

    @BindView(R.id.remaing_tv)
    public TextView remainingTv;

    @BindView(R.id.remaing_label_tv)
    public TextView remainingLabelTv;

    @BindView(R.id.current_tv)
    public TextView currentTv;

    @BindView(R.id.current_label_tv)
    public TextView currentLabelTv;

    /**
     * Created lazily on the first share tap and reused while it is still showing, so repeated taps
     * do not stack dialogs.
     */
    @Nullable
    public AppDialog progressDialog;

    /**
     * Tracks if the medal animation was completed in order to allow share event.
     */
    public boolean medalAnimationCompleted;

    /**
     * {@code true} to track the user have clicked in the share button and the medal animation were not performed yet. false otherwise.
     */
    public boolean shareRequested;

    /**
     * Obtained in onCreate; subclasses pass it to their analytics event calls.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * The pic generated to compare the initial measure with the current/achieved. Is deleted in cases of return back.
     */
    @Nullable
    public Uri comparisonPicUri;

    @Override
    public void onBackPressed() {
        AppLogger.logInfo(getTag(), "onBackPressed()");
        // A failed delete is only logged, so finish() still runs and the user can always leave the
        // screen.
        if (comparisonPicUri != null) {
            try {
                FileUtils2.deleteFileByPath(getTag(), comparisonPicUri.getPath());
            } catch (Exception e) {
                AppLogger.logErrorWithException(getTag(), "Filed to delete picComparison file", e);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so inflated views pick it
        // up. The stored setting is used as an index into AppThemeOption.values(), so a value
        // outside that range throws.
        setTheme(AppThemeOption.values()[AppSettings.getTheme()].getStyle());
        super.onCreate(savedInstanceState);
        // The layout comes from the subclass, which is why the bound fields differ only by layout
        // while this class fills them.
        setContentView(getLayoutResId());

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Bound fields are null until this call, so every view access in the rest of onCreate
        // depends on it running first.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getIntent() != null) {
            // set the date format based on local settings
            DateFormat androidDateFormat = android.text.format.DateFormat.getMediumDateFormat(this);
            // The stored unit code, default 0, is passed to every UnitFormat call below so all
            // weights use the same unit.
            final int unit = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);
            // set the first measure info
            final String firstMeasurementJson = Prefs.getString("com.valvino.bodydiary.FIRST_MEASUREMENT", null);
            // The first measurement is stored as JSON. When it is missing or empty, the start
            // weight and date keep whatever text the layout defines.
            if (!TextUtils.isEmpty(firstMeasurementJson)) {
                final Measurement firstMeasure = ((App) getApplication()).getGson().fromJson(firstMeasurementJson, Measurement.class);
                final String firstWeightStr = UnitFormat.format(unit, firstMeasure.getWeight());
                final String date = androidDateFormat.format(firstMeasure.getDate());

                startWeightTv.setText(firstWeightStr);
                startDateTv.setText(date);
            }

            // set the weight goal, if exists.
            if (getIntent().getBooleanExtra("EXTRA_HAS_WEIGHT_GOAL", false)) {
                // the goal weight
                endWeightTv.setText(getIntent().getStringExtra("EXTRA_WEIGHT_GOAL"));

                // the goal timestamp
                final long weightGoalTimestamp = getIntent().getLongExtra("EXTRA_WEIGHT_GOAL_TIMESTAMP", 0);
                // A missing timestamp extra defaults to 0, which formats as the epoch date.
                String endDate = androidDateFormat.format(new Date(weightGoalTimestamp));
                endDateTv.setText(endDate);

                // the path.
                final int weightGoalPathOrdinal = getIntent().getIntExtra("EXTRA_WEIGHT_GOAL_PATH", DefaultSettings.defaultWeightGoal.ordinal());
                // The path is carried as an enum ordinal; the default is the ordinal of the
                // default goal, and any value outside the enum range throws.
                final Constants.WeightGoal weightGoalPath = Constants.WeightGoal.values()[weightGoalPathOrdinal];
                // The label resource, a colon and the localized path name are joined into one
                // line.
                goalPathTv.setText(getString(R.string.goal_path) + ": " + getString(weightGoalPath.getNameResId()));

                // current weight
                final double currentWeight = getIntent().getDoubleExtra("EXTRA_CURRENT", 0);
                // A value of 0, which is also the default when the extra is absent, leaves the
                // current weight text unchanged.
                if (currentWeight > 0) {
                    currentTv.setText(UnitFormat.format(unit, currentWeight));
                }

                // remaining weight
                final String remainingWeightStr = getIntent().getStringExtra("EXTRA_REMAINING");
                // A null or empty remaining string hides both label and value with GONE, so the
                // row takes no space.
                if (TextUtils.isEmpty(remainingWeightStr)) {
                    remainingLabelTv.setVisibility(View.GONE);
                    remainingTv.setVisibility(View.GONE);
                } else {
                    remainingTv.setText(remainingWeightStr);
                }
            } else {
                // Without a goal, the remaining and goal-path views use INVISIBLE and keep their
                // space, while the current views are GONE. The end column is reused below to show
                // the latest weight instead of a goal.
                remainingLabelTv.setVisibility(View.INVISIBLE);
                remainingTv.setVisibility(View.INVISIBLE);
                currentTv.setVisibility(View.GONE);
                currentLabelTv.setVisibility(View.GONE);
                goalPathTv.setVisibility(View.INVISIBLE);

                // set the end (current) info based on last weight info.
                final double currentWeight = getIntent().getDoubleExtra("EXTRA_CURRENT", 0);
                if (currentWeight > 0) {
                    // Relabels the end column so it reads as the current weight rather than a
                    // goal.
                    endLabelTv.setText(R.string.current);

                    final String lastWeightStr = UnitFormat.format(unit, currentWeight);
                    endWeightTv.setText(lastWeightStr);

                    // Here -1 marks a missing timestamp, and the end date then keeps its layout
                    // text. A present value is a long, which DateFormat.format accepts as epoch
                    // milliseconds.
                    final long lastWeightTimestamp = getIntent().getLongExtra("EXTRA_CURRENT_TIMESTAMP", -1);
                    if (lastWeightTimestamp != -1) {
                        endDateTv.setText(androidDateFormat.format(lastWeightTimestamp));
                    }
                }
            }
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * The attribute is resolved against the active theme with references followed, and
     * typedValue.data holds the packed colour value.
     */
    @Override
    public int getCtaTextColor() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.cta_solid_text_color, typedValue, true);
        return typedValue.data;
    }

    /**
     * Triggered by the GUI when the share button click.
     */
    @OnClick(R.id.share_iv)
    public void onShareClicked() {
        AppLogger.logDebug(getTag(), "onShareClicked()");

        final ShareImageCallback shareImageCallback = new ShareImageCallback(this);

        AppLogger.logInfo(getTag(), "startImageFileCreation() medalAnimationCompleted: " + medalAnimationCompleted);
        // A new dialog is created only when none is showing. Each call that reaches this point
        // shows the dialog, including a deferred tap.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = createInfoDialog(R.string.creating_image_file, 0, true);
            progressDialog.show();
        }

        // Capturing before the medal has finished animating would leave it out of the image, so
        // the capture waits for the animation end.
        if (medalAnimationCompleted) {

            final View root = sharableContent;
            // The bitmap takes the view's measured size. createBitmap throws for a zero width or
            // height, so the view must already have been measured.
            final Bitmap b = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(b);
            // The view is laid out again at its current bounds before drawing, so its children are
            // positioned for the canvas.
            root.layout(root.getLeft(), root.getTop(), root.getRight(),
                    root.getBottom());
            root.draw(c);

            final ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, bs);

            CallbackTask task = new ByteSaveTask();
            // The task parameter pairs the output path with the encoded PNG bytes.
            // SavedImageCallback runs on completion and is given the share callback created above.
            task.param = new ByteSaveTask.ByteData(VersionUtils.getOutputPath(this), bs.toByteArray());
            task.addCompleteCallback(new SavedImageCallback(AchievementUnlockedBaseActivity.this, shareImageCallback));
            // runs the save task
            com.valvino.survey.AsyncTaskUtils.execute(task);
        } else {
            // The deferred request is picked up by the medal animation end listener.
            shareRequested = true;
        }
    }

    /**
     * The duration and delay are in milliseconds and go to ObjectAnimator. Calling this resets
     * medalAnimationCompleted, so share taps made before the animation ends are deferred.
     */
    public void animateMedal(final int animationDuration, final int delay) {
        // keep the medal hidden until the animation starts
        medal.setVisibility(View.INVISIBLE);
        medalIv.setVisibility(View.INVISIBLE);
        medalAnimationCompleted = false;

        final ObjectAnimator medalAnimator = ViewAnimations.popIn(medal, animationDuration);
        // The medal stays INVISIBLE during this delay because it is only made visible in
        // onAnimationStart.
        medalAnimator.setStartDelay(delay);

        medalAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                medal.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The completion flag is set before the replay, so the replayed onShareClicked
                // takes the capture path instead of deferring again.
                medalAnimationCompleted = true;
                if (shareRequested) {
                    // The flag is cleared before the call so a later animation end cannot trigger
                    // a second share.
                    shareRequested = false;
                    onShareClicked();
                }
            }
        });
        medalAnimator.start();
    }

    /**
     * The star container pops in over 2200 ms while each star rotates and each confetti view
     * pulses. None of these animators is kept in a field, so nothing in this class stops them.
     */
    public void startStarAndConfettiAnimations() {
        ViewAnimations.popIn(starsContainer, 2200).start();

        // rotating stars...
        ViewAnimations.rotateForever(star1Iv).start();
        ViewAnimations.rotateForever(star2Iv).start();
        ViewAnimations.rotateForever(star3Iv).start();

        // pulsing confetti...
        ViewAnimations.pulse(confetti1Iv).start();
        ViewAnimations.pulse(confetti2Iv).start();
        ViewAnimations.pulse(confetti3Iv).start();
    }

}

/*
 * Concrete achievement screen for a reached weight goal. After the base setup it hides the medal
 * caption and starts the star and confetti effects. It then pops in the achievement lines after
 * 300 ms, and pops in and shakes the medal. The forward button logs a share-skipped event and goes
 * through onBackPressed, so any comparison picture is deleted there too.
 */
package com.valvino.bodydiary.view.achievement;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;

import app.analytics.FirebaseEvents;
import f.o.a.u.achievement.AchievementAnimatorListener;
import app.core.ViewAnimations;

/**
 * Activity shown if the user reach the weight goal.
 */
public class GoalReachedActivity extends AchievementUnlockedBaseActivity {

    public static final String TAG = GoalReachedActivity.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base onCreate already bound the same decor view, so this call reassigns the fields
        // to the same views.
        ButterKnife.bind(this, getWindow().getDecorView());

        medalTv.setVisibility(View.GONE);

        startStarAndConfettiAnimations();

        final ObjectAnimator linesAnimator = ViewAnimations.popIn(achLinesContainer, 1000);
        linesAnimator.setStartDelay(300);

        // The listener receives this activity and is notified as the lines animation runs.
        final AchievementAnimatorListener listener = new AchievementAnimatorListener(this);
        linesAnimator.addListener(listener);
        linesAnimator.start();

        // The medal pops in over 1000 ms with no delay, and share taps are deferred until that
        // ends.
        animateMedal(1000, 0);
        final Animation medalAnim = ViewAnimations.shake(this, medalIv, 120);
        // setFillAfter keeps the shake's final transform on medalIv once the animation stops.
        medalAnim.setFillAfter(true);
        medalAnim.start();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goal_reached;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // This screen has no list, so it returns null.
        return null;
    }

    @OnClick(R.id.forward_iv)
    public void onForwardClicked() {
        FirebaseEvents.logShareSkipped(TAG, firebaseAnalytics, this);
        onBackPressed();
    }

    @Override
    public void onInitViews() {

    }

}

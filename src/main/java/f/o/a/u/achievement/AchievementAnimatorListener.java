/*
 * Animator listener for the achievement-unlocked screen that makes the activity's lines container
 * visible as soon as an attached animation starts, so the container appears together with the
 * animation.
 */
package f.o.a.u.achievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.achievement.AchievementUnlockedBaseActivity;

public class AchievementAnimatorListener extends AnimatorListenerAdapter {

    public final AchievementUnlockedBaseActivity activity;

    public AchievementAnimatorListener(AchievementUnlockedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.achLinesContainer.setVisibility(View.VISIBLE);
    }
}

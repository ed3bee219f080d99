/*
 * Builds view animations. collapse and expand change a view's layout height frame by frame, while
 * most other helpers return ObjectAnimators over alpha, translation, scale or rotation. collapse
 * and shake start their animation at once; expand and the ObjectAnimator builders only configure
 * and return, so callers must start them. The slide-in-from-top and slide-in-from-left animators
 * set the target VISIBLE when they start, so the view can stay hidden until then.
 */
package app.core;

import app.util.StringHelper;
import static android.animation.PropertyValuesHolder.ofFloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.log.AppLogger;
import com.valvino.bodydiary.R;

public class ViewAnimations {

    public static final String TAG = "l";

    /**
     * Shrinks the view from its current measured height to zero. The view must already be
     * measured, since a measured height of 0 gives a zero duration.
     */
    public static Animation collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();

        // The duration in ms equals the height in dp: 300 px at density 2 gives 150 ms.
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                // On the final frame the view becomes GONE rather than being left in layout at
                // zero height.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // With initialHeight 300 and interpolatedTime 0.5, the height becomes 300 -
                    // 150 = 150.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        anim.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));

        view.startAnimation(anim);

        return anim;
    }

    /**
     * Measures the view's target height, then grows it linearly from 1 px to that height, using
     * the same dp-per-ms duration rule as collapse.
     */
    public static Animation expand(final View view) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int initialHeight = view.getMeasuredHeight();

        // The height is set to 1 px before the view is made visible, so the view does not appear
        // at full height before the first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // still resize the view rather than leaving it fixed at the measured pixel height.
                view.getLayoutParams().height = (interpolatedTime == 1)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (initialHeight * interpolatedTime);

                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        anim.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));

        return anim;
    }

    /**
     * The view stays fully transparent after the animator ends; nothing here restores its alpha.
     */
    public static ObjectAnimator fadeOut(View target, int duration) {
        PropertyValuesHolder alphaValues = ofFloat(View.ALPHA, 1f, 0f);

        ObjectAnimator fadeOutEffect = ObjectAnimator.ofPropertyValuesHolder(target, alphaValues);
        fadeOutEffect.setDuration(duration);

        return fadeOutEffect;
    }

    /**
     * The view starts shifted right by the parent's full width and fades in as it slides back. The
     * parent must be a ViewGroup that has been laid out, since a width of 0 gives no slide.
     */
    public static ObjectAnimator slideInFromRight(View target, int duration) {
        PropertyValuesHolder alphaValues = ofFloat(View.ALPHA, 0f, 1f);
        PropertyValuesHolder slideValues = ofFloat(View.TRANSLATION_X,
                ((ViewGroup) target.getParent()).getWidth(),
                0f);

        ObjectAnimator slideInEffect = ObjectAnimator.ofPropertyValuesHolder(target, alphaValues, slideValues);
        slideInEffect.setInterpolator(new AccelerateDecelerateInterpolator());
        slideInEffect.setDuration(duration);

        return slideInEffect;
    }

    /**
     * The view starts one full view height above its place and slides down to it. A view whose
     * height is still 0 does not move, though it is still made visible on start.
     */
    public static ObjectAnimator slideInFromTop(final View targetView, int duration) {
        StringHelper.logIntString(StringHelper.newBuilderStr("getSlideInFromTopAnimator() -targetView.getHeight(): "),
                -targetView.getHeight(), TAG);
        PropertyValuesHolder slideValues = ofFloat(View.TRANSLATION_Y,
                -targetView.getHeight(), 0f);

        ObjectAnimator slideInEffect = ObjectAnimator.ofPropertyValuesHolder(targetView, slideValues);
        slideInEffect.setInterpolator(new AccelerateDecelerateInterpolator());
        slideInEffect.setDuration(duration);

        slideInEffect.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AppLogger.logDebug(TAG, "onAnimationStart()");
                targetView.setVisibility(View.VISIBLE);
            }
        });

        return slideInEffect;
    }

    /**
     * Same as slideInFromTop, but horizontal: the view starts its own width to the left of its
     * place.
     */
    public static ObjectAnimator slideInFromLeft(final View targetView, int duration) {
        StringHelper.logIntString(StringHelper.newBuilderStr("getSlideInFromOutsideLeftAnimator() -targetView.getWidth(): "),
                -targetView.getWidth(), TAG);
        PropertyValuesHolder slideValues = ofFloat(View.TRANSLATION_X,
                -targetView.getWidth(), 0f);

        ObjectAnimator slideInEffect = ObjectAnimator.ofPropertyValuesHolder(targetView, slideValues);
        slideInEffect.setInterpolator(new AccelerateDecelerateInterpolator());
        slideInEffect.setDuration(duration);

        slideInEffect.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AppLogger.logDebug(TAG, "onAnimationStart()");
                targetView.setVisibility(View.VISIBLE);
            }
        });

        return slideInEffect;
    }

    /**
     * Scale runs 0.3, then 1.1, then 1.0, so the view overshoots slightly before settling, while
     * fading from transparent to opaque.
     */
    public static ObjectAnimator popIn(View targetView, int duration) {
        PropertyValuesHolder pvhX = ofFloat(View.SCALE_X, 0.3f, 1.1f, 1f);
        PropertyValuesHolder pvhY = ofFloat(View.SCALE_Y, 0.3f, 1.1f, 1f);
        PropertyValuesHolder pvhAlpha = ofFloat(View.ALPHA, 0f, 1f);
        ObjectAnimator popInEffect = ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhY, pvhAlpha);
        popInEffect.setDuration(duration);

        return popInEffect;
    }

    /**
     * The view ends at 30% scale and fully transparent, and stays that way after the animator
     * ends.
     */
    public static ObjectAnimator popOut(View targetView, int duration) {
        PropertyValuesHolder pvhX = ofFloat(View.SCALE_X, 1, 0.3f);
        PropertyValuesHolder pvhY = ofFloat(View.SCALE_Y, 1, 0.3f);
        PropertyValuesHolder pvhAlpha = ofFloat(View.ALPHA, 1f, 0f);
        ObjectAnimator popInEffect = ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhY, pvhAlpha);
        popInEffect.setDuration(duration);

        return popInEffect;
    }

    public static ObjectAnimator pulse(View targetView) {
        // -1 is the value of ValueAnimator.INFINITE, so this pulse repeats until it is cancelled.
        return pulse(targetView, -1);
    }

    public static ObjectAnimator pulse(View targetView, int repeatCount) {
        // Only end values are given, so the animator starts from the view's current scale. With
        // REVERSE, each 400 ms pass alternates between growing to 1.1 and shrinking back.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleXHolder, scaleYHolder);
        pulseAnimator.setDuration(400);
        pulseAnimator.setRepeatCount(repeatCount);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addListener(new PulseListener(pulseAnimator));

        return pulseAnimator;
    }

    /**
     * Only horizontal scale grows from 0, so the view widens around its pivot while fading in; its
     * vertical scale is left unchanged.
     */
    public static ObjectAnimator zoomFadeIn(View targetView, int duration) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator popInEffect = ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhAlpha);
        popInEffect.setDuration(duration);

        return popInEffect;
    }

    public static ObjectAnimator rotate(View target, float fromDegrees, float toDegrees, int duration) {
        PropertyValuesHolder rotationValues = ofFloat(View.ROTATION, fromDegrees, toDegrees);
        ObjectAnimator rotateEffect = ObjectAnimator.ofPropertyValuesHolder(target, rotationValues);
        // A linear interpolator keeps the turning speed constant.
        rotateEffect.setInterpolator(new LinearInterpolator());
        rotateEffect.setDuration(duration);

        return rotateEffect;
    }

    /**
     * Makes one full turn every 2700 ms, restarts at 0 on each loop, and repeats until cancelled.
     */
    public static ObjectAnimator rotateForever(View target) {
        PropertyValuesHolder rotationValues = ofFloat(View.ROTATION, 0f, 360f);
        ObjectAnimator rotationEffect = ObjectAnimator.ofPropertyValuesHolder(target, rotationValues);
        rotationEffect.setRepeatMode(ObjectAnimator.RESTART);
        rotationEffect.setRepeatCount(ObjectAnimator.INFINITE);
        rotationEffect.setDuration(2700L);
        rotationEffect.setInterpolator(new LinearInterpolator());

        return rotationEffect;
    }

    /**
     * Loads the shake resource, replaces its duration with the given one and starts it on target
     * at once.
     */
    public static Animation shake(Context context, View target, int duration) {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        shake.setDuration(duration);
        target.startAnimation(shake);

        return shake;
    }
}

/*
 * Schedules and animates "tricky" ad images in an ImageView, and rotates the image used on a
 * toolbar button. showTrickyAd2 first gates on time: the app's first run must be more than a week
 * ago, and the last consumption, recorded in Prefs by onAdConsumed2, more than TRICKY_AD_DELAY
 * ago. It then builds an animator for the ad's ordinal and posts a TrickyAdSlideRunnable or
 * HangingAdSwingRunnable to the view, which starts it later. getToolbarImageResId keeps its
 * rotation index in static fields and persists it in Prefs.
 */
package app.ads.promo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.core.FormatUtils;
import app.core.ViewAnimations;
import app.log.AppLogger;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.ads.TrickyAd;

import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public class TrickyAdHelper {

	public static final String tag = "g";

	/**
	 * Set min interval to show tricky ads in milliseconds
	 */
	private final static long TRICKY_AD_DELAY = 1000L * 60L; // 60 seconds

	public static int hangingAdIndex;

	public static long hangingAdIndexTime;

	public static final int[] hangingAdImages = {
			R.drawable.ad_1,
			R.drawable.ad_2,
			R.drawable.ad_3,
			R.drawable.ad_4,
			R.drawable.ad_5,
			R.drawable.ad_6,
			R.drawable.ad_9,
			R.drawable.ad_10,
			R.drawable.ad_11,
			R.drawable.ad_12,
			R.drawable.ad_13,
			R.drawable.ad_14,
			R.drawable.ad_15,
			R.drawable.ad_16,
	};

	public static final int[] toolbarAdImages = {
			R.drawable.ad_1,
			R.drawable.ad_4,
			R.drawable.ad_5,
			R.drawable.ad_6,
			R.drawable.ad_9,
			R.drawable.ad_10,
			R.drawable.ad_11,
			R.drawable.ad_12,
			R.drawable.ad_13,
			R.drawable.ad_14
	};

	public static int toolbarBtnIndex;

	public static long lastToolbarIndexTime;

	/**
	 * The index advances on the first call in a process, continuing from the persisted value, and
	 * afterwards only when more than 30 seconds have passed since the last advance. For example, a
	 * persisted 9 becomes (9 + 1) % 10 = 0, selecting the first of the ten toolbar images.
	 */
	public static int getToolbarImageResId() {
		final long now = System.currentTimeMillis();
		final long diff = now - lastToolbarIndexTime;
		if (lastToolbarIndexTime == 0) {
			// first run
			toolbarBtnIndex = Prefs.getInt(
					"com.valvino.bodydiary.TRICKY_AD_IMAGE_FOR_TOOLBAR_BTN_INDEX", 0);
			toolbarBtnIndex++;
			toolbarBtnIndex %= toolbarAdImages.length;
			Prefs.putInt(
					"com.valvino.bodydiary.TRICKY_AD_IMAGE_FOR_TOOLBAR_BTN_INDEX",
					toolbarBtnIndex);
			lastToolbarIndexTime = System.currentTimeMillis();
		} else if (diff > 30L * 1000L) {
			toolbarBtnIndex++;
			toolbarBtnIndex %= toolbarAdImages.length;
			Prefs.putInt(
					"com.valvino.bodydiary.TRICKY_AD_IMAGE_FOR_TOOLBAR_BTN_INDEX",
					toolbarBtnIndex);
			lastToolbarIndexTime = System.currentTimeMillis();
		}
		StringHelper.logIntString(
				StringHelper.newBuilderStr("getImageResIdForToolbarBtn() lastUsedIndexForToolbarBtn: ")
						.append(FormatUtils.formatDateTime(lastToolbarIndexTime))
						.append(", diffFromNow: ").append(diff)
						.append(", lastUsedIndexForToolbarBtn: "),
				toolbarBtnIndex, tag);
		return toolbarAdImages[toolbarBtnIndex];
	}

	/**
	 * showTrickyAd2 compares the stored time with TRICKY_AD_DELAY, so calling this starts a
	 * 60-second pause before the next ad can show.
	 */
	public static void onAdConsumed2(TrickyAd hangingAd) {
		AppLogger.logDebug(tag, "onAdConsumed() " + hangingAd);
		// record when the ad was consumed, to delay the next one
		Prefs.putLong("com.valvino.bodydiary.TRICKY_AD_CONSUMED_TIMESTAMP",
				System.currentTimeMillis());
	}

	public static TrickyAd showTrickyAd2(TrickyAd trickyAd,
										 final Context context,
										 final ImageView trickyAdImageView) {

		boolean enoughTime = false;
		// A missing first-run or consumed timestamp defaults to 0, which makes the elapsed time
		// huge, so both gates pass when the values were never stored.
		final long firstAppRunTime = Prefs.getLong(
				"com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", 0L);
		long firstAppRunDelay = System.currentTimeMillis() - firstAppRunTime;
		// do not show it for at least a week to newly installed apps
        if(firstAppRunDelay > 1000L * 60L * 60L * 24L * 7L){
            // show regularly
            final long tricklyAdConsumeTime = Prefs.getLong(
                    "com.valvino.bodydiary.TRICKY_AD_CONSUMED_TIMESTAMP",
                    0L);
            long delay = System.currentTimeMillis() - tricklyAdConsumeTime;
            AppLogger.logDebug(tag, StringHelper.newBuilderLong2(
                            "enoughTime ? ", delay, ", delay: ")
                            .append(TRICKY_AD_DELAY).toString());
            // Example: an ad consumed 45,000 ms ago fails against the 60,000 ms delay; at 61,000
            // ms it passes.
            enoughTime = (delay > TRICKY_AD_DELAY);
        }
        else {
            AppLogger.logDebug(tag, "not enough time to show tricky ads (less then 1 week)");
        }

		if (!enoughTime) {
			AppLogger.log(Log.DEBUG, tag, "showTrickyAd() " + trickyAd + " SKIPPED - Not enough time", null, null);
			return null;
		}

		try {

			// The ordinal is read inside the try, so a null trickyAd, or a view whose parent is
			// not a ViewGroup, ends in the catch and returns null. Ordinals other than 0 and 1 are
			// only logged, yet the method still returns trickyAd.
			switch (trickyAd.ordinal()) {
				case 1: {
					// slide up from the bottom of the parent
					final int parentHeight = ((ViewGroup)trickyAdImageView.getParent()).getHeight();
					AppLogger.logInfo(tag, "showTrickyAd() " + trickyAd
							+ ", parentHeight: " + parentHeight);
					// The view starts shifted down by the parent's height and moves linearly to
					// its laid-out position over 8 seconds; it is made visible only when the
					// animation starts.
					ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
							trickyAdImageView,
							PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, parentHeight, 0.0f)
					);
					Interpolator interpolator = new LinearInterpolator();
					animator.setInterpolator(interpolator);
					animator.setDuration(8000L);
					animator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							super.onAnimationStart(animation);
							AppLogger.logDebug(tag, "onAnimationStart()");
							trickyAdImageView.setVisibility(View.VISIBLE);
						}
					});
					final Animation swingAnimation = AnimationUtils.loadAnimation(context, R.anim.swinging);
					// Posting defers both animations to the view's message queue rather than
					// starting them inside this call.
					trickyAdImageView.post(new TrickyAdSlideRunnable(trickyAd, animator,
							trickyAdImageView, swingAnimation));
					break;
				}
				case 0: {
					// hanging ad
					final int viewHeight = trickyAdImageView.getHeight();
					AppLogger.logInfo(tag, "showTrickyAd() " + trickyAd
							+ ", viewHeight: " + viewHeight);
					// clear previous animations
					trickyAdImageView.clearAnimation();
					ObjectAnimator hangAnimator = ViewAnimations.slideInFromTop(trickyAdImageView, 1000);
					final Animation swingAnimation = AnimationUtils.loadAnimation(context, R.anim.swinging);
					trickyAdImageView.post(new HangingAdSwingRunnable(trickyAd, hangAnimator,
							trickyAdImageView, swingAnimation));
					break;
				}
				default:
					AppLogger.log(Log.DEBUG, tag, "showTrickyAd() " + trickyAd + " SKIPPED", null, null);
					break;

			}

			return trickyAd;
		} catch (Exception e) {
			AppLogger.logErrorWithException(tag, "Exception in showMainHangingAd()", e);
		}
		return null;
	}

}

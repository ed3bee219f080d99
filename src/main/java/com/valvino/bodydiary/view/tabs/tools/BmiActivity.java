/*
 * Shows a BMI result screen: the value, its category label, and a body image chosen from the BMI
 * band and gender. All of these come from a measurement passed in the launching intent. onCreate
 * validates the extras, fills the views and closes the screen when the extras are missing or
 * empty. refreshSubscriptions switches between an ad-free state with swiping off and an ad toolbar
 * icon with swiping on. Most remaining overrides return fixed values to the base screen.
 */
package com.valvino.bodydiary.view.tabs.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import app.core.Callback;
import app.core.Result2;
import app.ads.promo.TrickyAdHelper;
import app.settings2.BmiCalculator;
import app.tools.listeners.BmiClickListener;
import app.tools.listeners.BmiWarningSeenCallback;
import app.tools.listeners.BmiImageLoadListener;

public class BmiActivity extends RightSlidingActivityBase {

	public static final String TAG = BmiActivity.class.getSimpleName();
	@BindView(R.id.bmi_value_tv)
	public TextView bmiValueTv;

	@BindView(R.id.bmi_people_iv)
	public ImageView bmiPeopleIv;

	@BindView(R.id.bmi_category_tv)
	public TextView bmiCategoryTv;

	@BindView(R.id.bmi_more_info)
	public TextView moreInfoTv;

	@NonNull
	@Override
	public String getTag() {
		return TAG;
	}

	/**
	 * With noAds set, swiping is disabled and no toolbar icon is made. Otherwise a fresh icon is
	 * built on each call and passed to showInfoFor with the ad-space text.
	 */
	@Override
	public void refreshSubscriptions(boolean noCache) {
		super.refreshSubscriptions(noCache);

		if (noAds) {
			setSwipeEnabled(false);
			return;
		}

		ImageView toolbarLogoIconIv = new ImageView(this);
		toolbarLogoIconIv.setImageResource(TrickyAdHelper.getToolbarImageResId());
		toolbarLogoIconIv.setOnClickListener(new BmiClickListener(this));
		String text = getString(R.string.ad_space);
		showInfoFor(toolbarLogoIconIv, text);
		setSwipeEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts true and is cleared only after both extras prove usable, so any missing or empty
		// extra ends in finish().
		boolean failed = true;
		if (getIntent() != null) {
			final int gender = getIntent().getIntExtra("EXTRA_GENDER", -1);
			final String measurementJson = getIntent().getStringExtra("EXTRA_JSON_MEASUREMENT");
			// -1 is the default from getIntExtra, so it means no gender was sent.
			if (!TextUtils.isEmpty(measurementJson) &&
					gender != -1) {
				final Measurement measurement = getMeasurement(measurementJson);

				bmiValueTv.setText(measurement.getBmiAsFormattedString());

				bmiCategoryTv.setText(BmiCalculator.getBmiLabelResId(measurement.getBmi()));

				final double bmi = measurement.getBmi();
				int peopleImgRes;
				// gender 0 is male
				if (gender == 0) {
					// The bands are half-open. For example, a BMI of 27.3 fails < 25 and passes <
					// 30, which picks the overweight image; exactly 25 also falls in that band.
					peopleImgRes = bmi < 18.5D ? R.drawable.bmi_thin_man :
							bmi < 25D ? R.drawable.bmi_normal_man :
									bmi < 30D ? R.drawable.bmi_overweight_man :
											bmi < 35D ? R.drawable.bmi_obese_man :
													R.drawable.bmi_ext_obese_man;
				} else {
					// Every gender other than 0 reaches this branch, since -1 was already
					// rejected.
					peopleImgRes = bmi < 18.5D ? R.drawable.bmi_thin_woman :
							bmi < 25D ? R.drawable.bmi_normal_woman :
									bmi < 30D ? R.drawable.bmi_overweight_woman :
											bmi < 35D ? R.drawable.bmi_obese_woman :
													R.drawable.bmi_ext_obese_woman;
				}
				final ViewTreeObserver viewTreeObserver = bmiPeopleIv.getViewTreeObserver();
				// addOnGlobalLayoutListener throws on an observer that is no longer alive, so the
				// image listener is added only when isAlive holds.
				if (viewTreeObserver.isAlive()) {
					viewTreeObserver.addOnGlobalLayoutListener(new BmiImageLoadListener(this, peopleImgRes));
				}
				failed = false;
			}
		}

		// finish() does not leave onCreate, so the test-lab check and the warning dialog below
		// still run for a closing screen.
		if (failed) {
			finish();
		}

		if (App.skipIfTestLab(TAG, "onCreate")) {
			moreInfoTv.setEnabled(false);
		}

		if (!AppSettings.isBMIWarningSeen()) {
			showCustomDialog(createMessageDialog(R.string.good_to_know,
					R.string.bmi_warning_message, BmiWarningSeenCallback.INSTANCE));
		}
	}

	@Optional
	@OnClick
	public void onDiscardClicked() {
		onBackPressed();
	}

	@Override
	public int getScreenTitleRes() {
		return R.string.bmi;
	}

	@Override
	public int getBannerAdResId() {
		return R.string.banner_bmi_activity;
	}

	@Override
	public int getAdPlacementId() {
		return R.string.interstitial_bmi_activity;
	}

	@Nullable
	@Override
	public Callback<Result2<String>> getResultCallback() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_bmi;
	}

	@Override
	public boolean isActivityLevel() {
		return true;
	}
}

/*
 * Computes and shows a healthy weight range, in the user's chosen weight unit, for a height passed
 * in cm through the intent. onCreate closes the screen when the height is missing or not positive.
 * Otherwise it converts the kg bounds to pounds or stones when needed, formats them as "min -
 * max", logs the result and fills the single value view. Ads, swiping and the warning dialog
 * follow the same pattern as the other tool screens.
 */
package com.valvino.bodydiary.view.tabs.tools;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import app.core.Callback;
import app.core.Result2;
import app.units.UnitFormat;
import app.log.AppLogger;
import app.ads.promo.TrickyAdHelper;
import app.settings2.BmiCalculator;
import app.tools.listeners.IdealWeightClickListener;
import app.tools.listeners.IdealWeightWarningSeenCallback;

public class IdealWeightActivity extends RightSlidingActivityBase {

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	@BindView(R.id.ideal_weight_value_tv)
	public TextView idealWeightTv;

	public static final String TAG = IdealWeightActivity.class.getSimpleName();

	public IdealWeightActivity() {
		super();
	}

	@NonNull
	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void refreshSubscriptions(boolean noCache) {
		super.refreshSubscriptions(noCache);

		if (noAds) {
			setSwipeEnabled(false);
			return;
		}

		ImageView toolbarLogoIconIv = new ImageView(this);
		toolbarLogoIconIv.setImageResource(TrickyAdHelper.getToolbarImageResId());
		toolbarLogoIconIv.setOnClickListener(new IdealWeightClickListener(this));
		String text = getString(R.string.ad_space);
		showInfoFor(toolbarLogoIconIv, text);
		setSwipeEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() == null) {
			finish();
			return;
		}

		// A missing extra reads as 0, so the same check that rejects a zero or negative height
		// also rejects it.
		final double heightInCm = getIntent().getDoubleExtra("EXTRA_HEIGHT_CM", 0D);
		if (heightInCm <= 0D) {
			finish();
			return;
		}

		// Ideal weight is the range between the Min BMI (18.5) and the Max BMI (25) for the given height
		final int unit = AppSettings.getUnit();
		// For example, 180 cm gives 1.8 m, squared 3.24, which yields 59.94 kg and 81 kg.
		final double heightInM = heightInCm / 100D;
		final double heightSquared = heightInM * heightInM;
		double minWeight = 18.5D * heightSquared;
		double maxWeight = heightSquared * 25D;
		// Unit 0 keeps kilograms. Dividing by kg per unit turns 59.94 and 81 kg into about 132.1
		// and 178.6 lb for unit 1, or about 9.44 and 12.76 st otherwise.
		if (unit != 0) {
			// Convert from kg: unit 1 is pounds, any other unit is stones
			final double kgPerUnit;
			if (unit == 1) {
				kgPerUnit = 0.45359237D;
			} else {
				kgPerUnit = 6.35029318D;
			}
			minWeight /= kgPerUnit;
			maxWeight /= kgPerUnit;
		}
		// Built before logging, so the log line shows exactly the text the view receives.
		final String idealBodyWeightRange = UnitFormat.formatOptionalUnit(unit, minWeight, true) + " - "
				+ UnitFormat.formatOptionalUnit(unit, maxWeight, true);

		// Logged under the BMI calculator's tag, not this screen's.
		AppLogger.logInfo(BmiCalculator.TAG, "computeIdealRange() heightInCm " + heightInCm + " -> " + idealBodyWeightRange);

		idealWeightTv.setText(idealBodyWeightRange);

		if (!AppSettings.isBMIWarningSeen()) {
			showCustomDialog(createMessageDialog(R.string.good_to_know,
					R.string.bmi_warning_message, IdealWeightWarningSeenCallback.INSTANCE));
		}
	}

	@Optional
	@OnClick
	public void onDiscardClicked() {
		onBackPressed();
	}

	@Override
	public int getScreenTitleRes() {
		return R.string.ideal_weight;
	}

	@Override
	public int getBannerAdResId() {
		return R.string.banner_ideal_weight_activity;
	}

	@Override
	public int getAdPlacementId() {
		return R.string.interstitial_ideal_weight_activity;
	}

	@Nullable
	@Override
	public Callback<Result2<String>> getResultCallback() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_ideal_weight;
	}

	@Override
	public boolean isActivityLevel() {
		return true;
	}
}

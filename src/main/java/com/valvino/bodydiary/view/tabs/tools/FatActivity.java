/*
 * Shows a body-fat result: the percentage with one decimal and its category label, read from
 * intent extras for fat percentage and gender. onCreate closes the screen at once when either
 * extra is missing. It then shows the BMI warning message while that flag is unset.
 * refreshSubscriptions and the resource-id overrides follow the same pattern as the other tool
 * screens.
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

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.FatCalculator;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import app.core.Callback;
import app.core.Result2;
import app.ads.promo.TrickyAdHelper;
import app.tools.listeners.FatClickListener;
import app.tools.listeners.FatWarningSeenCallback;

public class FatActivity extends RightSlidingActivityBase {

	@BindView(R.id.category_result_tv)
	public TextView categoryResultTv;

	@BindView(R.id.fat_perc_tv)
	public TextView fatPercTv;

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	public static final String TAG = FatActivity.class.getSimpleName();

	public FatActivity() {
		super();
	}

	@Override
	public void refreshSubscriptions(boolean noCache) {
		super.refreshSubscriptions(noCache);

		// Same ad toggle as the BMI screen, with a FatClickListener on the icon.
		if (noAds) {
			setSwipeEnabled(false);
			return;
		}

		ImageView toolbarLogoIconIv = new ImageView(this);
		toolbarLogoIconIv.setImageResource(TrickyAdHelper.getToolbarImageResId());
		toolbarLogoIconIv.setOnClickListener(new FatClickListener(this));
		String text = getString(R.string.ad_space);
		showInfoFor(toolbarLogoIconIv, text);
		setSwipeEnabled(true);
	}

	@NonNull
	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras must be present. Unlike in the BMI screen, finish() is followed by return,
		// so nothing below runs.
		if (getIntent() == null ||
				!getIntent().hasExtra("EXTRA_FAT_PERC") ||
				!getIntent().hasExtra("EXTRA_GENDER")) {
			finish();
			return;
		}

		final int gender = getIntent().getIntExtra("EXTRA_GENDER", -1);
		final double fatPercentage = getIntent().getDoubleExtra("EXTRA_FAT_PERC", 0D);

		// Formatted with the app's fixed locale. For example, 23.456 becomes "23.5%" where that
		// locale uses a dot, and %% prints a literal percent sign.
		fatPercTv.setText(String.format(Constants.LOCALE, "%.1f%%", fatPercentage));

		// The category depends on both the value and the gender; only its string id is shown.
		categoryResultTv.setText(FatCalculator.getCategoryForValue(fatPercentage, gender).stringResId);

		// Reads the same BMI warning flag as the BMI and ideal-weight screens.
		if (!AppSettings.isBMIWarningSeen()) {
			showCustomDialog(createMessageDialog(R.string.good_to_know,
					R.string.bmi_warning_message, FatWarningSeenCallback.INSTANCE));
		}
	}

	@Optional
	@OnClick
	public void onDiscardClicked() {
		onBackPressed();
	}

	@Override
	public int getScreenTitleRes() {
		return R.string.fat_percentage_text;
	}

	@Override
	public int getBannerAdResId() {
		return R.string.banner_fat_activity;
	}

	@Override
	public int getAdPlacementId() {
		return R.string.interstitial_fat_activity;
	}

	@Nullable
	@Override
	public Callback<Result2<String>> getResultCallback() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_fat;
	}

	@Override
	public boolean isActivityLevel() {
		return true;
	}
}

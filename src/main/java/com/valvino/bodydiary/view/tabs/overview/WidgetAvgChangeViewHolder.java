/*
 * Shows one data type's average change per day, week and month in an overview card, with optional
 * trend arrows and premium locks. The constructor binds views through ButterKnife, sets the title
 * for WEIGHT, BMI or FAT and fills all three values with "--". A caller sets weightGoal and then
 * calls bind with a DataAverages of the same type. bind writes the formatted values, picks one
 * arrow for all three rows from the goal and the last average, updates the locks, and returns the
 * daily text. onToggle shows or hides the whole card.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.WidgetChangeViewHolder;

import app.util.StringHelper;
import app.core.FormatUtils;
import app.units.UnitFormat;
import app.backup.profile.DataAverages;
import app.backup.profile.DataIntervalAverage;
import app.ui.common.BooleanListener;
import app.log.AppLogger;

import java.util.List;

public class WidgetAvgChangeViewHolder implements BooleanListener {

	public static final String TAG = WidgetChangeViewHolder.class.getSimpleName();

	public View rootView;
	public final DataTypeV2 dataType;

	/**
	 * Last value passed to onToggle; false until the first call.
	 */
	public boolean visible;

	@BindString(R.string.widget_average_weight)
	public String titleWeightAverage;

	@BindString(R.string.widget_average_bmi)
	public String titleBmiAverage;

	@BindString(R.string.widget_average_fat)
	public String titleFatAverage;

	@BindView(R.id.oa_title_tv)
	public TextView titleTv;

	@BindView(R.id.oa_daily_tv)
	public TextView dailyTv;

	@BindView(R.id.oa_weekly_tv)
	public TextView weeklyTv;

	@BindView(R.id.oa_monthly_tv)
	public TextView monthlyTv;

	@BindView(R.id.oa_monthly_lock)
	public ImageView monthlyLock;

	@BindView(R.id.oa_weekly_lock)
	public ImageView weeklyLock;

	@BindView(R.id.oa_daily_lock)
	public ImageView dailyLock;

	@BindView(R.id.oa_daily_iv)
	public ImageView dailyIv;

	@BindView(R.id.oa_weekly_iv)
	public ImageView weeklyIv;

	@BindView(R.id.oa_monthly_iv)
	public ImageView monthlyIv;

	/**
	 * Read by bind to choose the arrows; null or MAINTENANCE hides them, so it must be set before
	 * bind for arrows to appear.
	 */
	public Constants.WeightGoal weightGoal;

	public WidgetAvgChangeViewHolder(View rootView, DataTypeV2 dataType) {
		this.rootView = rootView;
		this.dataType = dataType;
		// Binding must come first: the title strings and text views are null until ButterKnife
		// fills them.
		ButterKnife.bind(this, rootView);

		switch (dataType) {
			case WEIGHT:
				titleTv.setText(titleWeightAverage);
				break;

			case BMI:
				titleTv.setText(titleBmiAverage);
				break;

			case FAT:
				titleTv.setText(titleFatAverage);
				break;

			// An unsupported type leaves the title as laid out and is only reported when crash
			// reporting is enabled.
			default:
				String message = StringHelper.newBuilderStr("DataType not supported: ").append(dataType.name()).toString();
				if (AppLogger.crashlyticsEnabled) {
					StringHelper.recordCrash(message, AppLogger.crashlytics);
					AppLogger.sendReports(TAG);
				}
				break;
		}

		dailyTv.setText("--");
		weeklyTv.setText("--");
		monthlyTv.setText("--");
	}

	@Override
	public void onToggle(boolean visible) {
		this.visible = visible;
		rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public String bind(DataAverages dataAverages, boolean isPremium) {
		String dailyValue = "--";

		// On a type mismatch the values and arrows keep their previous state, the locks are still
		// updated below, and "--" is returned.
		if (dataAverages.dataType != dataType) {
			String message = StringHelper.newBuilderStr("Wrong data type for current widget, expected: ")
					.append(dataType).append(", received: ").append(dataAverages).toString();
			if (AppLogger.crashlyticsEnabled) {
				StringHelper.recordCrash(message, AppLogger.crashlytics);
				AppLogger.sendReports(TAG);
			}
		} else {
			// Despite the name, this ends as the value of the last average in list order, whatever
			// its interval. With an empty list it stays -1 and takes the falling branch. For
			// example, DAILY 0.4 followed by WEEKLY -0.1 leaves -0.1.
			double highestValue = -1;
			List<DataIntervalAverage> averages = dataAverages.averages;
			// Intervals missing from the list keep their earlier text, which is "--" on the first
			// bind.
			for (DataIntervalAverage dataIntervalAverage : averages) {
				switch (dataIntervalAverage.timeIntervalOption) {
					case MONTHLY:
						monthlyTv.setText(formatValue(dataIntervalAverage));
						highestValue = dataIntervalAverage.value;
						break;

					case WEEKLY:
						weeklyTv.setText(formatValue(dataIntervalAverage));
						highestValue = dataIntervalAverage.value;
						break;

					case DAILY:
						dailyValue = formatValue(dataIntervalAverage);
						dailyTv.setText(dailyValue);
						highestValue = dataIntervalAverage.value;
						break;

					default:
						highestValue = dataIntervalAverage.value;
						AppLogger.log(Log.DEBUG, TAG, StringHelper.newBuilderStr("Time interval not supported for current widget:")
								.append(dataIntervalAverage.timeIntervalOption).toString(), null, null);
						break;
				}
			}

			int directionDrawableResId = -1;

			if (weightGoal != null && weightGoal != Constants.WeightGoal.MAINTENANCE) {
				// A rise shows a red up arrow for weight loss and a green arrow for bulking, turned
				// up below; other goals leave the id at -1.
				if (highestValue > 0) {
					switch (weightGoal) {
						case WEIGHT_LOSS:
							directionDrawableResId = R.drawable.ic_arrow_drop_up_red_24dp;
							break;

						case BULKING:
							directionDrawableResId = R.drawable.ic_arrow_drop_down_green_24dp;
							break;
					}
				} else if (highestValue == 0
						|| weightGoal == Constants.WeightGoal.BULKING) {
					// Reached for zero under any goal checked here, or for a fall under bulking.
					// The red up drawable is turned over below for bulking, so a bulking fall
					// shows a red arrow pointing down.
					directionDrawableResId = R.drawable.ic_arrow_drop_up_red_24dp;
				} else if (weightGoal == Constants.WeightGoal.WEIGHT_LOSS) {
					// A fall under weight loss shows the green down arrow unturned; a fall under
					// any other goal leaves the id at -1.
					directionDrawableResId = R.drawable.ic_arrow_drop_down_green_24dp;
				}
			}

			// Hidden arrows have their rotation reset to 0; shown arrows are turned over for bulking,
			// whose rise is good and whose fall is bad.
			if (directionDrawableResId == -1) {
				monthlyIv.setVisibility(View.GONE);
				monthlyIv.setRotation(0);

				weeklyIv.setVisibility(View.GONE);
				weeklyIv.setRotation(0);

				dailyIv.setVisibility(View.GONE);
				dailyIv.setRotation(0);
			} else {
				monthlyIv.setVisibility(View.VISIBLE);
				monthlyIv.setImageResource(directionDrawableResId);

				weeklyIv.setVisibility(View.VISIBLE);
				weeklyIv.setImageResource(directionDrawableResId);

				dailyIv.setVisibility(View.VISIBLE);
				dailyIv.setImageResource(directionDrawableResId);

				float rotation = weightGoal == Constants.WeightGoal.BULKING ? 180 : 0;
				monthlyIv.setRotation(rotation);
				weeklyIv.setRotation(rotation);
				dailyIv.setRotation(rotation);
			}
		}
		// Runs on both branches, so the locks follow isPremium even when the data type did not
		// match.
		updateLockVisibility(isPremium);

		return dailyValue;
	}

	/**
	 * Adds "+" only before positive values, so zero and negatives get no added sign. Weight goes
	 * through the unit from AppSettings, BMI through formatDecimal, and fat through formatDecimal
	 * with "%" appended. For FAT with a value of 1.5, the result is "+" followed by
	 * formatDecimal(1.5, 3) and then "%".
	 */
	public final String formatValue(DataIntervalAverage dataIntervalAverage) {
		String value;
		switch (dataType) {
			case WEIGHT:
				value = (dataIntervalAverage.value > 0 ? "+" : "") +
						UnitFormat.formatCustom(AppSettings.getUnit(), dataIntervalAverage.value, true, 2);
				break;

			case BMI:
				value = (dataIntervalAverage.value > 0 ? "+" : "") + FormatUtils.formatDecimal(dataIntervalAverage.value, 3);
				break;

			case FAT:
				value = (dataIntervalAverage.value > 0 ? "+" : "") + FormatUtils.formatDecimal(dataIntervalAverage.value, 3) + "%";
				break;

			default:
				String message = StringHelper.newBuilderStr("DataType not supported: ").append(dataType.name()).toString();
				if (AppLogger.crashlyticsEnabled) {
					StringHelper.recordCrash(message, AppLogger.crashlytics);
					AppLogger.sendReports(TAG);
				}
				value = "--";
		}

		return value;
	}

	/**
	 * Non-premium users see locks instead of weekly and monthly values, while the daily value
	 * stays visible for WEIGHT. So premium shows all three, non-premium WEIGHT shows only daily,
	 * and non-premium BMI or FAT shows none.
	 */
	public void updateLockVisibility(boolean isPremium) {
		// Set lock visibility for monthly & weekly
		if (isPremium) {
			monthlyLock.setVisibility(View.GONE);
			monthlyTv.setVisibility(View.VISIBLE);

			weeklyLock.setVisibility(View.GONE);
			weeklyTv.setVisibility(View.VISIBLE);
		} else {
			monthlyLock.setVisibility(View.VISIBLE);
			monthlyTv.setVisibility(View.GONE);

			weeklyLock.setVisibility(View.VISIBLE);
			weeklyTv.setVisibility(View.GONE);
		}

		// Set lock visibility for daily
		if (isPremium || dataType == DataTypeV2.WEIGHT) {
			dailyTv.setVisibility(View.VISIBLE);
			dailyLock.setVisibility(View.GONE);
		} else {
			dailyTv.setVisibility(View.GONE);
			dailyLock.setVisibility(View.VISIBLE);
		}
	}
}

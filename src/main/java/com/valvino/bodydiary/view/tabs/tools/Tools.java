/*
 * Lists the app's tools in declaration order, each with a title string, an icon drawable and a
 * premium flag read through plain getters.
 */
package com.valvino.bodydiary.view.tabs.tools;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.valvino.bodydiary.R;

@Keep
public enum Tools {
	EXCEL_EXPORTER(R.string.create_excel, R.drawable.tools_excel_export, false),
	/**
	 * The only tool marked premium in this list.
	 */
	EXCEL_IMPORTER(R.string.import_excel, R.drawable.tools_excel_import, true),
	BEFORE_AND_AFTER(R.string.before_and_after, R.drawable.tool_before_and_after, false),
	WEIGHT_TRACKER(R.string.weight_tracker, R.drawable.tool_weight_tracker, false),
	CALORIES_CALCULATOR(R.string.calories_and_macros_calculator, R.drawable.calorie, false),
	BMI_ANALYZER(R.string.bmi_analyzer, R.drawable.bmi, false),
	IDEAL_WEIGHT(R.string.ideal_weight, R.drawable.tool_ideal_weight, false),
	BODY_FAT_ANALYZER(R.string.body_fat_analyzer, R.drawable.tool_fat, false),
	MANUAL_BACKUP(R.string.manual_backup, R.drawable.tool_manual_backup, false);

	/**
	 * The resource ids are held as plain ints; the constructor annotations only let lint check
	 * that callers pass a string id and a drawable id.
	 */
	private final int titleResId, iconResId;
	private final boolean premium;

	Tools(@StringRes int titleResId, @DrawableRes int iconResId, boolean premium) {
		this.titleResId = titleResId;
		this.iconResId = iconResId;
		this.premium = premium;
	}

	public int getIconResId() {
		return this.iconResId;
	}

	public int getTitleResId() {
		return this.titleResId;
	}

	public boolean isPremium() {
		return this.premium;
	}
}

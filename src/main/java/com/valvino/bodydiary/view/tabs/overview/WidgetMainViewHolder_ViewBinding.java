/*
 * Wires one overview card to its layout. It looks up each view by id and stores it on the holder,
 * then resolves two colours and five strings from the card's context into the holder's fields.
 * Every view lookup here is required, so a layout missing any of these ids fails during
 * construction instead of leaving a null field. ButterKnife.bind in the holder runs this
 * constructor, and unbind has nothing to release.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class WidgetMainViewHolder_ViewBinding implements Unbinder {

	public WidgetMainViewHolder_ViewBinding(WidgetMainViewHolder target, View source) {
		// Each lookup pairs findRequiredView, which throws when the id is absent, with castView,
		// which throws when the found view is not of the given class. The quoted field name
		// appears in those error messages.
		target.startTv = Utils.castView(Utils.findRequiredView(source, R.id.om_start_tv, "field 'startTv'"), R.id.om_start_tv, "field 'startTv'", TextView.class);
		target.startDetailsTv = Utils.castView(Utils.findRequiredView(source, R.id.om_start_details_tv, "field 'startDetailsTv'"), R.id.om_start_details_tv, "field 'startDetailsTv'", TextView.class);
		target.goalTv = Utils.castView(Utils.findRequiredView(source, R.id.om_goal_tv, "field 'goalTv'"), R.id.om_goal_tv, "field 'goalTv'", TextView.class);
		target.goalDetailsTv = Utils.castView(Utils.findRequiredView(source, R.id.om_goal_details_tv, "field 'goalDetailsTv'"), R.id.om_goal_details_tv, "field 'goalDetailsTv'", TextView.class);
		target.goalPathTv = Utils.castView(Utils.findRequiredView(source, R.id.om_goal_path_tv, "field 'goalPathTv'"), R.id.om_goal_path_tv, "field 'goalPathTv'", TextView.class);
		target.currentTv = Utils.castView(Utils.findRequiredView(source, R.id.om_current_tv, "field 'currentTv'"), R.id.om_current_tv, "field 'currentTv'", TextView.class);
		target.currentPercLabelTv = Utils.castView(Utils.findRequiredView(source, R.id.om_current_percent_label_tv, "field 'currentPercLabelTv'"), R.id.om_current_percent_label_tv, "field 'currentPercLabelTv'", TextView.class);
		target.currentPercTv = Utils.castView(Utils.findRequiredView(source, R.id.om_current_percent_tv, "field 'currentPercTv'"), R.id.om_current_percent_tv, "field 'currentPercTv'", TextView.class);
		// Typed as the ring progress view so that setProgressColor can call its stroke and colour
		// setters.
		target.weightGoalProgressView = Utils.castView(Utils.findRequiredView(source, R.id.om_weight_goal_progress_view, "field 'weightGoalProgressView'"), R.id.om_weight_goal_progress_view, "field 'weightGoalProgressView'", ColorfulRingProgressView.class);
		// Bound as a plain ViewGroup, since the holder only changes its visibility.
		target.titleContainer = Utils.castView(Utils.findRequiredView(source, R.id.om_title_container, "field 'titleContainer'"), R.id.om_title_container, "field 'titleContainer'", ViewGroup.class);
		target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.om_title_tv, "field 'titleTv'"), R.id.om_title_tv, "field 'titleTv'", TextView.class);
		target.subtitleTv = Utils.castView(Utils.findRequiredView(source, R.id.om_subtitle_tv, "field 'subtitleTv'"), R.id.om_subtitle_tv, "field 'subtitleTv'", TextView.class);
		target.totWeightChange = Utils.castView(Utils.findRequiredView(source, R.id.om_tot_weight_change, "field 'totWeightChange'"), R.id.om_tot_weight_change, "field 'totWeightChange'", TextView.class);
		target.remainingToGoalTv = Utils.castView(Utils.findRequiredView(source, R.id.om_remaining_to_goal_tv, "field 'remainingToGoalTv'"), R.id.om_remaining_to_goal_tv, "field 'remainingToGoalTv'", TextView.class);
		target.avgDailyChangeTv = Utils.castView(Utils.findRequiredView(source, R.id.om_avg_daily_change_tv, "field 'avgDailyChangeTv'"), R.id.om_avg_daily_change_tv, "field 'avgDailyChangeTv'", TextView.class);
		target.daysLeftTv = Utils.castView(Utils.findRequiredView(source, R.id.om_days_left_tv, "field 'daysLeftTv'"), R.id.om_days_left_tv, "field 'daysLeftTv'", TextView.class);
		target.timeProgressPercTv = Utils.castView(Utils.findRequiredView(source, R.id.om_time_progress_perc_tv, "field 'timeProgressPercTv'"), R.id.om_time_progress_perc_tv, "field 'timeProgressPercTv'", TextView.class);
		target.timeProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.om_time_progress_bar, "field 'timeProgressBar'"), R.id.om_time_progress_bar, "field 'timeProgressBar'", ProgressBar.class);

		// Colours and strings come from the source view's context, so they follow that context's
		// configuration, such as its locale and theme.
		Context context = source.getContext();
		Resources res = context.getResources();
		// ContextCompat.getColor returns a resolved ARGB int, not a resource id, and the int
		// colour fields hold that value.
		target.colorGreen = ContextCompat.getColor(context, R.color.green_500);
		target.colorRed = ContextCompat.getColor(context, R.color.red_500);
		target.bmi = res.getString(R.string.bmi);
		target.fat = res.getString(R.string.fat);
		target.notSet = res.getString(R.string.not_set);
		target.daysLeftStr = res.getString(R.string.days_left);
		target.daysOverStr = res.getString(R.string.days_overdue);
	}

	/**
	 * Releases nothing and clears no field; the holder keeps its views after this call.
	 */
	@Override
	@CallSuper
	public void unbind() {
	}
}

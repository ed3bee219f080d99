/*
 * Holds the views, colours and strings of one overview card and lets an outside toggle show or
 * hide the whole card. The constructor binds everything through ButterKnife, reads the percent
 * view's colour and hides the title row. After that the public fields are open to outside code,
 * while onToggle and setProgressColor change the card in place.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import app.ui.common.BooleanListener;
import app.overview.listeners.OverviewCallback;

public class WidgetMainViewHolder implements BooleanListener {

	/**
	 * The text colour the percent view has right after binding, kept so later code can read it.
	 */
	public final int textColor;
	public TextView subtitleTv, startTv, startDetailsTv, goalTv, goalDetailsTv, goalPathTv, currentTv;

	public TextView currentPercLabelTv, currentPercTv, avgDailyChangeTv, daysLeftTv, timeProgressPercTv,
			totWeightChange, remainingToGoalTv;

	@BindView(R.id.om_title_tv)
	public TextView titleTv;

	@BindView(R.id.om_title_container)
	public ViewGroup titleContainer;

	@NonNull
	public View itemView;

	@NonNull
	public OverviewCallback listener;

	@BindColor(R.color.green_500)
	public int colorGreen;

	@BindColor(R.color.red_500)
	public int colorRed;

	@BindString(R.string.days_left)
	public String daysLeftStr;

	@BindString(R.string.days_overdue)
	public String daysOverStr;

	@BindString(R.string.bmi)
	public String bmi;

	@BindString(R.string.fat)
	public String fat;

	@BindString(R.string.not_set)
	public String notSet;

	@BindView(R.id.om_time_progress_bar)
	public ProgressBar timeProgressBar;

	@BindView(R.id.om_weight_goal_progress_view)
	public ColorfulRingProgressView weightGoalProgressView;

	public boolean visible;

	public int progressColor, unit;

	public WidgetMainViewHolder(@NonNull View itemView, int widgetId, @NonNull OverviewCallback listener) {
		super();
		this.itemView = itemView;
		this.progressColor = widgetId;
		this.listener = listener;

		// Must run before the next two lines, because it fills currentPercTv and titleContainer,
		// which are null until then.
		ButterKnife.bind(this, itemView);

		this.textColor = currentPercTv.getCurrentTextColor();
		titleContainer.setVisibility(View.GONE);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden card takes no space in its parent; visible
	 * keeps the last value for outside reads.
	 */
	@Override
	public void onToggle(boolean value) {
		this.visible = value;
		this.itemView.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	/**
	 * Draws a flat 4dp ring: start and end colours get the same value, so no gradient shows. Does
	 * nothing when the ring view is null.
	 */
	public final void setProgressColor(int colorRes) {
		if (weightGoalProgressView != null) {
			weightGoalProgressView.setStrokeWidthDp(4);
			weightGoalProgressView.setFgColorEnd(colorRes);
			weightGoalProgressView.setFgColorStart(colorRes);
		}
	}
}

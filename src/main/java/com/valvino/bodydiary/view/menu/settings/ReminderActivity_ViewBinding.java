/*
 * Connects a ReminderActivity to its layout: the constructor looks up each required view under the
 * given source view, casts it to the expected widget type and stores it in the activity's fields.
 * It also puts click listeners on the delete, confirm and discard views, and copies two string
 * resources into the activity. The unbind method reverses all of this once, clearing the fields
 * and listeners so that the views stop calling back into the activity.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.widgets.CallToActionView;

public class ReminderActivity_ViewBinding implements Unbinder {
	@Override
	public void unbind() {
		// The target is copied to a local first because the field is nulled before the activity's
		// fields are cleared through it.
		ReminderActivity target = this.target;
		// A null target means unbind has already run, so a second call throws instead of silently
		// doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.deleteIv = null;
		target.toolbar = null;
		target.reminderMsgTv = null;
		target.reminderTimeCta = null;
		target.mondayBtn = null;
		target.tuesdayBtn = null;
		target.wednesdayBan = null;
		target.thursdayBtn = null;
		target.fridayBtn = null;
		target.saturdayBtn = null;
		target.sundayBtn = null;
		target.skipReminderCb = null;

		// Listeners are detached before the view references are dropped, so a late click cannot
		// reach an activity that has been unbound.
		this.deleteView.setOnClickListener(null);
		this.deleteView = null;
		this.confirmView.setOnClickListener(null);
		this.confirmView = null;
		this.discardView.setOnClickListener(null);
		this.discardView = null;
	}

	private ReminderActivity target;

	/**
	 * These three views are kept here only so that unbind can remove their listeners; deleteView
	 * is the same object as target.deleteIv.
	 */
	public View deleteView;
	public View confirmView;
	public View discardView;

	public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, and the description string
		// is used in that error message.
		view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDeleteClicked'");
		// castView fails with an error naming the field if the found view is not an ImageView.
		target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
		deleteView = view;
		// The debouncing listener ignores further clicks that arrive in quick succession, so a
		// rapid double tap calls onDeleteClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDeleteClicked();
			}
		});
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.reminderMsgTv = Utils.castView(Utils.findRequiredView(source, R.id.reminder_msg_tv, "field 'reminderMsgTv'"), R.id.reminder_msg_tv, "field 'reminderMsgTv'", TextView.class);
		target.reminderTimeCta = Utils.castView(Utils.findRequiredView(source, R.id.reminder_time_cta, "field 'reminderTimeCta'"), R.id.reminder_time_cta, "field 'reminderTimeCta'", CallToActionView.class);
		target.mondayBtn = Utils.castView(Utils.findRequiredView(source, R.id.reminder_monday_btn, "field 'mondayBtn'"), R.id.reminder_monday_btn, "field 'mondayBtn'", ToggleButton.class);
		target.tuesdayBtn = Utils.castView(Utils.findRequiredView(source, R.id.reminder_tuesday_btn, "field 'tuesdayBtn'"), R.id.reminder_tuesday_btn, "field 'tuesdayBtn'", ToggleButton.class);
		target.wednesdayBan = Utils.castView(Utils.findRequiredView(source, R.id.reminder_wednesday_btn, "field 'wednesdayBan'"), R.id.reminder_wednesday_btn, "field 'wednesdayBan'", ToggleButton.class);
		target.thursdayBtn = Utils.castView(Utils.findRequiredView(source, R.id.reminder_thursday_btn, "field 'thursdayBtn'"), R.id.reminder_thursday_btn, "field 'thursdayBtn'", ToggleButton.class);
		target.fridayBtn = Utils.castView(Utils.findRequiredView(source, R.id.reminder_friday_btn, "field 'fridayBtn'"), R.id.reminder_friday_btn, "field 'fridayBtn'", ToggleButton.class);
		target.saturdayBtn = Utils.castView(Utils.findRequiredView(source, R.id.reminder_saturday_btn, "field 'saturdayBtn'"), R.id.reminder_saturday_btn, "field 'saturdayBtn'", ToggleButton.class);
		target.sundayBtn = Utils.castView(Utils.findRequiredView(source, R.id.reminder_sunday_btn, "field 'sundayBtn'"), R.id.reminder_sunday_btn, "field 'sundayBtn'", ToggleButton.class);
		target.skipReminderCb = Utils.castView(Utils.findRequiredView(source, R.id.skip_reminder_cb, "field 'skipReminderCb'"), R.id.skip_reminder_cb, "field 'skipReminderCb'", CheckBox.class);
		// Confirm and discard are bound only for clicks; no field on the activity receives these
		// views.
		view = Utils.findRequiredView(source, R.id.confirm_iv, "method 'onSaveClicked'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSaveClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.discard_iv, "method 'onDiscardClicked'");
		discardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDiscardClicked();
			}
		});

		// The strings are read once from the source view's resources at bind time and are not
		// refreshed afterwards.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.reminderMsg = res.getString(R.string.reminder_msg);
		target.reminderMsgUrl = res.getString(R.string.reminder_msg_url);
	}
}

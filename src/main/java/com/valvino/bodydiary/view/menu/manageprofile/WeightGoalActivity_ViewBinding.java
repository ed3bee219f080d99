/*
 * Connects WeightGoalActivity to its layout. The constructor finds each required view by id in the
 * source view, casts it to the field type and assigns it to the activity's public fields. It then
 * attaches click listeners that call the activity's delete, end date, start date, save and discard
 * handlers, and loads the continue string from resources. unbind reverses this by nulling the
 * activity's view fields and by detaching and dropping the five clickable views, which are kept in
 * fields only for that step.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevel.commonutils.widget.wheelpicker.WeightWheelsView;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.widgets.CallToActionView;

/**
 * Holds the activity and its clickable views from construction until unbind.
 */
public class WeightGoalActivity_ViewBinding implements Unbinder {
    private WeightGoalActivity target;

    public View deleteView;
    public View endDateGroupView;
    public View startDateGroupView;
    public View confirmView;
    public View discardView;

    /**
     * Each required lookup throws when the id is missing or the view has another type; the quoted
     * text names the field or method in that error message.
     */
    public WeightGoalActivity_ViewBinding(WeightGoalActivity target, View source) {
        this.target = target;

        target.bulkingToggle = Utils.castView(Utils.findRequiredView(source, R.id.bulking_toggle, "field 'bulkingToggle'"), R.id.bulking_toggle, "field 'bulkingToggle'", ToggleButton.class);
        target.maintenanceToggle = Utils.castView(Utils.findRequiredView(source, R.id.maintenance_toggle, "field 'maintenanceToggle'"), R.id.maintenance_toggle, "field 'maintenanceToggle'", ToggleButton.class);
        target.weightLossToggle = Utils.castView(Utils.findRequiredView(source, R.id.weight_loss_toggle, "field 'weightLossToggle'"), R.id.weight_loss_toggle, "field 'weightLossToggle'", ToggleButton.class);
        target.weightGoalWheelsView = Utils.castView(Utils.findRequiredView(source, R.id.weight_goal_wheels_view, "field 'weightGoalWheelsView'"), R.id.weight_goal_wheels_view, "field 'weightGoalWheelsView'", WeightWheelsView.class);
        // The delete icon is both a bound field and a click target, so one lookup serves both, and
        // the view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDeleteClicked'");
        target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        deleteView = view;
        // The debouncing listener keeps a quick double tap from running a handler twice, for
        // example saving or deleting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClicked();
            }
        });
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // CallToActionView is generic, so the raw class is passed for the cast.
        target.endDateCta = Utils.castView(Utils.findRequiredView(source, R.id.wg_end_date_cta, "field 'endDateCta'"), R.id.wg_end_date_cta, "field 'endDateCta'", CallToActionView.class);
        target.startDateCta = Utils.castView(Utils.findRequiredView(source, R.id.wg_start_date_cta, "field 'startDateCta'"), R.id.wg_start_date_cta, "field 'startDateCta'", CallToActionView.class);
        target.quoteTv = Utils.castView(Utils.findRequiredView(source, R.id.quote_tv, "field 'quoteTv'"), R.id.quote_tv, "field 'quoteTv'", TextView.class);
        // The two date groups and the confirm and discard views are only click targets and have no
        // field on the activity.
        view = Utils.findRequiredView(source, R.id.wg_end_date_group, "method 'onEndDateClicked'");
        endDateGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.wg_start_date_group, "method 'onStartDateClicked'");
        startDateGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartDateClicked();
            }
        });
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
        // Resolved through the resources of the source view's context, giving the same value as
        // the activity's @BindString field.
        target.continueStr = source.getContext().getResources().getString(R.string.just_continue);
    }

    @Override
    public void unbind() {
        // Clears each bound view field on the activity; continueStr and the target reference are
        // left as they are.
        WeightGoalActivity target = this.target;

        target.bulkingToggle = null;
        target.maintenanceToggle = null;
        target.weightLossToggle = null;
        target.weightGoalWheelsView = null;
        target.deleteIv = null;
        target.toolbar = null;
        target.endDateCta = null;
        target.startDateCta = null;
        target.quoteTv = null;

        // Each listener is removed before its view is dropped, because every listener calls back
        // into the activity.
        deleteView.setOnClickListener(null);
        deleteView = null;
        endDateGroupView.setOnClickListener(null);
        endDateGroupView = null;
        startDateGroupView.setOnClickListener(null);
        startDateGroupView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        discardView.setOnClickListener(null);
        discardView = null;
    }
}

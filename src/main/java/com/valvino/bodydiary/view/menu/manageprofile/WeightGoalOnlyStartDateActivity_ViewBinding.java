/*
 * Wires WeightGoalOnlyStartDateActivity to its layout. The constructor looks up the delete icon,
 * toolbar, start date view and quote text by id, casts each to the activity's field type and
 * assigns it. It also attaches click listeners that call the delete, start date, save and discard
 * handlers. unbind clears those four fields and removes and drops the four clickable views.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.widgets.CallToActionView;

public class WeightGoalOnlyStartDateActivity_ViewBinding implements Unbinder {
    private WeightGoalOnlyStartDateActivity target;

    public View deleteView;
    public View startDateGroupView;
    public View confirmView;
    public View discardView;

    /**
     * Each required lookup throws when the id is missing or the type is wrong, and its text names
     * the field or method involved.
     */
    public WeightGoalOnlyStartDateActivity_ViewBinding(WeightGoalOnlyStartDateActivity target, View source) {
        this.target = target;

        // One lookup serves both the deleteIv field and the delete click handler.
        View view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDeleteClicked'");
        target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        deleteView = view;
        // The debouncing listener keeps a quick double tap from running a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClicked();
            }
        });
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.startDateCta = Utils.castView(Utils.findRequiredView(source, R.id.wg_start_date_cta, "field 'startDateCta'"), R.id.wg_start_date_cta, "field 'startDateCta'", CallToActionView.class);
        target.quoteTv = Utils.castView(Utils.findRequiredView(source, R.id.quote_tv, "field 'quoteTv'"), R.id.quote_tv, "field 'quoteTv'", TextView.class);
        // The start date group and the confirm and discard views are only click targets; they are
        // kept so that unbind can detach them.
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
    }

    /**
     * Nulls the activity's view fields, then detaches each listener before dropping its view,
     * because the listeners call back into the activity.
     */
    @Override
    public void unbind() {
        WeightGoalOnlyStartDateActivity target = this.target;

        target.deleteIv = null;
        target.toolbar = null;
        target.startDateCta = null;
        target.quoteTv = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        startDateGroupView.setOnClickListener(null);
        startDateGroupView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        discardView.setOnClickListener(null);
        discardView = null;
    }
}

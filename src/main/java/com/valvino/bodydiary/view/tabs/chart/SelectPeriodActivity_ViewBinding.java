/*
 * Wires SelectPeriodActivity to its layout. Each required view is found by id and cast to its
 * field type where the activity keeps one. It then gets a listener that calls the matching
 * activity method. Confirm and discard only get click handlers and have no field in the activity.
 * The binding also keeps each listened view in its own fields. A missing id or a wrong widget type
 * throws while the constructor runs.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valvino.bodydiary.R;

public class SelectPeriodActivity_ViewBinding implements Unbinder {

    /**
     * References to every view that got a listener, held by the binding itself.
     */
    public View toCurrentDateSwitchView;
    public View toEtView;
    public View fromEtView;
    public View deleteFromBtnView;
    public View deleteToBtnView;
    public View confirmIvView;
    public View discardIvView;

    public SelectPeriodActivity_ViewBinding(SelectPeriodActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description string names both the field and the method, and it appears in the
        // exception if the id is missing.
        View view = Utils.findRequiredView(source, R.id.to_current_date_switch, "field 'toCurrentDateSwitch' and method 'toCurrentDateSwitchCheckedChanged'");
        target.toCurrentDateSwitch = Utils.castView(view, R.id.to_current_date_switch, "field 'toCurrentDateSwitch'", SwitchMaterial.class);
        toCurrentDateSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This runs on every change of checked state, not only on user taps. That includes
                // the setChecked calls in updateToView.
                target.toCurrentDateSwitchCheckedChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.to_et, "field 'toEt' and method 'onToEtClicked'");
        target.toEt = Utils.castView(view, R.id.to_et, "field 'toEt'", EditText.class);
        toEtView = view;
        // DebouncingOnClickListener drops clicks that come right after another, so a double tap
        // cannot open two pickers or confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToEtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.from_et, "field 'fromEt' and method 'onFromEtClicked'");
        target.fromEt = Utils.castView(view, R.id.from_et, "field 'fromEt'", EditText.class);
        fromEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFromEtClicked();
            }
        });
        // The cross has no listener, so only the target field is set.
        target.toCross = Utils.findRequiredView(source, R.id.end_period_cross, "field 'toCross'");
        view = Utils.findRequiredView(source, R.id.delete_from_btn, "field 'deleteFromBtn' and method 'onDeleteFromBtnClicked'");
        target.deleteFromBtn = view;
        deleteFromBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteFromBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_to_btn, "field 'deleteToBtn' and method 'onDeleteToBtnClicked'");
        target.deleteToBtn = view;
        deleteToBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteToBtnClicked();
            }
        });
        // This view is found for its click method only, and no activity field holds it.
        view = Utils.findRequiredView(source, R.id.confirm_iv, "method 'onConfirmClicked'");
        confirmIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.discard_iv, "method 'onDiscardClicked'");
        discardIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Discard goes through onBackPressed, so it gives the same toast and cancelled
                // result as Back.
                target.onDiscardClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

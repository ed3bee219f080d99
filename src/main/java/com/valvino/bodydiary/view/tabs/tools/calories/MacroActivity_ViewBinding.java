/*
 * Connects MacroActivity to its layout. It looks up each required view by id in source, casts it
 * into the matching MacroActivity field, and attaches click listeners that call the activity's
 * handlers. All of this runs once in the constructor, after the base class binding has been given
 * the same target and source. Each view that gets a click listener is also kept in a field of the
 * binding. The six diet labels all route to onDietClicked and the three ratio groups to
 * onRatioClicked, while the TDEE label and the breakdown card each have their own handler.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MacroActivity_ViewBinding extends CaloriesCalculatorBaseActivity_ViewBinding {
    /**
     * One field for each of the eleven views that get a click listener, kept in the same order the
     * constructor binds them.
     */
    public View tdeeView;
    public View dietStandardView;
    public View dietBodyBuilderView;
    public View dietZoneView;
    public View dietLowFatsView;
    public View dietLowCarbsView;
    public View dietKetoView;
    public View macroBreakdownCardView;
    public View proteinsRatioGroupView;
    public View carbsRatioGroupView;
    public View fatsRatioGroupView;

    public MacroActivity_ViewBinding(final MacroActivity target, View source) {
        super(target, source);
        // findRequiredView fails with the given description when the id is missing from the
        // layout, and castView fails when the view is not of the expected class.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // One lookup serves both the tdeeTv field and its click handler, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.macro_tdee_tv, "field 'tdeeTv' and method 'onMacroClicked'");
        target.tdeeTv = Utils.castView(view, R.id.macro_tdee_tv, "field 'tdeeTv'", TextView.class);
        this.tdeeView = view;
        // The debouncing listener drops a click that arrives too soon after another debounced
        // click, so a rapid double tap calls onMacroClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMacroClicked();
            }
        });
        target.proteinsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_proteins_tv, "field 'proteinsTv'"), R.id.cc_current_proteins_tv, "field 'proteinsTv'", TextView.class);
        target.carbsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_carbs_tv, "field 'carbsTv'"), R.id.cc_current_carbs_tv, "field 'carbsTv'", TextView.class);
        target.fatsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_fats_tv, "field 'fatsTv'"), R.id.cc_current_fats_tv, "field 'fatsTv'", TextView.class);
        target.proteinsRatioTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio_proteins_tv, "field 'proteinsRatioTv'"), R.id.cc_macro_ratio_proteins_tv, "field 'proteinsRatioTv'", TextView.class);
        target.carbsRatioTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio_carbs_tv, "field 'carbsRatioTv'"), R.id.cc_macro_ratio_carbs_tv, "field 'carbsRatioTv'", TextView.class);
        target.fatsRatioTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio_fats_tv, "field 'fatsRatioTv'"), R.id.cc_macro_ratio_fats_tv, "field 'fatsRatioTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.cc_diet_standard_tv, "field 'dietStandardTv' and method 'onDietClicked'");
        target.dietStandardTv = Utils.castView(view2, R.id.cc_diet_standard_tv, "field 'dietStandardTv'", TextView.class);
        this.dietStandardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam turns the clicked View into the TextView that onDietClicked reads the
                // id from; the strings name the methods and argument positions for the error on a
                // failed cast.
                target.onDietClicked(Utils.castParam(v, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.cc_diet_bb_tv, "field 'dietBodyBuilderTv' and method 'onDietClicked'");
        target.dietBodyBuilderTv = Utils.castView(view3, R.id.cc_diet_bb_tv, "field 'dietBodyBuilderTv'", TextView.class);
        this.dietBodyBuilderView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDietClicked(Utils.castParam(v, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.cc_diet_zone_tv, "field 'dietZoneTv' and method 'onDietClicked'");
        target.dietZoneTv = Utils.castView(view4, R.id.cc_diet_zone_tv, "field 'dietZoneTv'", TextView.class);
        this.dietZoneView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDietClicked(Utils.castParam(v, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.cc_diet_low_fats_tv, "field 'dietLowFatsTv' and method 'onDietClicked'");
        target.dietLowFatsTv = Utils.castView(view5, R.id.cc_diet_low_fats_tv, "field 'dietLowFatsTv'", TextView.class);
        this.dietLowFatsView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDietClicked(Utils.castParam(v, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.cc_diet_low_carbs_tv, "field 'dietLowCarbsTv' and method 'onDietClicked'");
        target.dietLowCarbsTv = Utils.castView(view6, R.id.cc_diet_low_carbs_tv, "field 'dietLowCarbsTv'", TextView.class);
        this.dietLowCarbsView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDietClicked(Utils.castParam(v, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.cc_diet_keto_tv, "field 'dietKetoTv' and method 'onDietClicked'");
        target.dietKetoTv = Utils.castView(view7, R.id.cc_diet_keto_tv, "field 'dietKetoTv'", TextView.class);
        this.dietKetoView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDietClicked(Utils.castParam(v, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });
        target.premiumLabelTv = Utils.castView(Utils.findRequiredView(source, R.id.premium_label_tv, "field 'premiumLabelTv'"), R.id.premium_label_tv, "field 'premiumLabelTv'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.macro_breakdown_card, "field 'macroBreakdownCard' and method 'onMacroBreakdownCardClicked'");
        // The card is assigned as a plain View, so it needs no cast.
        target.macroBreakdownCard = view8;
        this.macroBreakdownCardView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMacroBreakdownCardClicked();
            }
        });
        // The ratio groups have no field in MacroActivity and are looked up only to attach
        // onRatioClicked, which receives the raw View and switches on its id.
        View view9 = Utils.findRequiredView(source, R.id.cc_macro_ratio_proteins_group, "method 'onRatioClicked'");
        this.proteinsRatioGroupView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatioClicked(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.cc_macro_ratio_carbs_group, "method 'onRatioClicked'");
        this.carbsRatioGroupView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatioClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.cc_macro_ratio_fats_group, "method 'onRatioClicked'");
        this.fatsRatioGroupView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatioClicked(v);
            }
        });
    }
}

/*
 * Binds TdeeActivity's views by resource id, in Butter Knife's binding style. The constructor
 * first lets the base binding run. It then finds each required TextView, casts it and stores it in
 * the activity's fields. Last, it attaches click listeners to the BMR and factor rows that call
 * onBmrClicked and onFactorClicked. A missing view or one of the wrong type makes the binding fail
 * with an error that names the field or method in the description string.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.view.View;
import android.widget.TextView;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * View binding for {@link TdeeActivity}
 */
public class TdeeActivity_ViewBinding extends CaloriesCalculatorBaseActivity_ViewBinding {

    /**
     * Holds the factor row found in the constructor, which carries the click listener.
     */
    public View factorGroup;

    /**
     * Holds the BMR row found in the constructor, which carries the click listener.
     */
    public View bmrGroup;

    /**
     * Constructor
     * @param target target tdee activity
     * @param source source view
     */
    public TdeeActivity_ViewBinding(TdeeActivity target, View source) {
        // The base binding runs first, so the calculator base class's views are bound before
        // these.
        super(target, source);

        // The description string only shows up in the error raised when the view is missing or is
        // not a TextView.
        target.factorTv = Utils.castView(
                Utils.findRequiredView(source, R.id.tdee_input_factor_tv, "field 'factorTv'"),
                R.id.tdee_input_factor_tv, "field 'factorTv'", TextView.class);

        target.bmrTv = Utils.castView(
                Utils.findRequiredView(source, R.id.tdee_bmr_input_tv, "field 'bmrTv'"),
                R.id.tdee_bmr_input_tv, "field 'bmrTv'", TextView.class);

        target.tdeeTv = Utils.castView(
                Utils.findRequiredView(source, R.id.tdee_tv, "field 'tdeeTv'"),
                R.id.tdee_tv, "field 'tdeeTv'", TextView.class);

        target.activityLevelTv = Utils.castView(
                Utils.findRequiredView(source, R.id.tdee_activity_level_tv, "field 'activityLevelTv'"),
                R.id.tdee_activity_level_tv, "field 'activityLevelTv'", TextView.class);

        target.activityLevelDescriptionTv = Utils.castView(
                Utils.findRequiredView(source, R.id.tdee_activity_level_description_tv, "field 'activityLevelDescriptionTv'"),
                R.id.tdee_activity_level_description_tv, "field 'activityLevelDescriptionTv'", TextView.class);

        View viewBMR = Utils.findRequiredView(source, R.id.tdee_bmr_input_group, "method 'onBmrClicked'");
        this.bmrGroup = viewBMR;
        // The debouncing listener suppresses rapid repeated taps, so a double tap calls
        // onBmrClicked only once.
        viewBMR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBmrClicked();
            }
        });

        View factorGroup = Utils.findRequiredView(source, R.id.tdee_input_factor_group, "method 'onFactorClicked'");
        this.factorGroup = factorGroup;
        // Same pattern for the factor row, so quick repeated taps do not open
        // ActivityLevelActivity more than once.
        factorGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFactorClicked();
            }
        });
    }

}

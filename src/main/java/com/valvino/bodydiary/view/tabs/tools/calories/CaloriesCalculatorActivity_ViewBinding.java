/*
 * Connects the calorie calculator layout to its activity. After the parent binding runs, it looks
 * up each required view by resource id, casts it to the expected widget class and stores it in a
 * field of the activity. Clickable views get debounced listeners that forward to the activity's
 * handlers, and several views share one handler: three macro groups, three weight goal groups, six
 * diet labels and three ratio groups. The public View fields keep every view that received a
 * listener. Any missing id or wrong widget class stops the constructor with an exception that
 * names the field or method involved.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Extends the base binding, so the back control that the parent wires is bound before any view of
 * this screen.
 */
public class CaloriesCalculatorActivity_ViewBinding extends CaloriesCalculatorBaseActivity_ViewBinding {
    /**
     * Holds the start button that got a listener. It is the same object that is stored in
     * target.startBtn, kept here as a plain View.
     */
    public View startBtnView;

    public View currentProteinsView;

    public View currentCarbsView;

    public View currentFatsView;

    public View customWeightGoalView;

    public View dietStandardView;

    public View dietBodyBuilderView;

    public View dietZoneView;

    public View dietLowFatsView;

    public View dietLowCarbsView;

    public View dietKetoView;

    public View goPremiumBtnView;

    /**
     * The BMR and TDEE groups have no field on the activity, so this field and the next one are
     * the only references that the binding keeps to them.
     */
    public View bmrGroupView;

    public View tdeeGroupView;

    /**
     * The minus 10 and plus 10 weight goal groups are kept only here. The custom group, in
     * contrast, is also stored on the target as customWeightGoalGroup.
     */
    public View weightGoalMinus10View;

    public View weightGoalPlus10View;

    /**
     * The three ratio group fields hold the clickable containers, which are different views from
     * the ratio TextViews that are stored on the target.
     */
    public View proteinsRatioGroupView;

    public View carbsRatioGroupView;

    public View fatsRatioGroupView;

    /**
     * The source view must already contain the inflated layout. Each lookup throws
     * IllegalStateException if the id is absent or the view has another class, so dropping or
     * retyping a view in the layout fails here at the first mismatch.
     */
    public CaloriesCalculatorActivity_ViewBinding(CaloriesCalculatorActivity target, View source) {
        // Must come first: it binds the shared back control and all the parent bindings before
        // this screen adds its own views and listeners.
        super(target, source);

        // Display-only views are found and then cast in one step. A text id that points at another
        // widget class fails in castView, not later when the activity uses the field.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.bmrValueTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_bmr_value_tv, "field 'bmrValueTv'"), R.id.cc_bmr_value_tv, "field 'bmrValueTv'", TextView.class);
        target.tdeeValueTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_tdee_value_tv, "field 'tdeeValueTv'"), R.id.cc_tdee_value_tv, "field 'tdeeValueTv'", TextView.class);
        target.proteinsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_proteins_tv, "field 'proteinsTv'"), R.id.cc_current_proteins_tv, "field 'proteinsTv'", TextView.class);
        target.proteinsUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_proteins_unit_tv, "field 'proteinsUnitTv'"), R.id.cc_current_proteins_unit_tv, "field 'proteinsUnitTv'", TextView.class);
        target.carbsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_carbs_tv, "field 'carbsTv'"), R.id.cc_current_carbs_tv, "field 'carbsTv'", TextView.class);
        target.carbsUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_carbs_unit_tv, "field 'carbsUnitTv'"), R.id.cc_current_carbs_unit_tv, "field 'carbsUnitTv'", TextView.class);
        target.fatsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_fats_tv, "field 'fatsTv'"), R.id.cc_current_fats_tv, "field 'fatsTv'", TextView.class);
        target.fatsUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_current_fats_unit_tv, "field 'fatsUnitTv'"), R.id.cc_current_fats_unit_tv, "field 'fatsUnitTv'", TextView.class);

        // One local is reused for each clickable view. The listeners call target directly and
        // never read this local, so reassigning it later does not change earlier listeners.
        View view;
        // The description names both the field and the handler, so a failure message for this id
        // mentions both. The same view is then cast to Button for the field.
        view = Utils.findRequiredView(source, R.id.cc_start_btn, "field 'startBtn' and method 'onStarButtonClicked'");
        target.startBtn = Utils.castView(view, R.id.cc_start_btn, "field 'startBtn'", Button.class);
        startBtnView = view;
        // DebouncingOnClickListener ignores clicks on every debouncing listener until the main
        // thread runs the re-enable it posts after a click, so a quick double tap calls the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Receives no argument. Only the start button is wired to this handler, so no view
                // needs to be told apart.
                target.onStarButtonClicked();
            }
        });

        // The chained assignment stores the group both in the binding field and in the local. The
        // group is kept as a plain View with no cast, so any widget class at this id is accepted.
        view = currentProteinsView = Utils.findRequiredView(source, R.id.cc_current_proteins, "field 'currentProteinsGroup' and method 'onMacroGroupClicked'");
        target.currentProteinsGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The proteins, carbs and fats groups all call this same handler with no argument,
                // so tapping any of the three has the same effect.
                target.onMacroGroupClicked();
            }
        });

        view = currentCarbsView = Utils.findRequiredView(source, R.id.cc_current_carb, "field 'currentCarbsGroup' and method 'onMacroGroupClicked'");
        target.currentCarbsGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMacroGroupClicked();
            }
        });

        view = currentFatsView = Utils.findRequiredView(source, R.id.cc_current_fats, "field 'currentFatsGroup' and method 'onMacroGroupClicked'");
        target.currentFatsGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMacroGroupClicked();
            }
        });

        // The step 1 indicators are display-only. The line view is stored as a plain View, so its
        // id may point at any widget class.
        target.step1Tv = Utils.castView(Utils.findRequiredView(source, R.id.cc_step_1_tv, "field 'step1Tv'"), R.id.cc_step_1_tv, "field 'step1Tv'", TextView.class);
        target.step1LineView = Utils.findRequiredView(source, R.id.cc_step_1_line, "field 'step1LineView'");
        target.step1TitleTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_step_1_title_tv, "field 'step1TitleTv'"), R.id.cc_step_1_title_tv, "field 'step1TitleTv'", TextView.class);
        // The weight goal container is cast to ViewGroup, so the layout element at this id must be
        // a container.
        target.weightGoalGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal, "field 'weightGoalGroup'"), R.id.cc_weight_goal, "field 'weightGoalGroup'", ViewGroup.class);
        target.wgCustomPercTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal_custom_perc_tv, "field 'wgCustomPercTv'"), R.id.cc_weight_goal_custom_perc_tv, "field 'wgCustomPercTv'", TextView.class);
        target.wgCustomValueTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal_custom_value_tv, "field 'wgCustomValueTv'"), R.id.cc_weight_goal_custom_value_tv, "field 'wgCustomValueTv'", TextView.class);
        target.wgMinus10PercTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal_minus_10_perc_tv, "field 'wgMinus10PercTv'"), R.id.cc_weight_goal_minus_10_perc_tv, "field 'wgMinus10PercTv'", TextView.class);
        target.wgMinus10ValueTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal_minus_10_value_tv, "field 'wgMinus10ValueTv'"), R.id.cc_weight_goal_minus_10_value_tv, "field 'wgMinus10ValueTv'", TextView.class);
        target.wgPlus10PercTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal_plus_10_perc_tv, "field 'wgPlus10PercTv'"), R.id.cc_weight_goal_plus_10_perc_tv, "field 'wgPlus10PercTv'", TextView.class);
        target.wgPlus10ValueTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_weight_goal_plus_10_value_tv, "field 'wgPlus10ValueTv'"), R.id.cc_weight_goal_plus_10_value_tv, "field 'wgPlus10ValueTv'", TextView.class);

        // The custom weight goal group is the only one of the three weight goal groups that is
        // also stored on the target. All three share onWeightGoalClicked.
        view = customWeightGoalView = Utils.findRequiredView(source, R.id.cc_weight_goal_custom_group, "field 'customWeightGoalGroup' and method 'onWeightGoalClicked'");
        target.customWeightGoalGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on, so the shared handler receives whichever of the
                // custom, minus 10 and plus 10 groups was tapped.
                target.onWeightGoalClicked(clickedView);
            }
        });

        target.step2Tv = Utils.castView(Utils.findRequiredView(source, R.id.cc_step_2_tv, "field 'step2Tv'"), R.id.cc_step_2_tv, "field 'step2Tv'", TextView.class);
        target.step2LineView = Utils.findRequiredView(source, R.id.cc_step_2_line, "field 'step2LineView'");
        target.step2TitleTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_step_2_title_tv, "field 'step2TitleTv'"), R.id.cc_step_2_title_tv, "field 'step2TitleTv'", TextView.class);
        target.step2TitlePart2Tv = Utils.castView(Utils.findRequiredView(source, R.id.cc_step_2_title_part_2_tv, "field 'step2TitlePart2Tv'"), R.id.cc_step_2_title_part_2_tv, "field 'step2TitlePart2Tv'", TextView.class);
        // The diet container is bound without a listener. Clicks are handled by the six diet
        // labels that follow it.
        target.dietGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_diet_group, "field 'dietGroup'"), R.id.cc_diet_group, "field 'dietGroup'", ViewGroup.class);

        // This is the first of six diet labels. Each one is stored on the target as a TextView and
        // is wired to the single onDietClicked handler.
        view = dietStandardView = Utils.findRequiredView(source, R.id.cc_diet_standard_tv, "field 'dietStandardTv' and method 'onDietClicked'");
        target.dietStandardTv = Utils.castView(view, R.id.cc_diet_standard_tv, "field 'dietStandardTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam casts the clicked view to TextView and throws IllegalStateException on
                // a mismatch. The listener sits on a view that castView has already checked as a
                // TextView, so the handler receives the tapped label.
                target.onDietClicked(Utils.castParam(clickedView, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });

        view = dietBodyBuilderView = Utils.findRequiredView(source, R.id.cc_diet_bb_tv, "field 'dietBodyBuilderTv' and method 'onDietClicked'");
        target.dietBodyBuilderTv = Utils.castView(view, R.id.cc_diet_bb_tv, "field 'dietBodyBuilderTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDietClicked(Utils.castParam(clickedView, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });

        view = dietZoneView = Utils.findRequiredView(source, R.id.cc_diet_zone_tv, "field 'dietZoneTv' and method 'onDietClicked'");
        target.dietZoneTv = Utils.castView(view, R.id.cc_diet_zone_tv, "field 'dietZoneTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDietClicked(Utils.castParam(clickedView, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });

        view = dietLowFatsView = Utils.findRequiredView(source, R.id.cc_diet_low_fats_tv, "field 'dietLowFatsTv' and method 'onDietClicked'");
        target.dietLowFatsTv = Utils.castView(view, R.id.cc_diet_low_fats_tv, "field 'dietLowFatsTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDietClicked(Utils.castParam(clickedView, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });

        view = dietLowCarbsView = Utils.findRequiredView(source, R.id.cc_diet_low_carbs_tv, "field 'dietLowCarbsTv' and method 'onDietClicked'");
        target.dietLowCarbsTv = Utils.castView(view, R.id.cc_diet_low_carbs_tv, "field 'dietLowCarbsTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDietClicked(Utils.castParam(clickedView, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });

        view = dietKetoView = Utils.findRequiredView(source, R.id.cc_diet_keto_tv, "field 'dietKetoTv' and method 'onDietClicked'");
        target.dietKetoTv = Utils.castView(view, R.id.cc_diet_keto_tv, "field 'dietKetoTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDietClicked(Utils.castParam(clickedView, "doClick", 0, "onDietClicked", 0, TextView.class));
            }
        });

        // The macro ratio container and its three text values are display-only here. Their
        // clickable groups are bound near the end of the constructor.
        target.macroRatioViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio, "field 'macroRatioViewGroup'"), R.id.cc_macro_ratio, "field 'macroRatioViewGroup'", ViewGroup.class);
        target.proteinsRatioTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio_proteins_tv, "field 'proteinsRatioTv'"), R.id.cc_macro_ratio_proteins_tv, "field 'proteinsRatioTv'", TextView.class);
        target.carbsRatioTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio_carbs_tv, "field 'carbsRatioTv'"), R.id.cc_macro_ratio_carbs_tv, "field 'carbsRatioTv'", TextView.class);
        target.fatsRatioTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_macro_ratio_fats_tv, "field 'fatsRatioTv'"), R.id.cc_macro_ratio_fats_tv, "field 'fatsRatioTv'", TextView.class);
        // The result step indicators use the same pattern as steps 1 and 2, with the line view
        // stored as a plain View.
        target.stepResultTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_step_result_tv, "field 'stepResultTv'"), R.id.cc_step_result_tv, "field 'stepResultTv'", TextView.class);
        target.stepResultLineView = Utils.findRequiredView(source, R.id.cc_step_result_line, "field 'stepResultLineView'");
        // The goal TDEE and goal macro views are only stored on the target, with no listeners, so
        // from this binding's side they display results and do not take input.
        target.goalTdeeViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_tdee_group, "field 'goalTdeeViewGroup'"), R.id.cc_goal_tdee_group, "field 'goalTdeeViewGroup'", ViewGroup.class);
        target.goalTdeeValueTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_tdee_value_tv, "field 'goalTdeeValueTv'"), R.id.cc_goal_tdee_value_tv, "field 'goalTdeeValueTv'", TextView.class);
        target.goalProteinsViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_proteins, "field 'goalProteinsViewGroup'"), R.id.cc_goal_proteins, "field 'goalProteinsViewGroup'", ViewGroup.class);
        target.goalProteinsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_proteins_tv, "field 'goalProteinsTv'"), R.id.cc_goal_proteins_tv, "field 'goalProteinsTv'", TextView.class);
        target.goalProteinsUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_proteins_unit_tv, "field 'goalProteinsUnitTv'"), R.id.cc_goal_proteins_unit_tv, "field 'goalProteinsUnitTv'", TextView.class);
        target.goalCarbsViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_carbs, "field 'goalCarbsViewGroup'"), R.id.cc_goal_carbs, "field 'goalCarbsViewGroup'", ViewGroup.class);
        target.goalCarbsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_carbs_tv, "field 'goalCarbsTv'"), R.id.cc_goal_carbs_tv, "field 'goalCarbsTv'", TextView.class);
        target.goalCarbsUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_carbs_unit_tv, "field 'goalCarbsUnitTv'"), R.id.cc_goal_carbs_unit_tv, "field 'goalCarbsUnitTv'", TextView.class);
        target.goalFatsViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_fats, "field 'goalFatsViewGroup'"), R.id.cc_goal_fats, "field 'goalFatsViewGroup'", ViewGroup.class);
        target.goalFatsTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_fats_tv, "field 'goalFatsTv'"), R.id.cc_goal_fats_tv, "field 'goalFatsTv'", TextView.class);
        target.goalFatsUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_goal_fats_unit_tv, "field 'goalFatsUnitTv'"), R.id.cc_goal_fats_unit_tv, "field 'goalFatsUnitTv'", TextView.class);
        // The crown icon must be an ImageView; any other class fails in castView.
        target.crownIv = Utils.castView(Utils.findRequiredView(source, R.id.cc_crown_iv, "field 'crownIv'"), R.id.cc_crown_iv, "field 'crownIv'", ImageView.class);

        // The premium button follows the pattern of the start button: it is cast to Button for the
        // field, kept as a View in goPremiumBtnView, and given a debounced listener.
        view = Utils.findRequiredView(source, R.id.cc_go_premium_btn, "field 'goPremiumBtn' and method 'onGoPremiumBtnClicked'");
        target.goPremiumBtn = Utils.castView(view, R.id.cc_go_premium_btn, "field 'goPremiumBtn'", Button.class);
        goPremiumBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGoPremiumBtnClicked();
            }
        });

        // The warning header views are display-only, and the header must be a ViewGroup.
        target.warningHeaderViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.cc_warning_header, "field 'warningHeaderViewGroup'"), R.id.cc_warning_header, "field 'warningHeaderViewGroup'", ViewGroup.class);
        target.warningTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_warning_title_tv, "field 'warningTitleTv'"), R.id.cc_warning_title_tv, "field 'warningTitleTv'", TextView.class);
        target.warningDescriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.cc_warning_description_tv, "field 'warningDescriptionTv'"), R.id.cc_warning_description_tv, "field 'warningDescriptionTv'", TextView.class);

        // Bound only for its click. The description names just the method, and the view goes to
        // the binding field, not to the target.
        bmrGroupView = view = Utils.findRequiredView(source, R.id.cc_bmr_group, "method 'onBmrGroupClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view passed on is the BMR group itself, because this listener is
                // attached to no other view.
                target.onBmrGroupClicked(clickedView);
            }
        });

        tdeeGroupView = view = Utils.findRequiredView(source, R.id.cc_tdee_group, "method 'onTdeeGroupClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Receives the TDEE group view. It mirrors the BMR group wiring but calls a
                // separate handler.
                target.onTdeeGroupClicked(clickedView);
            }
        });

        // The minus 10 group calls the same onWeightGoalClicked handler as the custom group, so
        // the handler must tell the groups apart by the view it receives.
        weightGoalMinus10View = view = Utils.findRequiredView(source, R.id.cc_weight_goal_minus_10_group, "method 'onWeightGoalClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWeightGoalClicked(clickedView);
            }
        });

        // The plus 10 group completes the set of three views that share onWeightGoalClicked.
        weightGoalPlus10View = view = Utils.findRequiredView(source, R.id.cc_weight_goal_plus_10_group, "method 'onWeightGoalClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWeightGoalClicked(clickedView);
            }
        });

        // The three ratio groups share onRatioClicked and pass the group container, not the ratio
        // TextView inside it, so the handler receives the group view.
        proteinsRatioGroupView = view = Utils.findRequiredView(source, R.id.cc_macro_ratio_proteins_group, "method 'onRatioClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRatioClicked(clickedView);
            }
        });

        carbsRatioGroupView = view = Utils.findRequiredView(source, R.id.cc_macro_ratio_carbs_group, "method 'onRatioClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRatioClicked(clickedView);
            }
        });

        fatsRatioGroupView = view = Utils.findRequiredView(source, R.id.cc_macro_ratio_fats_group, "method 'onRatioClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRatioClicked(clickedView);
            }
        });
    }
}

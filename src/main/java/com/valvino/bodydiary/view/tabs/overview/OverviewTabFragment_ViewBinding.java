/*
 * Connects OverviewTabFragment to its inflated layout. The constructor looks up each required view
 * under source with ButterKnife's Utils and stores it in a fragment field. Clickable views also
 * get a DebouncingOnClickListener that calls back a fragment method. Fields are filled in the
 * order written, so a missing or wrongly typed view throws during construction and leaves every
 * later field unset. Several views share one handler: four goal-related views all call
 * onSetGoalClicked, and every clickable view is also kept in a public field of this object.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

/**
 * Each public View field here holds the same instance that received a click listener, one per
 * clickable view; views bound only to fragment fields have no field on this object.
 */
public class OverviewTabFragment_ViewBinding implements Unbinder {
    public View bmiCardView;
    public View fatCardView;
    public View dontRemindWarningView;
    public View ignoreWarningView;
    public View addWeightGoalCloseView;
    public View goPremiumCloseView;
    public View seeOfferView;
    public View setGoalView;
    public View goalContainerView;
    public View goalPathContainerView;
    public View remainingToGoalContainerView;
    public View startGoalContainerView;

    /**
     * target must expose the named fields and handler methods, and source is the root searched.
     * findRequiredView throws IllegalStateException naming the field or method when an id is
     * absent, and castView throws the same when the view is not of the requested class.
     */
    public OverviewTabFragment_ViewBinding(final OverviewTabFragment target, View source) {

        // Widgets
        target.widgetMainView = Utils.findRequiredView(source, R.id.wo_main_view, "field 'widgetMainView'");

        // The BMI and fat cards are both fragment fields and clickable, so one lookup serves the
        // field, the listener and this object's reference.
        View viewBmi = Utils.findRequiredView(source, R.id.wo_bmi_view, "field 'widgetBmiView' and method 'onBmiCardClicked'");
        target.widgetBmiView = viewBmi;
        this.bmiCardView = viewBmi;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debounced listener is still pending. Clicks are accepted again once the reset it posts
        // to the main thread runs, and doClick runs only for accepted clicks.
        viewBmi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBmiCardClicked();
            }
        });

        View viewFat = Utils.findRequiredView(source, R.id.wo_fat_view, "field 'widgetFatView' and method 'onFatCardClicked'");
        target.widgetFatView = viewFat;
        this.fatCardView = viewFat;
        viewFat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFatCardClicked();
            }
        });

        // The three change views are stored as plain Views with no cast, so any view type under
        // those ids is accepted.
        target.widgetWeightChangeView = Utils.findRequiredView(source, R.id.wo_weight_change_view, "field 'widgetWeightChangeView'");
        target.widgetBmiChangeView = Utils.findRequiredView(source, R.id.wo_bmi_change_view, "field 'widgetBmiChangeView'");
        target.widgetFatChangeView = Utils.findRequiredView(source, R.id.wo_fat_change_view, "field 'widgetFatChangeView'");

        target.tipGettingStartedCard = Utils.findRequiredView(source, R.id.tip_getting_started_card, "field 'tipGettingStartedCard'");
        target.tipWeightGoalCard = Utils.findRequiredView(source, R.id.tip_weight_goal_card, "field 'tipWeightGoalCard'");
        target.tipWeightProgressPercCard = Utils.findRequiredView(source, R.id.tip_weight_progress_perc_card, "field 'tipWeightProgressPercCard'");

        // The warning card root is a plain View. Its title and body must be TextViews and the two
        // suggestion card roots must be ViewGroups, or castView throws.
        target.warningCard = Utils.findRequiredView(source, R.id.warning_card, "field 'warningCard'");
        target.warningCardTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.warning_card_title_tv, "field 'warningCardTitleTv'"), R.id.warning_card_title_tv, "field 'warningCardTitleTv'", TextView.class);
        target.warningCardBodyTv = Utils.castView(Utils.findRequiredView(source, R.id.warning_card_body_tv, "field 'warningCardBodyTv'"), R.id.warning_card_body_tv, "field 'warningCardBodyTv'", TextView.class);

        target.suggestionGoPremiumCard = Utils.castView(Utils.findRequiredView(source, R.id.suggestion_go_premium_card_root, "field 'suggestionGoPremiumCard'"), R.id.suggestion_go_premium_card_root, "field 'suggestionGoPremiumCard'", ViewGroup.class);
        target.suggestionAddWeightGoalCard = Utils.castView(Utils.findRequiredView(source, R.id.suggestion_add_weight_goal_card_root, "field 'suggestionAddWeightGoalCard'"), R.id.suggestion_add_weight_goal_card_root, "field 'suggestionAddWeightGoalCard'", ViewGroup.class);

        // Views bound only to a method are not stored on the fragment; the local variable is
        // reused for each such lookup, and the reference is kept in a field of this object
        // instead.
        View view = Utils.findRequiredView(source, R.id.warning_card_dont_remind_btn, "method 'dontRemindWarning'");
        dontRemindWarningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dontRemindWarning();
            }
        });

        view = Utils.findRequiredView(source, R.id.warning_card_ignore_btn, "method 'ignoreWarning'");
        ignoreWarningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ignoreWarning();
            }
        });

        view = Utils.findRequiredView(source, R.id.suggestion_add_weight_goal_card_close, "method 'dontRemindSetGoal'");
        addWeightGoalCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dontRemindSetGoal();
            }
        });

        view = Utils.findRequiredView(source, R.id.suggestion_go_premium_card_close, "method 'dontRemindGoPremium'");
        goPremiumCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dontRemindGoPremium();
            }
        });

        view = Utils.findRequiredView(source, R.id.see_offer_btn, "method 'onSeeOfferClicked'");
        seeOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeeOfferClicked();
            }
        });

        // Changing onSetGoalClicked affects this button and the three goal containers below at
        // once. Because debouncing is shared, a quick second tap on any of them is dropped while
        // the first is handled.
        view = Utils.findRequiredView(source, R.id.set_goal_btn, "method 'onSetGoalClicked'");
        setGoalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetGoalClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.goalContainer, "method 'onSetGoalClicked'");
        goalContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetGoalClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.om_goal_path_container, "method 'onSetGoalClicked'");
        goalPathContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetGoalClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.om_remaining_to_goal_container, "method 'onSetGoalClicked'");
        remainingToGoalContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetGoalClicked();
            }
        });

        // The start goal container is the only goal-area view routed to its own handler,
        // onStartGoalContainerClicked.
        view = Utils.findRequiredView(source, R.id.start_goal_container, "method 'onStartGoalContainerClicked'");
        startGoalContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartGoalContainerClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

/*
 * Shows the chart style menu and keeps its controls in step with the stored chart settings. The
 * constructor binds the views, copies the line type, marker style, axis, goal, spacing and number
 * options from the settings into the controls, and finally applies the lock state. Each click
 * handler writes the new value back to the settings and asks the callback to redraw either the
 * whole chart or just the line. While the menu is locked, premium-only controls are put back to
 * their stored value and the premium screen is offered instead.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.chart.ui.ChartOptionToggle;
import app.chart.ui.ChartStyleMenuClickListener;
import app.log.AppLogger;
import app.util.StringHelper;

public class ChartStyleOptionsMenuVH extends ChartOptionToggle {

    @BindView(R.id.linear_rb)
    public RadioButton linearRb;

    @BindView(R.id.stepped_rb)
    public RadioButton steppedRb;

    @BindView(R.id.curved1_rb)
    public RadioButton curved1Rb;

    @BindView(R.id.curved2_rb)
    public RadioButton curved2Rb;

    @BindView(R.id.none_rb)
    public RadioButton noneRb;

    @BindView(R.id.filled_rb)
    public RadioButton filledRb;

    @BindView(R.id.with_hole_rb)
    public RadioButton withHoleRb;

    @BindView(R.id.show_x_cb)
    public CheckBox showXCb;

    @BindView(R.id.show_y_cb)
    public CheckBox showYCb;

    @BindView(R.id.evenly_spread_cb)
    public CheckBox evenlySpreadCb;

    @BindView(R.id.subscribe_to_unlock_ll)
    public LinearLayout subscribeLl;

    @BindView(R.id.lock_1)
    public ImageView lock1;

    @BindView(R.id.lock_2)
    public ImageView lock2;

    @BindView(R.id.lock_3)
    public ImageView lock3;

    @BindView(R.id.with_numbers_cb)
    public CheckBox withNumbersCb;

    @BindView(R.id.show_weight_goal_line_cb)
    public CheckBox showGoalCb;

    /**
     * Read by the gated click handlers; set through setUnlocked so the lock icons and the
     * subscribe row match it.
     */
    public boolean unlocked;


    public ChartStyleOptionsMenuVH(final Context context, final boolean unlocked,
                                   final ViewGroup layout,
                                   final Callback callback) {
        super(context, "Style", new View[]{layout}, R.drawable.ic_options_full,
                R.drawable.ic_options_empty, R.string.cd_show_chart_options, callback);

        // Binding comes first because the update calls below touch the bound views; setUnlocked
        // runs last so the lock icons reflect the given state.
        ButterKnife.bind(this, layout);
        updateLineTypeRadio();
        updateCircleTypeRadio();
        updateAxisCheckboxes();
        showGoalCb.setChecked(AppSettings.getChartOptionShowGoal());
        evenlySpreadCb.setChecked(AppSettings.isChartOptionEvenlySpread());
        withNumbersCb.setChecked(AppSettings.getShowChartValues());
        layout.setOnClickListener(new ChartStyleMenuClickListener(this));
        setUnlocked(unlocked);
    }

    public final void updateAxisCheckboxes() {
        showYCb.setChecked(AppSettings.isChartOptionShowY());
        // The X box is checked only when X lines are on and values are not evenly spread, so with
        // showX true and evenly spread true it shows unchecked.
        showXCb.setChecked(AppSettings.isChartOptionShowX() && !AppSettings.isChartOptionEvenlySpread());
    }

    /**
     * Checks the radio that matches the stored marker style; also called to undo a click made
     * while locked.
     */
    public final void updateCircleTypeRadio() {
        switch (AppSettings.getChartOptionCircleType()) {
            case WITH_HOLE:
                withHoleRb.setChecked(true);
                break;
            case FILLED:
                filledRb.setChecked(true);
                break;
            case NONE:
                noneRb.setChecked(true);
                break;
        }
    }

    /**
     * Checks the radio that matches the stored line shape; also used to undo a locked click.
     */
    public final void updateLineTypeRadio() {
        switch (AppSettings.getChartOptionLineType()) {
            case CURVED_2:
                curved2Rb.setChecked(true);
                break;
            case CURVED_1:
                curved1Rb.setChecked(true);
                break;
            case STEPPED:
                steppedRb.setChecked(true);
                break;
            case LINEAR:
                linearRb.setChecked(true);
                break;
        }
    }

    /**
     * Hides the subscribe row and the three lock icons when unlocked and shows them otherwise;
     * checkbox states are left untouched.
     */
    public void setUnlocked(final boolean unlocked) {
        this.unlocked = unlocked;
        if (unlocked) {
            hideView(subscribeLl);
            hideView(lock1);
            hideView(lock2);
            hideView(lock3);
        } else {
            showView(subscribeLl);
            showView(lock1);
            showView(lock2);
            showView(lock3);
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onShowXClicked() {
        if (unlocked) {
            boolean checked = showXCb.isChecked();
            //Showing the X lines and spreading the values evenly exclude each other
            if (checked && AppSettings.isChartOptionEvenlySpread()) {
                // Example: evenly spread on and X just checked, so evenly spread is turned off in
                // both the settings and its checkbox before X is stored.
                AppSettings.setChartOptionEvenlySpread(false);
                evenlySpreadCb.setChecked(false);
            }
            AppSettings.setChartOptionShowX(checked);
            callback.refreshChart2();
        } else {
            // The click has already flipped the checkbox, so the stored values are reloaded to put
            // it back before premium is offered.
            updateAxisCheckboxes();
            callback.showGoPremiumActivity2();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onShowYClicked() {
        if (unlocked) {
            AppSettings.setChartOptionShowY(showYCb.isChecked());
            callback.refreshChart2();
        } else {
            updateAxisCheckboxes();
            callback.showGoPremiumActivity2();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onEvenlySpreadClicked() {
        // Not gated by the lock: spacing can be changed while locked.
        boolean evenlySpread = evenlySpreadCb.isChecked();

        //If "evenly spaced" is checked, disable the X lines automatically
        if (evenlySpread && AppSettings.isChartOptionShowX()) {
            AppSettings.setChartOptionShowX(false);
            showXCb.setChecked(false);
        }
        //If "evenly spaced" is not checked and the X lines option is locked, enable the X lines automatically
        else if (!evenlySpread && !unlocked) {
            // Settings and checkbox are both updated so the X box matches what
            // updateAxisCheckboxes would show later.
            showXCb.setChecked(true);
            AppSettings.setChartOptionShowX(true);
        }

        // Stored after the X adjustment; the whole chart is redrawn because the axis lines may
        // have changed.
        AppSettings.setChartOptionEvenlySpread(evenlySpread);
        callback.refreshChart2();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onWithNumbersClicked() {
        // Value labels only need the line redrawn, not the whole chart.
        AppSettings.setShowChartValues(withNumbersCb.isChecked());
        callback.refreshOnlyLine2();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onShowGoalClicked() {
        // Not gated by the lock; a goal line change needs a full chart redraw.
        AppSettings.setChartOptionShowGoal(showGoalCb.isChecked());
        callback.refreshChart2();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onCircleTypeSelected(View view) {
        AppLogger.logDebug(ChartStyleOptionsMenuVH.class.getSimpleName(), "onCircleTypeSelected()");
        if (unlocked) {
            // Stays null for an unknown id. In that case nothing is stored or redrawn, and at most
            // a crash report is sent when crash reporting is on.
            ChartCircleType type = null;
            int id = view.getId();
            switch (id) {
                case R.id.none_rb:
                    type = ChartCircleType.NONE;
                    break;
                case R.id.filled_rb:
                    type = ChartCircleType.FILLED;
                    break;
                case R.id.with_hole_rb:
                    type = ChartCircleType.WITH_HOLE;
                    break;
                default:
                    if (AppLogger.crashlyticsEnabled) {
                        StringHelper.recordCrashAndPrompt(
                                "Did you forget to handle a radio button id?", AppLogger.crashlytics, ChartStyleOptionsMenuVH.class.getSimpleName());
                    }
            }

            if (type != null) {
                AppSettings.setChartOptionCircleType(type);
                callback.refreshChart2();
            }
        } else {
            // The clicked radio is already checked, so the stored style is checked again before
            // premium is offered.
            updateCircleTypeRadio();
            callback.showGoPremiumActivity2();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onLineTypeSelected(View view) {
        AppLogger.logDebug(ChartStyleOptionsMenuVH.class.getSimpleName(), "onLineTypeSelected()");
        if (unlocked) {
            ChartLineType type = null;
            switch (view.getId()) {
                case R.id.curved1_rb:
                    type = ChartLineType.CURVED_1;
                    break;
                case R.id.curved2_rb:
                    type = ChartLineType.CURVED_2;
                    break;
                case R.id.stepped_rb:
                    type = ChartLineType.STEPPED;
                    break;
                case R.id.linear_rb:
                    type = ChartLineType.LINEAR;
                    break;
                default:
                    if (AppLogger.crashlyticsEnabled) {
                        StringHelper.recordCrashAndPrompt(
                                "Did you forget to handle a radio button id?", AppLogger.crashlytics, ChartStyleOptionsMenuVH.class.getSimpleName());
                    }
            }

            if (type != null) {
                AppSettings.setChartOptionLineType(type);
                // A line shape change redraws only the line, unlike a marker style change, which
                // redraws the whole chart.
                callback.refreshOnlyLine2();
            }
        } else {
            updateLineTypeRadio();
            callback.showGoPremiumActivity2();
        }
    }


    @SuppressWarnings("unused")
    @OnClick
    public void showPremium() {
        callback.showGoPremiumActivity2();
    }
}

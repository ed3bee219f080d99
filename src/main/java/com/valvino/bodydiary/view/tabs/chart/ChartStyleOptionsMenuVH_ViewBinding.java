/*
 * Connects the style menu's views to its fields and click handlers. For each control it finds the
 * view in the layout by id, checks its type, stores it in the target's field and keeps the view
 * here. It then sets a debouncing click listener that forwards to the matching handler. The four
 * line-shape radios share one handler and the three marker radios share another, each telling them
 * apart by the clicked view's id. The lock icons are only looked up and get no listener.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChartStyleOptionsMenuVH_ViewBinding implements Unbinder {
  /**
   * Views that received click listeners, kept after the constructor runs; the lock icons are not
   * among them.
   */
  public View linearRbView;
  public View steppedRbView;
  public View curved1RbView;
  public View curved2RbView;
  public View noneRbView;
  public View filledRbView;
  public View withHoleRbView;
  public View showXCbView;
  public View showYCbView;
  public View evenlySpreadCbView;
  public View withNumbersCbView;
  public View subscribeLlView;
  public View showGoalCbView;

  public ChartStyleOptionsMenuVH_ViewBinding(final ChartStyleOptionsMenuVH target, View source) {
    // Reused for each control in turn; it holds the view until its listener is set.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails when the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.linear_rb, "field 'linearRb' and method 'onLineTypeSelected'");
    target.linearRb = Utils.castView(view, R.id.linear_rb, "field 'linearRb'", RadioButton.class);
    linearRbView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the main
    // thread enables them again, so one quick tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onLineTypeSelected can map its id to a line type.
        target.onLineTypeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepped_rb, "field 'steppedRb' and method 'onLineTypeSelected'");
    target.steppedRb = Utils.castView(view, R.id.stepped_rb, "field 'steppedRb'", RadioButton.class);
    steppedRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLineTypeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.curved1_rb, "field 'curved1Rb' and method 'onLineTypeSelected'");
    target.curved1Rb = Utils.castView(view, R.id.curved1_rb, "field 'curved1Rb'", RadioButton.class);
    curved1RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLineTypeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.curved2_rb, "field 'curved2Rb' and method 'onLineTypeSelected'");
    target.curved2Rb = Utils.castView(view, R.id.curved2_rb, "field 'curved2Rb'", RadioButton.class);
    curved2RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLineTypeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.none_rb, "field 'noneRb' and method 'onCircleTypeSelected'");
    target.noneRb = Utils.castView(view, R.id.none_rb, "field 'noneRb'", RadioButton.class);
    noneRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The marker radios share onCircleTypeSelected, which maps the id to a marker style.
        target.onCircleTypeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filled_rb, "field 'filledRb' and method 'onCircleTypeSelected'");
    target.filledRb = Utils.castView(view, R.id.filled_rb, "field 'filledRb'", RadioButton.class);
    filledRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCircleTypeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.with_hole_rb, "field 'withHoleRb' and method 'onCircleTypeSelected'");
    target.withHoleRb = Utils.castView(view, R.id.with_hole_rb, "field 'withHoleRb'", RadioButton.class);
    withHoleRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCircleTypeSelected(v);
      }
    });
    // The description string is used only in error text; the listener below is what calls
    // onShowXClicked.
    view = Utils.findRequiredView(source, R.id.show_x_cb, "field 'showXCb' and method 'm1'");
    target.showXCb = Utils.castView(view, R.id.show_x_cb, "field 'showXCb'", CheckBox.class);
    showXCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowXClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_y_cb, "field 'showYCb' and method 'm2'");
    target.showYCb = Utils.castView(view, R.id.show_y_cb, "field 'showYCb'", CheckBox.class);
    showYCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowYClicked();
      }
    });
    // Evenly spread is wired the same way; its handler may also change the X box.
    view = Utils.findRequiredView(source, R.id.evenly_spread_cb, "field 'evenlySpreadCb' and method 'm3'");
    target.evenlySpreadCb = Utils.castView(view, R.id.evenly_spread_cb, "field 'evenlySpreadCb'", CheckBox.class);
    evenlySpreadCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvenlySpreadClicked();
      }
    });
    // The with-numbers box forwards to onWithNumbersClicked, which redraws only the line.
    view = Utils.findRequiredView(source, R.id.with_numbers_cb, "field 'withNumbersCb' and method 'm4'");
    target.withNumbersCb = Utils.castView(view, R.id.with_numbers_cb, "field 'withNumbersCb'", CheckBox.class);
    withNumbersCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithNumbersClicked();
      }
    });
    // Tapping the subscribe row opens the premium screen through showPremium.
    view = Utils.findRequiredView(source, R.id.subscribe_to_unlock_ll, "field 'subscribeLl' and method 'showPremium'");
    target.subscribeLl = Utils.castView(view, R.id.subscribe_to_unlock_ll, "field 'subscribeLl'", LinearLayout.class);
    subscribeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPremium();
      }
    });
    // Lock icons are only shown or hidden by setUnlocked, so they need no listener and no kept
    // view.
    target.lock1 = Utils.castView(Utils.findRequiredView(source, R.id.lock_1, "field 'lock1'"), R.id.lock_1, "field 'lock1'", ImageView.class);
    target.lock2 = Utils.castView(Utils.findRequiredView(source, R.id.lock_2, "field 'lock2'"), R.id.lock_2, "field 'lock2'", ImageView.class);
    target.lock3 = Utils.castView(Utils.findRequiredView(source, R.id.lock_3, "field 'lock3'"), R.id.lock_3, "field 'lock3'", ImageView.class);
    // Found after the locks, in the same way as the other checkboxes.
    view = Utils.findRequiredView(source, R.id.show_weight_goal_line_cb, "field 'showGoalCb' and method 'm5'");
    target.showGoalCb = Utils.castView(view, R.id.show_weight_goal_line_cb, "field 'showGoalCb'", CheckBox.class);
    showGoalCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowGoalClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

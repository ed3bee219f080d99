/*
 * Extends the base binding. The super constructor binds all shared fields and the share click
 * first, then forward_iv, which must exist in the layout, is looked up and its debounced clicks
 * are routed to onForwardClicked.
 */
package com.valvino.bodydiary.view.achievement;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class GoalReachedActivity_ViewBinding extends AchievementUnlockedBaseActivity_ViewBinding {

  /**
   * Holds the forward icon that carries the listener set below.
   */
  public View forwardView;

  public GoalReachedActivity_ViewBinding(final GoalReachedActivity target, View view) {
    super(target, view);

    forwardView = Utils.findRequiredView(view, R.id.forward_iv, "method 'onForwardClicked'");
    forwardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForwardClicked();
      }
    });
  }
}

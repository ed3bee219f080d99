/*
 * Binds the optional toolbar and wires the optional back and discard icons of
 * RightSlidingActivityBase, on top of the toolbar bindings of its parent class. Each icon is
 * looked up directly and gets a click listener only when the layout contains it, so a screen may
 * have either icon, both or neither.
 */
package com.valvino.bodydiary.view.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RightSlidingActivityBase_ViewBinding extends ToolbarActivityBase_ViewBinding {

  public View backIvView;

  public View discardIvView;


  public RightSlidingActivityBase_ViewBinding(final RightSlidingActivityBase activity, View view) {
    super(activity, view);

    // The optional lookup returns null instead of failing when the layout has no toolbar.
    activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    View view2 = view.findViewById(R.id.back_iv);

    if (view2 != null) {
      this.backIvView = view2;
      // The debouncing listener ignores a click that arrives right after a previous one, so a
      // double tap does not trigger two back presses.
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onBackIvClicked();
        }
      });
    }

    View view3 = view.findViewById(R.id.discard_iv);

    if (view3 != null)  {
      this.discardIvView = view3;
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onDiscardIvClicked();
        }
      });
    }
  }
}

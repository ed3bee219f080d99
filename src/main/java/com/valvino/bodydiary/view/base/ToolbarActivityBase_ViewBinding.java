/*
 * Binds ToolbarActivityBase's toolbar views and wires the go-premium label's click to
 * onGoPremiumClicked. The toolbar, title, subtitle and three button containers are required, and
 * the binding fails when any of them is missing. The counter is optional, and the two spacers are
 * plain lookups, so these three fields stay null when their views are absent. Only the go-premium
 * label gets a listener, and it is the only thing unbind releases.
 */
package com.valvino.bodydiary.view.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolbarActivityBase_ViewBinding implements Unbinder {

  public View goPremiumTvView;


  public ToolbarActivityBase_ViewBinding(final ToolbarActivityBase target, View source) {

    target.toolbar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLeftButton2Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_left_button_2_container, "field 'toolbarLeftButton2Container'"), R.id.toolbar_left_button_2_container, "field 'toolbarLeftButton2Container'", FrameLayout.class);
    target.toolbarRightButton1Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_right_button_1_container, "field 'toolbarRightButton1Container'"), R.id.toolbar_right_button_1_container, "field 'toolbarRightButton1Container'", FrameLayout.class);
    target.toolbarRightButton2Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_right_button_2_container, "field 'toolbarRightButton2Container'"), R.id.toolbar_right_button_2_container, "field 'toolbarRightButton2Container'", FrameLayout.class);
    target.toolbarSubtitleTv = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_subtitle_tv, "field 'toolbarSubtitleTv'"), R.id.toolbar_subtitle_tv, "field 'toolbarSubtitleTv'", TextView.class);

    // Kept in a local variable so the same view is both cast into the field and given the click
    // listener.
    View view = source.findViewById(R.id.toolbar_go_premium_tv);

    target.goPremiumTv = Utils.findRequiredViewAsType(view, R.id.toolbar_go_premium_tv, "field 'goPremiumTv'", TextView.class);

    // The listener and the stored reference are set only for a view that was found, and unbind
    // checks that reference the same way.
    if (view != null) {
      this.goPremiumTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onGoPremiumClicked();
        }
      });

    }

    target.leftSpacer = source.findViewById(R.id.toolbar_left_spacer);

    target.rightSpacer = source.findViewById(R.id.toolbar_right_spacer);

    target.titleTv = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_title_tv, "field 'titleTv'"), R.id.toolbar_title_tv, "field 'titleTv'", TextView.class);

    // Null when the layout has no counter view, as the field's @Nullable allows.
    target.counterTv = Utils.findOptionalViewAsType(source, R.id.counter_tv, "field 'counterTv'", TextView.class);
  }

  /**
   * Removes the one listener this binding set and drops its view reference; the views bound into
   * fields stay on the target.
   */
  @Override
  public void unbind() {
    if (goPremiumTvView != null) {
      goPremiumTvView.setOnClickListener(null);
      goPremiumTvView = null;
    }
  }


}

/*
 * Fills every view field of ToolbarWDVH from the given source view: the title, subtitle, toolbar,
 * and both left and both right button containers. Each lookup is required, so a source missing any
 * of these ids fails with a message that names the field. The toolbar field is also found by id
 * here, but the ToolbarWDVH constructor then replaces it with the toolbar it received. Each field
 * is set on its own, so the order of these lookups does not matter.
 */
package com.valvino.bodydiary.view.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class ToolbarWDVH_ViewBinding implements Unbinder {
  public ToolbarWDVH_ViewBinding(ToolbarWDVH target, View source) {
    target.titleTv = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_title_tv, "field 'titleTv'"), R.id.toolbar_title_tv, "field 'titleTv'", TextView.class);
    target.toolbarRightButton1Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_right_button_1_container, "field 'toolbarRightButton1Container'"), R.id.toolbar_right_button_1_container, "field 'toolbarRightButton1Container'", FrameLayout.class);
    target.toolbarRightButton2Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_right_button_2_container, "field 'toolbarRightButton2Container'"), R.id.toolbar_right_button_2_container, "field 'toolbarRightButton2Container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLeftButton2Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_left_button_2_container, "field 'toolbarLeftButton2Container'"), R.id.toolbar_left_button_2_container, "field 'toolbarLeftButton2Container'", FrameLayout.class);
    target.subtitleTv = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_subtitle_tv, "field 'subtitleTv'"), R.id.toolbar_subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.toolbarLeftButton1Container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar_left_button_1_container, "field 'toolbarLeftButton1Container'"), R.id.toolbar_left_button_1_container, "field 'toolbarLeftButton1Container'", FrameLayout.class);
  }

  /**
   * There is nothing to release, because this binding sets no listeners and keeps no view
   * references of its own.
   */
  @Override
  public void unbind() {
  }
}

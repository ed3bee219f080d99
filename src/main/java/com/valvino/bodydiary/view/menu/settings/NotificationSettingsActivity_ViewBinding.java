/*
 * Binds the options list for NotificationSettingsActivity: once the base binding has run, the view
 * with id options_rv is looked up, checked to be a RecyclerView and stored in recyclerView.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

public class NotificationSettingsActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    // Base fields are bound first, so inherited views are ready before this class's own field.
    super(target, source);
    target.recyclerView = Utils.castView(
        Utils.findRequiredView(source, R.id.options_rv, "field 'recyclerView'"),
        R.id.options_rv, "field 'recyclerView'", RecyclerView.class);
  }
}

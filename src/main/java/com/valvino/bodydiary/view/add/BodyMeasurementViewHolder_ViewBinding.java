/*
 * Fills the two text-view fields of a BodyMeasurementViewHolder from its item view, and clears
 * them again on unbind.
 */
package com.valvino.bodydiary.view.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class BodyMeasurementViewHolder_ViewBinding implements Unbinder {
  private BodyMeasurementViewHolder target;

  public BodyMeasurementViewHolder_ViewBinding(BodyMeasurementViewHolder target, View source) {
    this.target = target;

    target.labelTv = Utils.castView(Utils.findRequiredView(source, R.id.mi_label_tv, "field 'labelTv'"), R.id.mi_label_tv, "field 'labelTv'", TextView.class);
    target.valueTv = Utils.castView(Utils.findRequiredView(source, R.id.mi_value_tv, "field 'valueTv'"), R.id.mi_value_tv, "field 'valueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BodyMeasurementViewHolder target = this.target;
    // Unbinding twice is an error. target is nulled on the first call, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.valueTv = null;
  }
}

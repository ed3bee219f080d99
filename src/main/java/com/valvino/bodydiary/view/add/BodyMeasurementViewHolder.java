/*
 * Holds the label and value text views of one body-measurement row, binding them with ButterKnife.
 * Taps on the whole row go to a BodyMeasurementClickListener built from this holder and the given
 * MeasurementListener.
 */
package com.valvino.bodydiary.view.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.MeasurementTypeAndValue;

import f.o.a.u.addweight.BodyMeasurementClickListener;
import f.o.a.u.addweight.MeasurementListener;

public class BodyMeasurementViewHolder extends RecyclerView.ViewHolder {

  /**
   * Fixed from the constructor argument, so it keeps that value even if the adapter later moves
   * the row.
   */
  public final int position;
  @BindView(R.id.mi_label_tv)
  public TextView labelTv;
  @BindView(R.id.mi_value_tv)
  public TextView valueTv;
  /**
   * Not set here, so it stays null until other code assigns it.
   */
  public MeasurementTypeAndValue measurement;

  public BodyMeasurementViewHolder(int position, View itemView, MeasurementListener listener) {
    super(itemView);
    this.position = position;
    ButterKnife.bind(this, itemView);
    itemView.setOnClickListener(new BodyMeasurementClickListener(this, listener));
  }
}

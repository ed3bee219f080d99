/*
 * Wires the close icon inside a tip card to closeCard, and unbind removes that listener and drops
 * the view reference. The icon is required, so a card layout without it makes the binding fail.
 */
package com.valvino.bodydiary.view.base;

import android.view.View;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TipCardViewHolder_ViewBinding implements Unbinder {

  public View closeIvView;


  public TipCardViewHolder_ViewBinding(final TipCardViewHolder target, View source) {
    View view = Utils.findRequiredView(source, R.id.tip_card_close_iv, "method 'closeCard'");
    this.closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCard();
      }
    });

  }

  @Override
  public void unbind() {
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}

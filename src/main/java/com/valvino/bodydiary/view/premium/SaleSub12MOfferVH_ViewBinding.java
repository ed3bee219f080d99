/*
 * Fills a SaleSub12MOfferVH with its price, currency, duration, label and term TextViews and its
 * card ViewGroup, found by ID under the source view. It also resolves the two bound color
 * resources to int values. ButterKnife.bind in the holder's constructor resolves to this class.
 */
package com.valvino.bodydiary.view.premium;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class SaleSub12MOfferVH_ViewBinding implements Unbinder {
  public SaleSub12MOfferVH_ViewBinding(SaleSub12MOfferVH target, View source) {
    // A missing ID or a view of the wrong type throws at bind time, with the quoted field name in
    // the message.
    target.oldPriceTv = Utils.castView(Utils.findRequiredView(source, R.id.old_price_tv, "field 'oldPriceTv'"), R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.oldCurrencyTv = Utils.castView(Utils.findRequiredView(source, R.id.old_currency_tv, "field 'oldCurrencyTv'"), R.id.old_currency_tv, "field 'oldCurrencyTv'", TextView.class);
    target.offerCardView = Utils.castView(Utils.findRequiredView(source, R.id.card_view, "field 'offerCardView'"), R.id.card_view, "field 'offerCardView'", ViewGroup.class);
    target.durationTv = Utils.castView(Utils.findRequiredView(source, R.id.duration_tv, "field 'durationTv'"), R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.priceTv = Utils.castView(Utils.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'", TextView.class);
    target.currencyTv = Utils.castView(Utils.findRequiredView(source, R.id.currency_tv, "field 'currencyTv'"), R.id.currency_tv, "field 'currencyTv'", TextView.class);
    target.promoLabelTv = Utils.castView(Utils.findRequiredView(source, R.id.promo_label_tv, "field 'promoLabelTv'"), R.id.promo_label_tv, "field 'promoLabelTv'", TextView.class);
    target.termTv = Utils.castView(Utils.findRequiredView(source, R.id.term_tv, "field 'termTv'"), R.id.term_tv, "field 'termTv'", TextView.class);
    // The colors are read through ContextCompat using the source view's context, so the ints come
    // from that context's resources at the moment of binding.
    Context context = source.getContext();
    target.redColor = ContextCompat.getColor(context, R.color.red_600);
    target.greyColor = ContextCompat.getColor(context, R.color.grey_600);
  }

  /**
   * unbind is empty, so the fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}

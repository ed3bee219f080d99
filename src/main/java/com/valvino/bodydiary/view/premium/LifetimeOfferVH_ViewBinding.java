/*
 * Wires a LifetimeOfferVH to its layout. The constructor looks up each view id under the given
 * root, checks that it has the expected widget type and assigns it to the matching public field.
 * It then resolves the two colour resources through the root view's context. ButterKnife.bind in
 * LifetimeOfferVH's constructor finds this class by name and calls this constructor, so all of
 * these fields are set by the time that constructor returns.
 */
package com.valvino.bodydiary.view.premium;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class LifetimeOfferVH_ViewBinding implements Unbinder {
    public LifetimeOfferVH_ViewBinding(LifetimeOfferVH lifetimeOfferVH, View view) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not the given class; the quoted field name goes into that exception's
        // message.
        lifetimeOfferVH.promoIv = Utils.castView(Utils.findRequiredView(view, R.id.promo_iv, "field 'promoIv'"), R.id.promo_iv, "field 'promoIv'", ImageView.class);
        lifetimeOfferVH.offerCardView = Utils.castView(Utils.findRequiredView(view, R.id.card_view, "field 'offerCardView'"), R.id.card_view, "field 'offerCardView'", ViewGroup.class);
        lifetimeOfferVH.durationTv = Utils.castView(Utils.findRequiredView(view, R.id.duration_tv, "field 'durationTv'"), R.id.duration_tv, "field 'durationTv'", TextView.class);
        lifetimeOfferVH.totPriceTv = Utils.castView(Utils.findRequiredView(view, R.id.tot_price_tv, "field 'totPriceTv'"), R.id.tot_price_tv, "field 'totPriceTv'", TextView.class);
        lifetimeOfferVH.totCurrencyTv = Utils.castView(Utils.findRequiredView(view, R.id.tot_currency_tv, "field 'totCurrencyTv'"), R.id.tot_currency_tv, "field 'totCurrencyTv'", TextView.class);
        lifetimeOfferVH.monthlyPriceTv = Utils.castView(Utils.findRequiredView(view, R.id.monthly_price_tv, "field 'monthlyPriceTv'"), R.id.monthly_price_tv, "field 'monthlyPriceTv'", TextView.class);
        lifetimeOfferVH.monthlyCurrencyTv = Utils.castView(Utils.findRequiredView(view, R.id.monthly_currency_tv, "field 'monthlyCurrencyTv'"), R.id.monthly_currency_tv, "field 'monthlyCurrencyTv'", TextView.class);
        lifetimeOfferVH.promoLabelTv = Utils.castView(Utils.findRequiredView(view, R.id.promo_label_tv, "field 'promoLabelTv'"), R.id.promo_label_tv, "field 'promoLabelTv'", TextView.class);
        lifetimeOfferVH.promoInfoTv = Utils.castView(Utils.findRequiredView(view, R.id.promo_info_tv, "field 'promoInfoTv'"), R.id.promo_info_tv, "field 'promoInfoTv'", TextView.class);
        lifetimeOfferVH.perMonthTv = Utils.castView(Utils.findRequiredView(view, R.id.per_month_tv, "field 'perMonthTv'"), R.id.per_month_tv, "field 'perMonthTv'", TextView.class);
        Context context = view.getContext();
        // ContextCompat.getColor resolves the resource against the view's own context and stores a
        // plain colour value, not a resource id.
        lifetimeOfferVH.redColor = ContextCompat.getColor(context, R.color.red_600);
        lifetimeOfferVH.greyColor = ContextCompat.getColor(context, R.color.grey_600);
    }

    /**
     * Nothing is released here, so the fields keep their view references after unbinding.
     */
    public void unbind() {
    }
}

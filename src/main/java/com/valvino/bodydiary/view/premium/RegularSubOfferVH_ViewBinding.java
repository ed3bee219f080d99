/*
 * Connects a RegularSubOfferVH to its layout. Each of the ten view ids is looked up under the
 * given root, checked against the expected widget class and assigned to its public field. redColor
 * is then resolved from the root view's context. RegularSubOfferVH's constructor reaches this
 * class through ButterKnife.bind, which finds it by name.
 */
package com.valvino.bodydiary.view.premium;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class RegularSubOfferVH_ViewBinding implements Unbinder {
    public RegularSubOfferVH_ViewBinding(RegularSubOfferVH regularSubOfferVH, View view) {
        // Any id missing from the layout, or any view not of the stated class, throws at once with
        // the quoted field name in the message.
        regularSubOfferVH.promoIv = Utils.castView(Utils.findRequiredView(view, R.id.promo_iv, "field 'promoIv'"), R.id.promo_iv, "field 'promoIv'", ImageView.class);
        // card_view only has to be a ViewGroup, because the holder only changes its background.
        regularSubOfferVH.offerCardView = Utils.castView(Utils.findRequiredView(view, R.id.card_view, "field 'offerCardView'"), R.id.card_view, "field 'offerCardView'", ViewGroup.class);
        regularSubOfferVH.durationTv = Utils.castView(Utils.findRequiredView(view, R.id.duration_tv, "field 'durationTv'"), R.id.duration_tv, "field 'durationTv'", TextView.class);
        regularSubOfferVH.totPriceTv = Utils.castView(Utils.findRequiredView(view, R.id.tot_price_tv, "field 'totPriceTv'"), R.id.tot_price_tv, "field 'totPriceTv'", TextView.class);
        regularSubOfferVH.totCurrencyTv = Utils.castView(Utils.findRequiredView(view, R.id.tot_currency_tv, "field 'totCurrencyTv'"), R.id.tot_currency_tv, "field 'totCurrencyTv'", TextView.class);
        regularSubOfferVH.monthlyPriceTv = Utils.castView(Utils.findRequiredView(view, R.id.monthly_price_tv, "field 'monthlyPriceTv'"), R.id.monthly_price_tv, "field 'monthlyPriceTv'", TextView.class);
        regularSubOfferVH.monthlyCurrencyTv = Utils.castView(Utils.findRequiredView(view, R.id.monthly_currency_tv, "field 'monthlyCurrencyTv'"), R.id.monthly_currency_tv, "field 'monthlyCurrencyTv'", TextView.class);
        regularSubOfferVH.promoLabelTv = Utils.castView(Utils.findRequiredView(view, R.id.promo_label_tv, "field 'promoLabelTv'"), R.id.promo_label_tv, "field 'promoLabelTv'", TextView.class);
        regularSubOfferVH.promoInfoTv = Utils.castView(Utils.findRequiredView(view, R.id.promo_info_tv, "field 'promoInfoTv'"), R.id.promo_info_tv, "field 'promoInfoTv'", TextView.class);
        regularSubOfferVH.perMonthTv = Utils.castView(Utils.findRequiredView(view, R.id.per_month_tv, "field 'perMonthTv'"), R.id.per_month_tv, "field 'perMonthTv'", TextView.class);
        // Only redColor is set here; normalColor is final and, like format, is assigned from the
        // constructor's arguments.
        regularSubOfferVH.redColor = ContextCompat.getColor(view.getContext(), R.color.red_600);
    }

    /**
     * Empty, so the holder keeps its view references after unbinding.
     */
    public void unbind() {
    }
}

/*
 * Presents a lifetime purchase offer card. bind writes the promo SKU's price as the current price
 * and the default SKU's price as the crossed-out old price, and hides the promo label and term
 * line. As a PremiumButtonView, the card lets the screen toggle its selected background, attach a
 * click listener to the whole card and change its visibility. setBusy and setChecked do nothing
 * here.
 */
package com.valvino.bodydiary.view.premium;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.valvino.bodydiary.R;

import app.core.FormatUtils;
import app.premium.subscribe.PremiumButtonView;
import app.log.AppLogger;

import java.text.NumberFormat;

public class SaleLifetimeOfferVH implements PremiumButtonView {
    public View rootView;

    @BindView(R.id.old_price_tv)
    public TextView oldPriceTv;
    @BindView(R.id.old_currency_tv)
    public TextView oldCurrencyTv;

    @BindView(R.id.card_view)
    public ViewGroup offerCardView;

    @BindView(R.id.duration_tv)
    public TextView durationTv;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.currency_tv)
    public TextView currencyTv;
    @BindView(R.id.promo_label_tv)
    public TextView promoLabelTv;

    @BindView(R.id.term_tv)
    public TextView termTv;

    @BindColor(R.color.red_600)
    public int redColor;

    @BindColor(R.color.grey_600)
    public int greyColor;

    /**
     * ButterKnife.bind fills the view fields and the two color ints from layoutView. Nothing else
     * is set up until bind is called.
     */
    public SaleLifetimeOfferVH(View layoutView, NumberFormat currencyFormat) {
        this.rootView = layoutView;
        ButterKnife.bind(this, layoutView);
    }

    public void bind(SkuDetails defaultSkuDetails, SkuDetails promoSkuDetails) {
        AppLogger.logInfo("SaleLifetimeOfferVH", "bindSkuDetails() defaultSku: " + defaultSkuDetails + ", promoSku: " + promoSkuDetails);
        // The label and term lines are hidden every time bind runs, and no other method in this
        // class shows them again.
        promoLabelTv.setVisibility(View.GONE);
        termTv.setVisibility(View.GONE);

        // Billing prices come in micros, so dividing by 1,000,000 converts them. For example,
        // 4990000 becomes 4.99, which is formatted with two decimals. Both SkuDetails arguments
        // must be non-null.
        priceTv.setText(FormatUtils.formatDecimal(promoSkuDetails.getPriceAmountMicros() / 1000000f, 2));
        currencyTv.setText(promoSkuDetails.getPriceCurrencyCode());
        durationTv.setText(R.string.lifetime);

        oldPriceTv.setText(FormatUtils.formatDecimal(defaultSkuDetails.getPriceAmountMicros() / 1000000f, 2));
        oldCurrencyTv.setText(defaultSkuDetails.getPriceCurrencyCode());
    }

    @Override
    public void setBusy(boolean busy, int percentToUse) {

    }

    @Override
    public void setSelected(boolean selected) {
        //update UI to show selected state
        if (selected) {
            // Selection only swaps the card's background drawable; text and colors stay as bind
            // left them.
            offerCardView.setBackgroundResource(R.drawable.bg_transparent_with_cta_400_stroke_2dp_radius_4dp);
        } else {
            offerCardView.setBackgroundResource(R.drawable.bg_white_with_grey_400_stroke_4dp);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    @Override
    public void setChecked(boolean checked) {

    }
}

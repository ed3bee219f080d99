/*
 * Fills and styles one premium-offer card for a one-time, non-subscription SKU. The constructor
 * stores the root view and has ButterKnife assign the annotated view and colour fields.
 * bindSkuDetails then writes the price and currency and hides the promo and monthly parts.
 * setChecked, setSelected, setVisibility and setOnClickListener are the PremiumButtonView calls a
 * caller uses to show the promo image, swap the card background, show or hide the card and react
 * to taps on the whole root view.
 */
package com.valvino.bodydiary.view.premium;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.valvino.bodydiary.R;

import app.core.FormatUtils;
import app.log.AppLogger;
import app.premium.subscribe.PremiumButtonView;

import java.text.NumberFormat;

/**
 * Represents a view for the Lifetime offer.
 */
public class LifetimeOfferVH implements PremiumButtonView {

    private static final String TAG = "LifetimeOfferVH";
    public View itemView;

    @BindView(R.id.promo_iv)
    public ImageView promoIv;

    @BindView(R.id.card_view)
    public ViewGroup offerCardView;

    @BindView(R.id.duration_tv)
    public TextView durationTv;

    @BindView(R.id.tot_price_tv)
    public TextView totPriceTv;

    @BindView(R.id.tot_currency_tv)
    public TextView totCurrencyTv;

    @BindView(R.id.monthly_price_tv)
    public TextView monthlyPriceTv;

    @BindView(R.id.monthly_currency_tv)
    public TextView monthlyCurrencyTv;

    @BindView(R.id.promo_label_tv)
    public TextView promoLabelTv;

    @BindView(R.id.promo_info_tv)
    public TextView promoInfoTv;

    @BindView(R.id.per_month_tv)
    public TextView perMonthTv;

    @BindColor(R.color.red_600)
    public int redColor;

    @BindColor(R.color.grey_600)
    public int greyColor;

    public LifetimeOfferVH(View view,
                           NumberFormat currencyInstance) {
        itemView = view;
        // Every @BindView and @BindColor field stays unset until this call fills it from the views
        // under view, so the other methods depend on it having run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setChecked(boolean isChecked) {
        promoIv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBusy(boolean enabled, int messageId) {
    }

    public void bindSkuDetails(SkuDetails defaultSku) {

        AppLogger.logInfo(TAG, "bindSkuDetails() defaultSku: " + defaultSku);

        // These four views and the two monthly views below are hidden on every bind, so the card
        // shows only the duration label, the total price and the currency.
        promoIv.setVisibility(View.GONE);
        promoLabelTv.setVisibility(View.GONE);
        promoInfoTv.setVisibility(View.GONE);
        perMonthTv.setVisibility(View.GONE);

        durationTv.setText(R.string.lifetime);

        // Micros divided by one million give the amount in currency units, so 49,990,000 micros
        // becomes 49.99, which is passed to formatDecimal with 2.
        String price = FormatUtils.formatDecimal(defaultSku.getPriceAmountMicros() / 1e6f, 2);

        monthlyPriceTv.setVisibility(View.GONE);
        monthlyCurrencyTv.setVisibility(View.GONE);
        totPriceTv.setText(price);
        totCurrencyTv.setText(defaultSku.getPriceCurrencyCode());
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            // A selected card gets the stroked transparent background and any other card gets the
            // white, grey-stroked one; the promo image is handled separately by setChecked.
            offerCardView.setBackgroundResource(R.drawable.bg_transparent_with_cta_400_stroke_2dp_radius_4dp);
        } else {
            offerCardView.setBackgroundResource(R.drawable.bg_white_with_grey_400_stroke_4dp);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }
}

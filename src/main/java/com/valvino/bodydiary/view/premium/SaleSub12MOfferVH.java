/*
 * Presents a yearly subscription card that shows an introductory first-year price against the
 * regular price. bindSkuDetails stores the SkuDetails and fills the price, currency, duration,
 * label and term views. setBusy is then used to append a saving percentage to the promo label. It
 * does this only after details are bound and only for a positive percent. The PremiumButtonView
 * methods toggle the selected background, attach the card's click listener and set its visibility.
 * setChecked does nothing.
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
import app.support.SubscriptionFormatter;

import java.text.NumberFormat;

public class SaleSub12MOfferVH implements PremiumButtonView {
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
    public SkuDetails skuDetails;

    /**
     * ButterKnife.bind fills the view fields and the color ints. skuDetails stays null until
     * bindSkuDetails runs, which keeps setBusy inert.
     */
    public SaleSub12MOfferVH(View layoutView, NumberFormat currencyFormat) {
        this.rootView = layoutView;
        ButterKnife.bind(this, layoutView);
    }

    @Override
    public void setBusy(boolean busy, int percentToUse) {
        // With no details bound or a percent of zero or less, the label keeps the plain text set
        // by bindSkuDetails. For example, a percent of 30 yields the save-the-first-year string,
        // then " 30% ", then a fixed trailing character.
        if (skuDetails != null && percentToUse > 0) {
            promoLabelTv.setVisibility(View.VISIBLE);
            promoLabelTv.setText(rootView.getResources().getString(R.string.save_the_first_year) + " " + percentToUse + "% \uD83E\uDD29");
            AppLogger.logDebug("SaleSub12MOfferVH", "showSaving() " + percentToUse);
        }
    }

    @Override
    public void setChecked(boolean checked) {

    }

    /**
     * Stores the details so setBusy can later act on them. The argument must be non-null.
     */
    public void bindSkuDetails(SkuDetails skuDetails) {
        AppLogger.logInfo("SaleSub12MOfferVH", "bindSkuDetails(): " + skuDetails);
        this.skuDetails = skuDetails;
        promoLabelTv.setVisibility(View.VISIBLE);
        promoLabelTv.setText(R.string.save_the_first_year);
        termTv.setVisibility(View.VISIBLE);
        termTv.setText(R.string.per_year);

        // The introductory price becomes the current price and the regular price becomes the old
        // price, both converted from micros. For example, 19990000 is shown as 19.99.
        priceTv.setText(FormatUtils.formatDecimal(skuDetails.getIntroductoryPriceAmountMicros() / 1000000f, 2));
        currencyTv.setText(skuDetails.getPriceCurrencyCode());
        // The duration text is derived from the SKU's subscription period string by
        // SubscriptionFormatter, using the card's resources.
        durationTv.setText(SubscriptionFormatter.getDurationStr2(rootView.getResources(), skuDetails.getSubscriptionPeriod()));

        oldPriceTv.setText(FormatUtils.formatDecimal(skuDetails.getPriceAmountMicros() / 1000000f, 2));
        oldCurrencyTv.setText(skuDetails.getPriceCurrencyCode());
    }

    @Override
    public void setSelected(boolean selected) {
        //update UI to show selected state
        if (selected) {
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
}

/*
 * Fills one premium-offer card for a recurring subscription, optionally replacing its price with a
 * promotional SKU. bindSkuDetails takes the total price, currency and duration from the promo SKU
 * or the default SKU. It derives a per-month price using the default SKU's month count and colours
 * the monthly text red for yearly offers. It shows the promo label and image only for yearly
 * offers. The other methods are the PremiumButtonView calls a caller uses to toggle the promo
 * image, swap the card background, show or hide the card and receive taps.
 */
package com.valvino.bodydiary.view.premium;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.valvino.bodydiary.R;

import app.util.StringHelper;
import app.core.FormatStrings;
import app.core.FormatUtils;
import app.log.AppLogger;
import app.support.SubscriptionFormatter;
import app.premium.subscribe.PremiumButtonView;

import java.text.NumberFormat;

/**
 * Represents a view offer for a regular subscription offer.
 */
public class RegularSubOfferVH implements PremiumButtonView {

    private static final String TAG = "RegularSubOfferVH";
    public View itemView;
    /**
     * Supplied by the caller rather than bound from resources, and used for the monthly texts of
     * every offer whose period is not P1Y.
     */
    public final int normalColor;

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

    /**
     * Currency NumberFormat taken from the constructor and used for the monthly price of every
     * period except P1M.
     */
    public NumberFormat format;

    /**
     * @param normalColor color applied to the monthly price of non-yearly offers.
     */
    public RegularSubOfferVH(View view, NumberFormat currencyInstance, int normalColor) {
        itemView = view;
        format = currencyInstance;
        this.normalColor = normalColor;
        // Binding runs after the plain fields are set; the bound views and redColor cannot be used
        // until it returns.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setChecked(boolean isChecked) {
        promoIv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBusy(boolean enabled,
                        int messageId) {
    }

    public void bindSkuDetails(SkuDetails defaultSku,
                                @Nullable SkuDetails defaultPromoSku,
                                @Nullable SkuDetails lifetimeSku,
                                boolean isPromotionActive,
                                String promoEndDate) {

        AppLogger.logInfo(TAG, "bindSkuDetails() " + defaultSku.getSku() + ", " +
                (defaultPromoSku == null ?
                        "no promo" :
                        defaultPromoSku.getSku()) + ", isPromotionActive: " + isPromotionActive + ", promoEndDate: " + promoEndDate);

        // The promo SKU is used only when the promotion flag is on and a promo SKU exists; if
        // either is missing, the default SKU's numbers are shown.
        boolean hasPromoToShow = isPromotionActive && defaultPromoSku != null;

        String saving = null;

        // The default price is scaled to a year (P3M times 4, P6M times 2, P1Y as is) and passed
        // with twelve times the lifetime price to discountPercent. With no lifetime SKU, or any
        // other period, saving stays null.
        if (lifetimeSku != null) {
            long lifetimePrice = lifetimeSku.getPriceAmountMicros();
            long yearlyPrice = lifetimePrice * 12;
            if ("P3M".equals(defaultSku.getSubscriptionPeriod())) {
                long quarterlyPrice = defaultSku.getPriceAmountMicros() * 4;
                saving = SubscriptionFormatter.discountPercent(yearlyPrice, quarterlyPrice);
            }

            if ("P6M".equals(defaultSku.getSubscriptionPeriod())) {
                long semiAnnualPrice = defaultSku.getPriceAmountMicros() * 2;
                saving = SubscriptionFormatter.discountPercent(yearlyPrice, semiAnnualPrice);
            }

            if ("P1Y".equals(defaultSku.getSubscriptionPeriod())) {
                long annualPrice = defaultSku.getPriceAmountMicros();
                saving = SubscriptionFormatter.discountPercent(yearlyPrice, annualPrice);
            }
        }

        if (hasPromoToShow) {
            String price = FormatUtils.formatDecimal(defaultPromoSku.getPriceAmountMicros() / 1e6f, 2);
            totPriceTv.setText(price);
            totCurrencyTv.setText(defaultPromoSku.getPriceCurrencyCode());
            durationTv.setText(SubscriptionFormatter.getDurationStr2(
                    itemView.getResources(),
                    defaultPromoSku.getSubscriptionPeriod()));

            // A null or empty end date hides the validity line; otherwise the line shows the
            // offer-valid-until text with the date filled in.
            if (TextUtils.isEmpty(promoEndDate)) {
                promoInfoTv.setVisibility(View.GONE);
            } else {
                promoInfoTv.setVisibility(View.VISIBLE);
                promoInfoTv.setText(itemView.getResources().
                        getString(R.string.offer_valid_until, promoEndDate));
            }

        } else {
            // Without a promo the validity line is hidden, so no earlier promo's text stays
            // visible on this card.
            promoInfoTv.setVisibility(View.GONE);

            String price = FormatUtils.formatDecimal(defaultSku.getPriceAmountMicros() / 1e6f, 2);
            totPriceTv.setText(price);
            totCurrencyTv.setText(defaultSku.getPriceCurrencyCode());
            durationTv.setText(SubscriptionFormatter.getDurationStr2(
                    itemView.getResources(),
                    defaultSku.getSubscriptionPeriod()));
        }

        // The month count always comes from the default SKU, even when the promo SKU supplies the
        // price below.
        int months = FormatStrings.getSubscriptionMonths(defaultSku);

        // A zero count marks a period the monthly division cannot use. It is logged as an error
        // and, when Crashlytics is enabled, also recorded through StringHelper; the monthly views
        // are hidden below.
        if (months == 0) {
            String message = "Subscription duration not handled yet: \"" +
                    defaultSku.getSubscriptionPeriod() +
                    "\" for skuDetails: " +
                    defaultSku;
            AppLogger.logError(SubscriptionFormatter.TAG, message);
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(message,
                        AppLogger.crashlytics,
                        SubscriptionFormatter.TAG);
            }
        }

        if (months != 0) {
            // The per-month price is total micros divided by months, then divided by one million.
            // For example, 23,990,000 micros over 12 months gives about 1,999,166.7 micros, which
            // is about 1.9991667 in currency units.
            float pricePerMonth =
                    (hasPromoToShow ? defaultPromoSku.getPriceAmountMicros() : defaultSku.getPriceAmountMicros()) / (float) months;
            float price = pricePerMonth / 1e6f;
            String priceStr;
            // Monthly offers go through formatDecimal with 2, like the totals; every other period
            // uses the currency NumberFormat.
            if ("P1M".equals(defaultSku.getSubscriptionPeriod())) {
                priceStr = FormatUtils.formatDecimal(price, 2);
            } else {
                priceStr = format.format(price);
            }

            StringHelper.logStrAppend(
                    new StringBuilder().append("bindSkuDetails() monthly price: ").append(pricePerMonth)
                            .append(" -> ").append(price).append(" -> "),
                    priceStr,
                    TAG);

            monthlyPriceTv.setText(priceStr);
            monthlyCurrencyTv.setText(defaultSku.getPriceCurrencyCode());

            // Yearly offers draw the monthly price, currency and per-month label in redColor, and
            // all others use normalColor.
            if ("P1Y".equals(defaultSku.getSubscriptionPeriod())) {
                monthlyPriceTv.setTextColor(redColor);
                monthlyCurrencyTv.setTextColor(redColor);
                perMonthTv.setTextColor(redColor);
            } else {
                monthlyPriceTv.setTextColor(normalColor);
                monthlyCurrencyTv.setTextColor(normalColor);
                perMonthTv.setTextColor(normalColor);
            }
        } else {
            monthlyPriceTv.setVisibility(View.GONE);
            monthlyCurrencyTv.setVisibility(View.GONE);
            perMonthTv.setVisibility(View.GONE);

        }

        AppLogger.logDebug(TAG, "bindSkuDetails() savingStr: " + saving);

        // The promo label and image show for every P1Y offer. The label becomes the limited-time
        // string only when a promo is shown; otherwise it keeps whatever text it already holds.
        if ("P1Y".equals(defaultSku.getSubscriptionPeriod())) {
            promoLabelTv.setVisibility(View.VISIBLE);
            promoIv.setVisibility(View.VISIBLE);
            if (hasPromoToShow) {
                promoLabelTv.setText(R.string.limited_time_offer);

                // Sets the same validity text as the promo branch above; that branch already
                // decided the line's visibility.
                if (!TextUtils.isEmpty(promoEndDate)) {
                    promoInfoTv.setText(itemView.getResources().
                            getString(R.string.offer_valid_until, promoEndDate));
                }
            }
        } else {
            promoLabelTv.setVisibility(View.GONE);
            promoIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Selection only swaps the card background between two drawables; the promo image is left
        // to setChecked.
        if (isSelected) {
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

/*
 * Renders one owned purchase as a block of labelled text rows. bindPurchase reads the type,
 * duration, price, trial and introductory offer from the SkuDetails. It reads the state,
 * acknowledgement, auto-renewal, purchase time and order id from the Purchase. It shows or hides
 * the rows that apply only to subscriptions or to SKUs with a trial. Each labelled row goes
 * through formatLabel, which fills a format string resource using the row view's resources.
 */
package com.valvino.bodydiary.view.premium;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.utils.DateUtils;

import app.offers.SkuCatalog;
import app.support.SubscriptionFormatter;

import java.text.NumberFormat;

/**
 * Represents a view row for a purchased item.
 */
public class PurchasedRowVH {

    @BindView(R.id.purchase_type_tv)
    public TextView typeTv;

    @BindView(R.id.duration_tv)
    public TextView durationTv;

    @BindView(R.id.status_tv)
    public TextView statusTv;

    @BindView(R.id.auto_renewing_tv)
    public TextView autoRenewingTv;

    @BindView(R.id.trial_duration_tv)
    public TextView trialDurationTv;

    @BindView(R.id.introductory_price_tv)
    public TextView introductoryPriceTv;

    @BindView(R.id.introductory_period_tv)
    public TextView introductoryPeriodTv;

    @BindView(R.id.purchase_date_tv)
    public TextView dateTv;

    @BindView(R.id.order_id_tv)
    public TextView orderIdTv;

    @BindView(R.id.price_tv)
    public TextView priceTv;

    public final View itemView;

    public PurchasedRowVH(View view, NumberFormat currencyInstance) {
        itemView = view;
        ButterKnife.bind(this, view);
    }

    public void bindPurchase(SkuDetails skuDetails,
                             @NonNull Purchase purchase) {

        // Only the SUBS type counts as a subscription; any other type, such as INAPP, is shown as
        // a lifetime purchase.
        boolean isSubscription = skuDetails.getType()
                                           .equals(BillingClient.SkuType.SUBS);

        if (isSubscription) {
            typeTv.setText(R.string.subscription);
            durationTv.setText(SubscriptionFormatter
                    .getDurationStr2(itemView.getResources(), skuDetails.getSubscriptionPeriod()));
        } else {
            typeTv.setVisibility(View.GONE);
            durationTv.setText(R.string.lifetime);
        }

        // getPrice is the store's already formatted price with its currency, so it is shown as is.
        priceTv.setText(skuDetails.getPrice());

        Resources resources = itemView.getResources();
        String catalogTag = SkuCatalog.TAG;
        String status;
        // Maps the billing state to a localised word; any state the switch does not list falls
        // back to the unknown string instead of failing.
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                status = resources.getString(R.string.unspecified);
                break;
            case Purchase.PurchaseState.PURCHASED:
                status = resources.getString(R.string.purchased);
                break;
            case Purchase.PurchaseState.PENDING:
                status = resources.getString(R.string.pending);
                break;
            default:
                status = resources.getString(R.string.unknown);
                break;
        }

        int textColorId;

        // Only PURCHASED turns green and gets the acknowledgement suffix, giving the purchased
        // string, then ", ", then the confirmed or waiting string. Pending and unspecified states
        // stay red.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            textColorId = R.color.green_600;
            boolean isAcknowledged = purchase.isAcknowledged();

            int isAcknowledgedMsg = isAcknowledged ?
                    R.string.confirmed :
                    R.string.waiting_for_confirmation;

            status += ", " + itemView.getResources().getString(isAcknowledgedMsg);
        } else {
            textColorId = R.color.red_500;
        }
        // The colour id is resolved through the status view's context first, because setTextColor
        // takes a colour value, not a resource id.
        statusTv.setTextColor(ContextCompat.getColor(statusTv.getContext(), textColorId));
        statusTv.setText(formatLabel(R.string.status_label, status));

        if (isSubscription) {
            autoRenewingTv.setVisibility(View.VISIBLE);
            int autoRenewingMsgId = purchase.isAutoRenewing() ?
                    R.string.yes :
                    R.string.no;
            String autoRenewingStr = itemView.getResources().getString(autoRenewingMsgId);
            String autoRenewing = formatLabel(R.string.auto_renewing_label, autoRenewingStr);
            autoRenewingTv.setText(autoRenewing);
            // While renewing, the row reuses the order id row's colour state list so it matches
            // the neutral rows; otherwise it is drawn in red.
            if (purchase.isAutoRenewing()) {
                autoRenewingTv.setTextColor(orderIdTv.getTextColors());
            } else {
                autoRenewingTv.setTextColor(ContextCompat.getColor(statusTv.getContext(),
                        R.color.red_600));
            }

        } else {
            autoRenewingTv.setVisibility(View.GONE);
        }

        // The trial row depends only on a non-empty free trial period and not on isSubscription; a
        // null or empty period hides it.
        boolean isTrialAvailable = !TextUtils.isEmpty(skuDetails.getFreeTrialPeriod());
        if (!isTrialAvailable) {
            trialDurationTv.setVisibility(View.GONE);
        } else {
            trialDurationTv.setVisibility(View.VISIBLE);
            String durationStr = SubscriptionFormatter.getDurationStr2(
                    itemView.getResources(), skuDetails.getFreeTrialPeriod());
            trialDurationTv.setText(formatLabel(R.string.trial_label, durationStr));
        }

        // The introductory rows need both a subscription and a non-empty introductory price, and
        // the period and price rows are shown or hidden together.
        boolean isIntroAvailable = isSubscription &&
                !TextUtils.isEmpty(skuDetails.getIntroductoryPrice());

        if (!isIntroAvailable) {
            introductoryPeriodTv.setVisibility(View.GONE);
            introductoryPriceTv.setVisibility(View.GONE);
        } else {
            introductoryPeriodTv.setVisibility(View.VISIBLE);
            introductoryPriceTv.setVisibility(View.VISIBLE);
            String introPeriodStr = SubscriptionFormatter.getDurationStr2(
                    itemView.getResources(),
                    skuDetails.getIntroductoryPricePeriod());
            introductoryPeriodTv.setText(formatLabel(R.string.introductory_period_label,
                    introPeriodStr));
            introductoryPriceTv.setText(
                    formatLabel(R.string.introductory_price_label,
                            skuDetails.getIntroductoryPrice()));
        }

        // In the billing library, getPurchaseTime is milliseconds since the epoch; DateUtils turns
        // it into the date text for the label.
        long purchaseTimestamp = purchase.getPurchaseTime();
        String purchaseDateStr = DateUtils.formatTimestamp(purchaseTimestamp);
        dateTv.setText(formatLabel(R.string.purchased_date_label, purchaseDateStr));

        orderIdTv.setText(
                formatLabel(R.string.order_id_label, purchase.getOrderId()));
    }

    @NonNull
    public final String formatLabel(int formatResourceId, String value) {
        return itemView.getResources().getString(formatResourceId, value);
    }
}

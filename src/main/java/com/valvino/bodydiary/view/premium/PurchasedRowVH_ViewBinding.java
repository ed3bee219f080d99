/*
 * Assigns each of the ten TextView fields of a PurchasedRowVH from the given row view. Each id is
 * looked up under the root, checked to be a TextView and stored in its public field.
 * PurchasedRowVH's constructor reaches this class through ButterKnife.bind, which finds it by
 * name.
 */
package com.valvino.bodydiary.view.premium;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class PurchasedRowVH_ViewBinding implements Unbinder {
    public PurchasedRowVH_ViewBinding(PurchasedRowVH purchasedRowVH, View view) {
        // A missing id, or a view of the wrong class, throws at once with the quoted field name in
        // the message, so the layout and these fields must stay in step.
        purchasedRowVH.typeTv = Utils.castView(Utils.findRequiredView(view, R.id.purchase_type_tv, "field 'typeTv'"), R.id.purchase_type_tv, "field 'typeTv'", TextView.class);
        // The duration_tv id is also used by the offer cards, but here it is looked up only within
        // this row's view.
        purchasedRowVH.durationTv = Utils.castView(Utils.findRequiredView(view, R.id.duration_tv, "field 'durationTv'"), R.id.duration_tv, "field 'durationTv'", TextView.class);
        purchasedRowVH.statusTv = Utils.castView(Utils.findRequiredView(view, R.id.status_tv, "field 'statusTv'"), R.id.status_tv, "field 'statusTv'", TextView.class);
        purchasedRowVH.autoRenewingTv = Utils.castView(Utils.findRequiredView(view, R.id.auto_renewing_tv, "field 'autoRenewingTv'"), R.id.auto_renewing_tv, "field 'autoRenewingTv'", TextView.class);
        purchasedRowVH.trialDurationTv = Utils.castView(Utils.findRequiredView(view, R.id.trial_duration_tv, "field 'trialDurationTv'"), R.id.trial_duration_tv, "field 'trialDurationTv'", TextView.class);
        purchasedRowVH.introductoryPriceTv = Utils.castView(Utils.findRequiredView(view, R.id.introductory_price_tv, "field 'introductoryPriceTv'"), R.id.introductory_price_tv, "field 'introductoryPriceTv'", TextView.class);
        purchasedRowVH.introductoryPeriodTv = Utils.castView(Utils.findRequiredView(view, R.id.introductory_period_tv, "field 'introductoryPeriodTv'"), R.id.introductory_period_tv, "field 'introductoryPeriodTv'", TextView.class);
        purchasedRowVH.dateTv = Utils.castView(Utils.findRequiredView(view, R.id.purchase_date_tv, "field 'dateTv'"), R.id.purchase_date_tv, "field 'dateTv'", TextView.class);
        purchasedRowVH.orderIdTv = Utils.castView(Utils.findRequiredView(view, R.id.order_id_tv, "field 'orderIdTv'"), R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
        purchasedRowVH.priceTv = Utils.castView(Utils.findRequiredView(view, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'", TextView.class);
    }

    /**
     * Empty, so unbinding leaves every field pointing at its view.
     */
    public void unbind() {
    }
}

/*
 * Fills a WidgetChangeViewHolder's three text views from its root view and reads its two boolean
 * flags from that view's resources. It throws when an id is missing or a view is not a TextView.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class WidgetChangeViewHolder_ViewBinding implements Unbinder {
    public WidgetChangeViewHolder_ViewBinding(WidgetChangeViewHolder target, View source) {
        target.weightTv = Utils.castView(Utils.findRequiredView(source, R.id.wc_weight_tv, "field 'weightTv'"), R.id.wc_weight_tv, "field 'weightTv'", TextView.class);
        target.bmiTv = Utils.castView(Utils.findRequiredView(source, R.id.wc_bmi_tv, "field 'bmiTv'"), R.id.wc_bmi_tv, "field 'bmiTv'", TextView.class);
        target.fatTv = Utils.castView(Utils.findRequiredView(source, R.id.wc_fat_tv, "field 'fatTv'"), R.id.wc_fat_tv, "field 'fatTv'", TextView.class);
        // The flags use the source view's context, so they follow that context's configuration.
        Resources res = source.getContext().getResources();
        target.isTablet = res.getBoolean(R.bool.is_tablet);
        target.isLandscape = res.getBoolean(R.bool.is_landscape);
    }

    @Override
    public void unbind() {
    }
}

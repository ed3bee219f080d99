/*
 * Fills WidgetBmiViewHolder's value and description text views and its segmented bar from the
 * layout under source. It throws IllegalStateException if any of them is missing or of the wrong
 * type.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

import mobi.gspd.segmentedbarview.SegmentedBarView;

public class WidgetBmiViewHolder_ViewBinding implements Unbinder {

    public WidgetBmiViewHolder_ViewBinding(WidgetBmiViewHolder target, View source) {

        target.valueTv = Utils.castView(Utils.findRequiredView(source, R.id.obf_bmi_value_tv, "field 'valueTv'"), R.id.obf_bmi_value_tv, "field 'valueTv'", TextView.class);
        target.descriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.obf_bmi_description_tv, "field 'descriptionTv'"), R.id.obf_bmi_description_tv, "field 'descriptionTv'", TextView.class);
        target.bmiSegmentedBarView = Utils.castView(Utils.findRequiredView(source, R.id.obf_bmi_bar, "field 'bmiSegmentedBarView'"), R.id.obf_bmi_bar, "field 'bmiSegmentedBarView'", SegmentedBarView.class);

        Context context = source.getContext();
        // ContextCompat.getColor resolves the divider color against the source view's context, so
        // the holder's unhighlighted segments use that context's color.
        target.colorGrey = ContextCompat.getColor(context, R.color.divider);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Fills WidgetFatViewHolder's value and description text views and its segmented bar from the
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

public class WidgetFatViewHolder_ViewBinding implements Unbinder {

    public WidgetFatViewHolder_ViewBinding(WidgetFatViewHolder target, View source) {

        target.valueTv = Utils.castView(Utils.findRequiredView(source, R.id.obf_fat_value_tv, "field 'valueTv'"), R.id.obf_fat_value_tv, "field 'valueTv'", TextView.class);
        target.descriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.obf_fat_description_tv, "field 'descriptionTv'"), R.id.obf_fat_description_tv, "field 'descriptionTv'", TextView.class);
        target.fatSegmentedBarView = Utils.castView(Utils.findRequiredView(source, R.id.obf_fat_bar, "field 'fatSegmentedBarView'"), R.id.obf_fat_bar, "field 'fatSegmentedBarView'", SegmentedBarView.class);

        Context context = source.getContext();
        // Resolved before the holder's constructor calls bindSegments, which paints the
        // unhighlighted segments with this color.
        target.colorGrey = ContextCompat.getColor(context, R.color.divider);
    }

    @Override
    public void unbind() {
    }
}

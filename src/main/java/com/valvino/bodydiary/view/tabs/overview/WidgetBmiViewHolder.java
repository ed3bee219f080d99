/*
 * Holds the BMI card's views and draws its segmented bar with one highlighted segment. onToggle
 * shows or hides the card, and bindSegments replaces the bar's segments.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.ui.common.BooleanListener;

import java.util.ArrayList;

import mobi.gspd.segmentedbarview.Segment;
import mobi.gspd.segmentedbarview.SegmentedBarView;

public class WidgetBmiViewHolder implements BooleanListener {

    @BindView(R.id.obf_bmi_value_tv)
    public TextView valueTv;

    @BindView(R.id.obf_bmi_description_tv)
    public TextView descriptionTv;

    @BindView(R.id.obf_bmi_bar)
    public SegmentedBarView bmiSegmentedBarView;


    @BindColor(R.color.divider)
    public int colorGrey;

    public View rootView;
    public final int highlightColor;
    
    public boolean visible;

    /**
     * highlightColor is a color int supplied by the caller, while colorGrey is filled by
     * ButterKnife.bind.
     */
    public WidgetBmiViewHolder(View rootView, int highlightColor) {
        this.rootView = rootView;
        this.highlightColor = highlightColor;
        ButterKnife.bind(this, rootView);
    }
    
    @Override
    public void onToggle(boolean visible) {
        this.visible = visible;
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds totalSegments unit-wide segments from i to i+1. Only the one at indexToHighlight
     * carries descriptionText and the highlight color; the rest are grey with empty labels. For 4
     * segments and index 2, [0,1] and [1,2] are grey, [2,3] is highlighted and [3,4] is grey. An
     * index outside 0 to totalSegments-1 highlights none, and zero segments gives an empty list.
     */
    public final void bindSegments(int totalSegments, int indexToHighlight, String descriptionText) {
        ArrayList<Segment> segments = new ArrayList<>();
        for (int i = 0; i < totalSegments; i++) {
            Segment segment = null;
            if (i == indexToHighlight) {
                segment = new Segment(i, i + 1, descriptionText, highlightColor);
            } else {
                segment = new Segment(i, i + 1, "", colorGrey);
            }

            segments.add(segment);
        }

        bmiSegmentedBarView.setSegments(segments);
    }
}

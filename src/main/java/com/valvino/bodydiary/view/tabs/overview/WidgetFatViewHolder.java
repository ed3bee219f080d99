/*
 * Shows the latest body fat value, its category text and a six-segment bar with the category
 * highlighted. The constructor binds views, then draws the bar with no highlight. bind3 stores the
 * measurement, turns its fat percentage and gender into a FatCalculator category, and writes the
 * value, the category text and the bar. A null measurement resets the texts to "--" and clears the
 * highlight.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.FatCalculator;
import com.valvino.bodydiary.datasource.model.Measurement;

import app.ui.common.BooleanListener;
import app.log.AppLogger;

import java.util.ArrayList;

import mobi.gspd.segmentedbarview.Segment;
import mobi.gspd.segmentedbarview.SegmentedBarView;

public class WidgetFatViewHolder implements BooleanListener {

	private static final String TAG = "WidgetFatViewHolder";

    @BindView(R.id.obf_fat_value_tv)
    public TextView valueTv;

    @BindView(R.id.obf_fat_description_tv)
    public TextView descriptionTv;

    @BindView(R.id.obf_fat_bar)
    public SegmentedBarView fatSegmentedBarView;


    @BindColor(R.color.divider)
    public int colorGrey;

    public View rootView;
    public final int highlightColor;
	public Measurement measurement;
	/**
	 * Gender must be set before bind, since the fat category depends on it; it starts at 0.
	 */
	public int gender;
    
    public boolean visible;

    public WidgetFatViewHolder(View rootView, int highlightColor) {
        this.rootView = rootView;
        this.highlightColor = highlightColor;
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, since bindSegments uses the bar view and colorGrey; a null
        // category means no segment is highlighted.
        bindSegments(null, null);

    }
    
    @Override
    public void onToggle(boolean visible) {
        this.visible = visible;
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

	public void bind3(Measurement measurement) {
		AppLogger.logDebug(TAG, "bind()");

		this.measurement = measurement;
		if (measurement == null) {
			valueTv.setText("--");
			descriptionTv.setText("--");
			// The description is read back from the TextView so the bar label matches the text
			// just set.
			bindSegments(null, (String) descriptionTv.getText());
		} else {
			FatCalculator.FatCategory fatCategory = FatCalculator.getCategoryForValue(measurement.getFatPerc(), gender);

			valueTv.setText(measurement.getFatAsFormattedString());
			descriptionTv.setText(fatCategory.getStringResId());
			bindSegments(fatCategory, (String) descriptionTv.getText());
		}
	}

	public final void bindSegments(FatCalculator.FatCategory fatCategory, String description) {
		ArrayList<Segment> segments = new ArrayList<>();
		// The category's enum ordinal is its segment index, so categories must be declared in bar
		// order. Ordinal 2 highlights segment [2,3], and an ordinal of 6 or more, like a null
		// category, highlights none.
		int indexToHighlight = (fatCategory == null) ? -1 : fatCategory.ordinal();


		for (int i = 0; i < 6; i++) {
			Segment segment = null;
			if (i == indexToHighlight) {
				segment = new Segment(i, i + 1, description, highlightColor);
			} else {
				segment = new Segment(i, i + 1, "", colorGrey);
			}

			segments.add(segment);
		}

		fatSegmentedBarView.setSegments(segments);
	}
}

/*
 * Binds the ideal-weight screen's toolbar and value view after the base binding, and wires the
 * optional back button to onDiscardClicked.
 */
package com.valvino.bodydiary.view.tabs.tools;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

public class IdealWeightActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {

	public View backButton4;

	public IdealWeightActivity_ViewBinding(final IdealWeightActivity target, View source) {
		super(target, source);

		// Both lookups are required, so the layout must hold the toolbar and ideal_weight_value_tv
		// ids.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.idealWeightTv = Utils.castView(Utils.findRequiredView(source, R.id.ideal_weight_value_tv, "field 'idealWeightTv'"), R.id.ideal_weight_value_tv, "field 'idealWeightTv'", TextView.class);
		View view;
		// back_iv may be absent; in that case no click listener exists and backButton4 stays null.
		view = source.findViewById(R.id.back_iv);
		if (null != view) {
			backButton4 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.onDiscardClicked();
				}
			});
		}
	}
}

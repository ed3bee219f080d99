/*
 * Binds the fat screen's toolbar and two text views on top of the base binding, and wires the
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

public class FatActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {

	public View backButton3;

	public FatActivity_ViewBinding(final FatActivity target, View source) {
		super(target, source);

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// Unlike the toolbar, the two text views use plain findViewById, so a layout without them
		// leaves the fields null instead of failing here.
		target.categoryResultTv = Utils.castView(source.findViewById(R.id.category_result_tv), R.id.category_result_tv, "field 'categoryResultTv'", TextView.class);
		target.fatPercTv = Utils.castView(source.findViewById(R.id.fat_perc_tv), R.id.fat_perc_tv, "field 'fatPercTv'", TextView.class);
		View view;
		// The back view is optional too; backButton3 keeps it only when found.
		view = source.findViewById(R.id.back_iv);
		if (null != view) {
			backButton3 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.onDiscardClicked();
				}
			});
		}
	}
}

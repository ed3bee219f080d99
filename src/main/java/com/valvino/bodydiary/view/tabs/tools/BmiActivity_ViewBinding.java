/*
 * Binds the BMI screen's four views after the base screen's own binding, and wires the optional
 * back button to onDiscardClicked.
 */
package com.valvino.bodydiary.view.tabs.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

public class BmiActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {

	public View backButton2;

	public BmiActivity_ViewBinding(final BmiActivity target, View source) {
		super(target, source);

		// These four use required lookups, so the layout must contain each id.
		target.bmiValueTv = Utils.castView(Utils.findRequiredView(source, R.id.bmi_value_tv, "field 'bmiValueTv'"), R.id.bmi_value_tv, "field 'bmiValueTv'", TextView.class);
		target.bmiPeopleIv = Utils.castView(Utils.findRequiredView(source, R.id.bmi_people_iv, "field 'bmiPeopleIv'"), R.id.bmi_people_iv, "field 'bmiPeopleIv'", ImageView.class);
		target.bmiCategoryTv = Utils.castView(Utils.findRequiredView(source, R.id.bmi_category_tv, "field 'bmiCategoryTv'"), R.id.bmi_category_tv, "field 'bmiCategoryTv'", TextView.class);
		target.moreInfoTv = Utils.castView(Utils.findRequiredView(source, R.id.bmi_more_info, "field 'moreInfoTv'"), R.id.bmi_more_info, "field 'moreInfoTv'", TextView.class);
		View view;
		// back_iv is looked up without the required check; when the layout lacks it, no listener
		// is set and backButton2 stays null.
		view = source.findViewById(R.id.back_iv);
		if (null != view) {
			backButton2 = view;
			// DebouncingOnClickListener ignores clicks that arrive in the same main-thread pass as
			// an accepted one, so a fast double tap calls onDiscardClicked once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.onDiscardClicked();
				}
			});
		}
	}
}

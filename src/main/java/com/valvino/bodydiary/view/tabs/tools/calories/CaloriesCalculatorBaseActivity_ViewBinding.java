/*
 * Binds the back control used by the calorie calculator screens: after the parent binding runs, it
 * attaches a debounced listener that calls onDiscardClicked.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CaloriesCalculatorBaseActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {
    public View backView;

    public CaloriesCalculatorBaseActivity_ViewBinding(CaloriesCalculatorBaseActivity target, View source) {
        super(target, source);

        View view;
        // No field on the target is set. backView is the only reference, and a layout without
        // back_iv throws IllegalStateException.
        backView = view = Utils.findRequiredView(source, R.id.back_iv, "method 'onDiscardClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDiscardClicked();
            }
        });
    }
}

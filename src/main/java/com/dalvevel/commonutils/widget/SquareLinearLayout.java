package com.dalvevel.commonutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // we let the widget to be as big as the width.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured with the width spec, making the layout square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

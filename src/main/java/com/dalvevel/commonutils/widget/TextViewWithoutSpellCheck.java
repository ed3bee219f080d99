/*
 * A text view that always reports suggestions as disabled, so TextView offers no spelling
 * suggestions for its text.
 */
package com.dalvevel.commonutils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWithoutSpellCheck extends AppCompatTextView {
    public TextViewWithoutSpellCheck(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSuggestionsEnabled()
    {
        return false;
    }
}

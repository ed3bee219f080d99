/*
 * Provides two color lookups: a plain color resource read through ContextCompat, and a theme
 * attribute resolved against the context's current theme.
 */
package com.valvino.survey;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ColorHelper {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int resolveColorAttribute(Context context, int attributeResId, int defaultColor) {
        TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references, so data holds the final value; an
        // attribute the theme cannot resolve returns defaultColor instead.
        boolean resolved = context.getTheme().resolveAttribute(attributeResId, typedValue, true);
        return resolved ? typedValue.data : defaultColor;
    }
}

package com.valvino.survey;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Helpers of the survey screens.
 */
public class Utils {

    /**
     * Key naming the screen in its result (the activity class name).
     */
    public static String getKey(Class<?> activityClass) {
        // Fully qualified class name, so screen classes with the same simple name in different
        // packages still get different keys.
        return activityClass.getName();
    }

    /**
     * True when index comes before the last page: lower in left-to-right order, higher in
     * right-to-left order.
     */
    public static boolean isIndexBeforeLastPage(int index, int lastPageIndex, boolean isRtl) {
        // E.g. with lastPageIndex 3, index 2 is before it left to right; right to left, index 4
        // is.
        return isRtl ? index > lastPageIndex : index < lastPageIndex;
    }

    /**
     * Sets the font at typefacePath (in the assets); a null or empty path keeps the view's font.
     */
    public static void setTypeface(TextView textView, String typefacePath, Context context) {
        if (!TextUtils.isEmpty(typefacePath)) {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), typefacePath));
        }
    }
}

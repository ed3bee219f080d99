/*
 * Lists the activity levels. Each level pairs a title, a description and an icon resource with a
 * BMR multiplier, and the IconItem methods resolve those resources against the caller's Context.
 * fromIndex turns a position back into a level and falls back to a default when the position is
 * out of range.
 */
package com.valvino.bodydiary.datasource.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.valvino.bodydiary.R;

import app.about.list.IconItem;
import app.settings.DefaultSettings;

@Keep
public enum ActivityLevel implements IconItem {

    /**
     * NOT_SET shows a double-dash description and has a factor of 1.0, so multiplying by it leaves
     * a value unchanged.
     */
    NOT_SET(R.string.not_set,
            R.string.double_dash,
            R.drawable.ic_very_active_24dp,
            1.0d),
    SEDENTARY(R.string.sedentary,
            R.string.sedentary_description,
            R.drawable.ic_sedentary_24dp,
            1.2d),
    LIGHTLY_ACTIVE(R.string.lightly_active,
            R.string.lightly_active_description,
            R.drawable.ic_lightly_active_24dp,
            1.375d),
    MODERATELY_ACTIVE(R.string.moderately_active,
            R.string.moderately_active_description,
            R.drawable.ic_moderately_active_24dp,
            1.55d),
    VERY_ACTIVE(R.string.very_active,
            R.string.very_active_description,
            R.drawable.ic_very_active_24dp,
            1.725d),
    EXTREMELY_ACTIVE(R.string.extremely_active,
            R.string.extremely_active_description,
            R.drawable.ic_extremely_active_24dp,
            1.9d);

    private final int titleResId;
    private final int descriptionResId;
    private final int iconResId;
    private final double bmrFactor;

    ActivityLevel(@StringRes int titleResId,
                  @StringRes int descriptionResId,
                  @DrawableRes int iconResId,
                  double bmrFactor) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.bmrFactor = bmrFactor;
    }

    /**
     * Maps by declaration order: 0 gives NOT_SET, 2 gives LIGHTLY_ACTIVE and 5 gives
     * EXTREMELY_ACTIVE. Any index below 0, or 6 and above, returns
     * DefaultSettings.defaultActivityLevel instead of throwing. Inserting or reordering constants
     * changes which level a saved index resolves to.
     */
    public static ActivityLevel fromIndex(int index) {
        if ((index >= 0 && index < ActivityLevel.values().length)) {
            return ActivityLevel.values()[index];
        } else {
            return DefaultSettings.defaultActivityLevel;
        }
    }

    /**
     * The multipliers rise with each level, from 1.2 for SEDENTARY to 1.9 for EXTREMELY_ACTIVE.
     * For example, 1500 times 1.55 gives 2325.
     */
    public double getBmrFactor() {
        return bmrFactor;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(descriptionResId);
    }

    /**
     * Resolves the drawable through ContextCompat on every call, against the given context's
     * resources and theme. Nothing is cached in the enum.
     */
    @Override
    public Drawable getImageDrawable(Context context) {
        return ContextCompat.getDrawable(context, iconResId);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(titleResId);
    }
}

/*
 * Lists the features shown on the premium screen. Each entry fixes a title string, a description
 * string, a drawable and a flag saying whether it is premium, and it exposes them only through
 * getters.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

/**
 * Declaration order, not the numeric suffix, sets the values() order: F3 comes before F2, and F11
 * sits between F8 and F9.
 */
@Keep
public enum Feature {
    F1(R.string.prm_feature_1_title, R.string.prm_feature_1_description,
            R.drawable.scale, false),
    F3(R.string.prm_feature_3_title, R.string.prm_feature_3_description,
            R.drawable.body, false),
    F2(R.string.prm_feature_2_title, R.string.prm_feature_2_description,
            R.drawable.calculator, false),
    /**
     * F2_2 reuses F2's title, description and image and differs only in its flag, so the same
     * content exists once with premium false and once with premium true.
     */
    F2_2(R.string.prm_feature_2_title, R.string.prm_feature_2_description,
            R.drawable.calculator, true),
    F4(R.string.prm_feature_4_title, R.string.prm_feature_4_description,
            R.drawable.pictures, true),
    F5(R.string.prm_feature_5_title2, R.string.prm_feature_5_description,
            R.drawable.family, true),
    F6(R.string.prm_feature_6_title, R.string.prm_feature_6_description,
            R.drawable.backup, true),
    F7(R.string.prm_feature_7_title, R.string.prm_feature_7_description,
            R.drawable.sync, true),
    F8(R.string.prm_feature_8_title, R.string.prm_feature_8_description,
            R.drawable.analysis, true),
    F11(R.string.import_excel, R.string.unlock_import_excel_description,
            R.drawable.xls_file, true),
    F9(R.string.prm_feature_9_title, R.string.prm_feature_9_description,
            R.drawable.workspace, true),
    F10(R.string.prm_feature_10_title, R.string.prm_feature_10_description,
            R.drawable.no_ads, true),
    ;

    private final int titleResId;
    private final int descriptionResId;
    private final int imageResId;
    /**
     * This is false only for F1, F3 and F2; every other entry sets it to true.
     */
    private final boolean premium;

    Feature(final int titleResId, final int descriptionResId, final int imageResId, final boolean premium) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.imageResId = imageResId;
        this.premium = premium;
    }

    public int getDescriptionResId() {
        return this.descriptionResId;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public int getTitleResId() {
        return this.titleResId;
    }

    public boolean isPremium() {
        return this.premium;
    }
}

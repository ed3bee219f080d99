/*
 * Catalogue of stored values, each constant pairing a key string with a numeric kind code and
 * optional boolean and int defaults. The four constructors all chain into the last one, so a
 * constant that omits a default gets false or 0. Code outside the enum reads each constant only
 * through the getters, since no setter exists and every field is assigned once in the constructor.
 * @Keep stops the code shrinker from removing or renaming the constants, so their names stay
 * stable at runtime.
 */
package com.valvino.bodydiary.controller.analytics;

import androidx.annotation.Keep;

import app.settings.DefaultSettings;

@Keep
public enum GoogleFormExtra {

    /**
     * Most constants are kind 1 and use the two-argument constructor, so their defaults are false
     * and 0.
     */
    BEFORE_AND_AFTER_SEEN_COUNT(
            "com.valvino.bodydiary.BEFORE_AND_AFTER_SEEN_COUNT",
            1
    ),

    BEFORE_AND_AFTER_SHARED_COUNT(
            "com.valvino.bodydiary.BEFORE_AND_AFTER_SHARED_COUNT",
            1
    ),

    WEIGHT_TRACKER_SEEN_COUNT(
            "com.valvino.bodydiary.WEIGHT_TRACKER_SEEN_COUNT",
            1
    ),

    WEIGHT_TRACKER_SHARED_COUNT(
            "com.valvino.bodydiary.WEIGHT_TRACKER_SHARED_COUNT",
            1
    ),

    EXPORT_TO_EXCEL_COUNT(
            "com.valvino.bodydiary.EXPORT_TO_EXCEL_COUNT",
            1
    ),

    WIDGET_BMI_CLICKED_COUNT(
            "com.valvino.bodydiary.WIDGET_BMI_CLICKED_COUNT",
            1
    ),

    WIDGET_FAT_CLICKED_COUNT(
            "com.valvino.bodydiary.WIDGET_FAT_CLICKED_COUNT",
            1
    ),

    WIDGET_IDEAL_WEIGHT_CLICKED_COUNT(
            "com.valvino.bodydiary.WIDGET_IDEAL_WEIGHT_CLICKED",
            1
    ),

    WIDGET_WEIGHT_CHANGE_CLICKED_COUNT(
            "com.valvino.bodydiary.WIDGET_WEIGHT_CHANGE_CLICKED_COUNT",
            1
    ),

    /**
     * Only this constant uses the (String, int, int) constructor, so it is the only one whose
     * defaultInt is not 0; the value comes from DefaultSettings.defaultViewType.
     */
    LIST_VIEW_TYPE(
            "com.valvino.bodydiary.PREFERRED_VIEW_TYPE",
            1,
            DefaultSettings.defaultViewType
    ),

    /**
     * Kind 2 constants use the (String, int, boolean) constructor; this one and CHART_WITH_WIDGETS
     * default to true, while CHART_WITH_VALUES and HAS_GOAL default to false.
     */
    LIST_WITH_PHOTOS(
            "com.valvino.bodydiary.SHOW_PHOTOS",
            2,
            true
    ),


    CHART_WITH_VALUES(

            "com.valvino.bodydiary.SHOW_CHART_VALUES",
            2,
            false
    ),


    CHART_WITH_WIDGETS(
            "com.valvino.bodydiary.SHOW_WIDGETS",
            2,
            true
    ),

    /**
     * INSTALL_DATE and DAYS_FROM_INSTALL share one key string and differ only in kind, 4 versus 5,
     * so the same stored value is read once as a date and once as a day count.
     */
    INSTALL_DATE(
            "com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN",
            4
    ),

    DAYS_FROM_INSTALL(
            "com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN",
            5
    ),

    JOURNALS_COUNT(
            "com.valvino.bodydiary.TOT_MEASUREMENTS",
            1
    ),

    LAST_JOURNAL_DATE(
            "com.valvino.bodydiary.TIMESTAMP_LAST_MEASUREMENT",
            4
    ),

    TOT_JOURNALS_SINCE_LAST_SURVEY(
            "com.valvino.bodydiary.TOT_MEASUREMENTS_SINCE_LAST_SURVEY",
            1
    ),

    LAST_SURVEY_DATE(
            "com.valvino.bodydiary.TIMESTAMP_LAST_SURVEY",
            4
    ),

    TOT_SURVEY_COMPLETED(
            "com.valvino.bodydiary.SURVEY_COMPLETED_COUNT",
            1
    ),

    HAS_GOAL(
            "com.valvino.bodydiary.WEIGHT_GOAL_SET",
            2,
            false
    ),

    /**
     * Kind 3 constants, such as this one, BMI_CATEGORY, APP_VERSION, SUPPORT_ID and SUPPORT_TYPE,
     * take no default, so both defaults stay false and 0.
     */
    GOAL_NAME(
            "com.valvino.bodydiary.GOAL_NAME",
            3
    ),

    BMI_CATEGORY(
            "com.valvino.bodydiary.LAST_MEASUREMENT_BMI_CATEGORY_NAME",
            3
    ),

    BANNER_IMPRESSION_COUNT(
            "com.valvino.bodydiary.BANNER_IMPRESSION_COUNT",
            1),

    BANNERS_CLICKED_COUNT(
            "com.valvino.bodydiary.BANNER_CLICKED_COUNT",
            1
    ),

    INTERSTITIAL_IMPRESSION_COUNT(
            "com.valvino.bodydiary.INTERSTITIAL_IMPRESSION_COUNT",
            1
    ),

    INTERSTITIAL_CLICKED_COUNT(
            "com.valvino.bodydiary.INTERSTITIAL_CLICKED_COUNT",
            1
    ),

    VIDEO_REWARDED_IMPRESSION_COUNT(
            "com.valvino.bodydiary.REWARDED_IMPRESSION_COUNT",
            1
    ),

    VIDEO_REWARDED_COUNT(
            "com.valvino.bodydiary.REWARDED_COUNT",
            1
    ),

    APP_VERSION(
            "com.valvino.bodydiary.APP_VERSION",
            3
    ),

    SUPPORT_ID(
            "com.valvino.bodydiary.SUPPORT_ID",
            3
    ),

    WIDGET_CALORIES_CLICKED_COUNT(
            "com.valvino.bodydiary.WIDGET_CALORIES_CLICKED_COUNT",
            1
    ),

    BMR_CLICKED_COUNT(
            "com.valvino.bodydiary.BMR_CLICKED_COUNT",
            1
    ),

    TDEE_CLICKED_COUNT(
            "com.valvino.bodydiary.TDEE_CLICKED_COUNT",
            1
    ),

    MACRO_CLICKED_COUNT(
            "com.valvino.bodydiary.MACRO_CLICKED_COUNT",
            1
    ),

    MACRO_CALC_START_COUNT(
            "com.valvino.bodydiary.MACRO_CALC_START_COUNT",
            1
    ),

    MACRO_CALC_END_COUNT(
            "com.valvino.bodydiary.MACRO_CALC_END_COUNT",
            1
    ),

    SUPPORT_TYPE("com.valvino.bodydiary.SUPPORT_TYPE", 3),
    /**
     * This semicolon ends the constant list, which the field and constructor declarations below
     * need.
     */
    ;

    /**
     * Every constant not built with a boolean argument gets false here.
     */
    private final boolean defaultBoolean;
    private final int defaultInt;
    /**
     * Never reassigned after the constructor even though it is not final, so each constant keeps
     * one key for the life of the process.
     */
    private String prefKey;

    // Kind of the stored value: 1 count, 2 flag, 3 text, 4 date, 5 days since the stored date
    private int type;

    /**
     * Delegates with false and 0, the same defaults a constant gets when it passes no extras.
     */
    GoogleFormExtra(String prefKey, int type) {
        this(prefKey, type, false, 0);
    }

    GoogleFormExtra(String prefKey, int type, boolean defaultBoolean) {
        this(prefKey, type, defaultBoolean, 0);
    }

    GoogleFormExtra(String prefKey, int type, int defaultInt) {
        this(prefKey, type, false, defaultInt);
    }

    /**
     * All other constructors end here, so this is the only place the four fields are set.
     */
    GoogleFormExtra(String prefKey, int type, boolean defaultBoolean, int defaultInt) {
        this.prefKey = prefKey;
        this.type = type;
        this.defaultBoolean = defaultBoolean;
        this.defaultInt = defaultInt;
    }

    public boolean getDefaultBoolean() {
        return defaultBoolean;
    }

    public int getDefaultInt() {
        return defaultInt;
    }

    public String getPrefKey() {
        return prefKey;
    }

    /**
     * Returns one of the kind codes 1 to 5 described above the field.
     */
    public int getType() {
        return type;
    }
}

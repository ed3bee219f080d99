/*
 * Lists the app's feature actions and turns an integer back into an action by its declaration
 * position.
 */
package com.valvino.bodydiary;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Actions that the app at some features can make use of it.
 */
@Keep
public enum AppAction {
    SHOW_CREATE_EXCEL_FEATURE,
    SHOW_PIC_COMPARISON_FEATURE,
    SHOW_WEIGHT_TRACKER_FEATURE,
    ACTION_OPEN_GOOGLE_PLAY_APP_PAGE,
    ACTION_SHOW_RATING_SURVEY,
    ACTION_SEND_RATING_YES_NO,
    ACTION_SEND_RATING_NO_NO,
    SET_REMINDER,
    RESUME_ADD_WEIGHT,
    SHOW_IN_REVIEW,
    SHOW_INBOX,
    SHOW_SUGGESTIONS_PAGE,
    SHOW_POINTS_OF_MEASUREMENTS,
    SHOW_SETTINGS_PAGE,
    SHOW_NEW_USER_PROMO;

    @Nullable
    public static AppAction fromValue(int appActionValue) {
        // The upper bound relies on SHOW_NEW_USER_PROMO being declared last; e.g. 0 gives
        // SHOW_CREATE_EXCEL_FEATURE, 14 gives SHOW_NEW_USER_PROMO, and 15 or -1 give null.
        if (appActionValue >= 0 && appActionValue <= AppAction.SHOW_NEW_USER_PROMO.ordinal()) {
            // Reordering the constants changes which number maps to which action.
            return AppAction.values()[appActionValue];
        } else {
            return null;
        }
    }

    public static final String EXTRA_APP_ACTION = "EXTRA_APP_ACTION";
}

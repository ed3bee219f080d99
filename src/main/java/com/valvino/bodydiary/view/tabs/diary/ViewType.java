package com.valvino.bodydiary.view.tabs.diary;

import androidx.annotation.Keep;

/**
 * All options for how the diary view should look like
 */
@Keep
public enum ViewType {
    COMPACT,
    WITH_NOTE,
    WITH_ANALYSIS,
    FULL
}

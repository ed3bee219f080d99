/*
 * Contract for FAQ entries: question and answer resources, a link and an expandable flag.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

@Keep
public interface FAQ {
    int getAnswerResId();

    int getQuestionResId();

    String getWebLink();
    boolean isExpandable();
}

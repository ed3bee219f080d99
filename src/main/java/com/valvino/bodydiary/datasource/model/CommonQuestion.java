/*
 * Lists four frequently asked questions as FAQ entries. Each entry pairs a question and an answer
 * string resource with an expandable flag, and all four flags are true.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

@Keep
public enum CommonQuestion implements FAQ {

    PRM_2(R.string.prm_question_2,
            R.string.prm_answer_2,
            true
    ),
    PRM_3(R.string.prm_question_3,
            R.string.prm_answer_3,
            true
    ),
    PRM_4(R.string.prm_question_4,
            R.string.prm_answer_4,
            true
    ),
    PRM_5(R.string.prm_question_5,
            R.string.prm_answer_5,
            true
    );

    private final int questionResId;
    private final int answerResId;
    /**
     * This field is not final, but only the constructor assigns it.
     */
    private boolean isExpandable;

    CommonQuestion(int questionResId, int answerResId, boolean isExpandable) {
        this.questionResId = questionResId;
        this.answerResId = answerResId;
        this.isExpandable = isExpandable;
    }

    @Override
    public int getAnswerResId() {
        return answerResId;
    }

    @Override
    public int getQuestionResId() {
        return questionResId;
    }

    @Override
    public String getWebLink() {
        // No constant has a web link, so callers always get null here and must handle it.
        return null;
    }

    @Override
    public boolean isExpandable() {
        return isExpandable;
    }
}

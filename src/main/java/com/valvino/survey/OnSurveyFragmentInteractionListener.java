package com.valvino.survey;

/**
 * Callbacks a survey page uses to record answers and move through questions, addressed by page and
 * option index.
 */
public interface OnSurveyFragmentInteractionListener {

    /**
     * Use to check some option in a multiple choice question,
     *
     * @param pageIndex    the question id
     */
    void setAnswer(int pageIndex, int optionIndex);

    /**
     * Use to tell certain combination of selected options (Ex: single or multiple choices)
     * Called when you select or unselected a option
     *
     * @param pageIndex    the question id
     */
    void checkOption(int pageIndex, int optionIndex);

    /**
     * Use to remove a combination of options when you check
     * they have to be removed. Ex: When you go from a open answer to single choice.
     *
     * @param pageIndex    the question id
     */
    void removeAnswer(int pageIndex, int optionIndex);

    /**
     * Use to save the answer of an open question
     *
     * @param pageIndex    the question id
     */
    void setAnswer(int pageIndex, String editable);

    /**
     * Use to save the answer of an open answer inside on option
     */
    void setAnswer(int pageIndex, int optionIndex, String string);

    /**
     * Use to get a certain question
     */
    Question getQuestion(int index);

    /**
     * Move forward to the next question
     */
    void nextQuestion();
}

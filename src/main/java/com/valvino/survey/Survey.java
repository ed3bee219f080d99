/*
 * Holds one survey's texts, settings and questions, plus an answer for each question that callers
 * fill in by question index. init() builds the answers from the questions: choice questions get an
 * all-false option array and contact-info answers share the question's contact list. After that,
 * the check, uncheck and setAnswer methods change those answers in place. The type predicates
 * compare each question's numeric type code with fixed values and decide which answer fields init
 * prepares.
 */
package com.valvino.survey;

import java.util.Arrays;

/**
 * Pojo class to wrap all the informations about a single Survey
 */
public class Survey {
    /**
     * The intro type is final and set only in the constructor; these are the values it is compared
     * against.
     */
    public static final int INTRO_TYPE_SCREEN = 0;
    public static final int INTRO_TYPE_POP_UP = 1;
    public static final int ONLY_POP_UP = 2;

    private static final String TAG = "Survey";

    private String id;
    private int version;
    private final int introType;
    private String introTitle;
    private String introMsg;
    private String introBtn;
    private String introUrl;
    private String introCancel;

    private boolean dontShowProgressOnFirstPage;
    private boolean uploadAlsoNotCompletedOnes;

    private String progressFormEntryId;

    private String prevTxt;
    private String nextTxt;
    private String doneTxt;

    private String thanksTitle;
    private String thanksMsg;
    private String thanksBtnTxt;

    private String errorMissingAnswerTxt;

    private Question[] questions;

    // One per question, built from questions[] in init()
    private Answer[] answers;

    private IdNamePair[] extras;

    public Survey(String id, int version, int introType, String introTitle, String introMsg,
                  String introBtn, String introUrl, String introCancel,
                  boolean dontShowProgressOnFirstPage, boolean uploadAlsoNotCompletedOnes,
                  String progressFormEntryId,
                  String prevTxt, String nextTxt, String doneTxt, String thanksTitle,
                  String thanksMsg, String thanksBtnTxt, String errorMissingAnswerTxt,
                  Question[] questions, Answer[] answers, IdNamePair[] extras) {

        this.id = id;
        this.version = version;
        this.introType = introType;
        this.introTitle = introTitle;
        this.introMsg = introMsg;
        this.introBtn = introBtn;
        this.introUrl = introUrl;
        this.introCancel = introCancel;
        this.dontShowProgressOnFirstPage = dontShowProgressOnFirstPage;
        this.uploadAlsoNotCompletedOnes = uploadAlsoNotCompletedOnes;
        this.progressFormEntryId = progressFormEntryId;
        this.prevTxt = prevTxt;
        this.nextTxt = nextTxt;
        this.doneTxt = doneTxt;
        this.thanksTitle = thanksTitle;
        this.thanksMsg = thanksMsg;
        this.thanksBtnTxt = thanksBtnTxt;
        this.errorMissingAnswerTxt = errorMissingAnswerTxt;
        this.questions = questions;
        this.answers = answers;
        this.extras = extras;
    }

    /**
     * Sets only the slot at indexToSelect to true. For example (1, 3) gives [false, true, false].
     * init passes -1, which matches no slot, so every option starts unchecked.
     */
    private boolean[] initOptionsWithSelection(int indexToSelect, int length) {
        boolean[] options = new boolean[length];
        for (int i = 0; i < options.length; i++) {
            options[i] = i == indexToSelect;
        }
        return options;
    }

    /**
     * The answer's options array must exist, and init creates it only for single- or
     * multiple-choice questions. Other options are not cleared here.
     */
    public void checkOption(int questionIndex, int choiceIndex) {
        answers[questionIndex].options[choiceIndex] = true;
    }

    /**
     * Returns the same field as isDontShowProgressOnFirstPage.
     */
    public boolean dontShowProgressOnFirstPage() {
        return dontShowProgressOnFirstPage;
    }

    public Answer getAnswer(int questionIndex) {
        return answers[questionIndex];
    }

    /**
     * Returns the internal array itself, so writes through it change this survey's answers.
     */
    public Answer[] getAnswers() {
        return answers;
    }

    /**
     * Returns the answer's live options array, so writes to it go straight into the answer.
     */
    public boolean[] getChoices(int questionIndex) {
        return getAnswer(questionIndex).options;
    }

    /**
     * Counts the options defined on the question, which init uses to size the answer's array.
     */
    public int getChoicesCount(int questionIndex) {
        return getQuestion(questionIndex).options.length;
    }

    /**
     * After init, a contact-info answer holds this same array, so values set through
     * setAnswer(int, int, String) also appear here.
     */
    public ContactInfo[] getContactInfoList(int questionIndex) {
        return questions[questionIndex].contactInfoList;
    }

    public String getDoneTxt() {
        return doneTxt;
    }

    public String getErrorMissingAnswerTxt() {
        return errorMissingAnswerTxt;
    }

    public IdNamePair[] getExtras() {
        return extras;
    }

    public String getId() {
        return id;
    }

    public String getIntroBtn() {
        return introBtn;
    }

    public String getIntroCancel() {
        return introCancel;
    }

    public String getIntroMsg() {
        return introMsg;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public int getIntroType() {
        return introType;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public String getNextTxt() {
        return nextTxt;
    }

    public String getPrevTxt() {
        return prevTxt;
    }

    public String getProgressFormEntryId() {
        return progressFormEntryId;
    }

    public Question getQuestion(int questionIndex) {
        return questions[questionIndex];
    }

    public int getQuestionType(int questionIndex) {
        return getQuestion(questionIndex).type;
    }

    public Question[] getQuestions() {
        return questions;
    }

    public String getThanksBtnTxt() {
        return thanksBtnTxt;
    }

    public String getThanksMsg() {
        return thanksMsg;
    }

    public String getThanksTitle() {
        return thanksTitle;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Replaces any answers given to the constructor. With null questions it returns early and
     * leaves the answers as they were. For example, with three questions where the second is
     * single-choice with 4 options, answers[1].options becomes four false values.
     */
    public void init() {
        if (questions == null) {
            return;
        }

        answers = new Answer[questions.length];

        for (int i = 0; i < questions.length; i++) {
            answers[i] = new Answer(questions[i].type, questions[i].isOptional);
            if (hasChoices(i)) {
                answers[i].options = initOptionsWithSelection(-1, getChoicesCount(i));
            }

            if (isContactInfo(i)) {
                // The array is shared, not copied, so the question and its answer see the same
                // contact entries.
                answers[i].contactInfoList = questions[i].contactInfoList;
            }
        }
    }

    public boolean isAnswerComplete(int questionIndex) {
        return getAnswer(questionIndex).isComplete();
    }

    public boolean isContactInfo(int questionIndex) {
        return getQuestionType(questionIndex) == 6;
    }

    public boolean isDontShowProgressOnFirstPage() {
        return dontShowProgressOnFirstPage;
    }

    /**
     * Two type codes count as multiple choice. Together with isSingleChoice, they are the types
     * for which init allocates an options array.
     */
    public boolean isMultipleChoices(int questionIndex) {
        return getQuestionType(questionIndex) == 3 ||
                getQuestionType(
                questionIndex) == 7;
    }

    /**
     * Reads the type field directly, which gives the same value as getQuestionType.
     */
    public boolean isOpenAnswer(int questionIndex) {
        return getQuestion(questionIndex).type == 1;
    }

    public boolean isRating(int questionIndex) {
        return getQuestionType(questionIndex) == 5;
    }

    public boolean isSingleChoice(int questionIndex) {
        return getQuestionType(questionIndex) == 2 ||
                getQuestionType(
                questionIndex) == 4;
    }

    public boolean isUploadAlsoNotCompletedOnes() {
        return uploadAlsoNotCompletedOnes;
    }

    private boolean hasChoices(int questionIndex) {
        return isSingleChoice(questionIndex) || isMultipleChoices(questionIndex);
    }

    /**
     * The setAnswer overloads are picked by argument types: a String sets the open answer, an int
     * sets the numeric value, and (int, int, String) sets one contact entry.
     */
    public void setAnswer(int questionIndex, String editableAnswer) {
        answers[questionIndex].openAnswer = editableAnswer;
    }

    public void setAnswer(int questionIndex, int optionIndexRating) {
        answers[questionIndex].numericValue = optionIndexRating;
    }

    /**
     * The answer's contactInfoList must be non-null, which init ensures only for contact-info
     * questions, and indexList must be within it.
     */
    public void setAnswer(int questionIndex, int indexList, String contactDetails) {
        answers[questionIndex].contactInfoList[indexList].setValue(contactDetails);
    }

    /**
     * Returns 0 when questions is null, so callers can test size before using index-based getters.
     */
    public int size() {
        return questions != null ? questions.length : 0;
    }

    /**
     * Extras are not included in this text.
     */
    @Override
    public String toString() {
        return "Survey{" +
                "\nid=" + id +
                ",\nversion='" + version + '\'' +
                ",\nintroType='" + introType + '\'' +
                ",\nintroTitle='" + introTitle + '\'' +
                ",\nintroMsg='" + introMsg + '\'' +
                ",\nintroBtn='" + introBtn + '\'' +
                ",\nintroUrl='" + introUrl + '\'' +
                ",\nintroCancel='" + introCancel + '\'' +
                ",\ndontShowProgressOnFirstPage='" + dontShowProgressOnFirstPage + '\'' +
                ",\nuploadAlsoNotCompletedOnes='" + uploadAlsoNotCompletedOnes + '\'' +
                ",\nprogressFormEntryId='" + progressFormEntryId + '\'' +
                ",\nprevTxt='" + prevTxt + '\'' +
                ",\nnextTxt='" + nextTxt + '\'' +
                ",\ndoneTxt='" + doneTxt + '\'' +
                ",\nthanksTitle='" + thanksTitle + '\'' +
                ",\nthanksMsg='" + thanksMsg + '\'' +
                ",\nthanksBtnTxt='" + thanksBtnTxt + '\'' +
                ",\nerrorMissingAnswerTxt='" + errorMissingAnswerTxt + '\'' +
                ",\nquestions=" + Arrays.toString(questions) +
                ",\nanswers=" + Arrays.toString(answers) +
                '}';
    }

    /**
     * Mirrors checkOption. Neither method clears other options, so a caller that wants only one
     * selection must uncheck the others.
     */
    public void uncheckOption(int questionIndex, int choiceIndex) {
        answers[questionIndex].options[choiceIndex] = false;
    }

}

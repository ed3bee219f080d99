/*
 * Hosts a paged survey. The static startSurvey methods launch it for a result, passing the
 * background colour and an immediate-termination flag as extras. configuration() builds the page
 * list from the inherited survey model: an optional intro page, one fragment page per question,
 * and an optional thanks page. It also records whether an intro page exists, and getQuestionIndex
 * uses that to turn pager positions into question indices. Question fragments call back through
 * the listener methods to store answers, and canScrollToNextPage validates the current question
 * before the pager may advance.
 */
package com.valvino.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.log.AppLogger;

public class SurveyActivity extends BaseActivity implements OnSurveyFragmentInteractionListener, OnWelcomeScreenPageChangeListener {

    private static final String TAG = SurveyActivity.class.getSimpleName();
    /**
     * Written only by configuration() and false until it runs; getQuestionIndex relies on it to
     * offset pager positions, so it must match the pages actually added.
     */
    private boolean hasIntroPage;

    /**
     * Returning the current question index. Negative number if it is not a question (intro,outro,etc)
     */
    private int getQuestionIndex() {
        // With no pager this returns -1, which callers treat as a non-question page through their
        // >= 0 checks.
        if (viewPager != null) {
            int currentPosition = viewPager.getCurrentItem();
            // Example: with an intro page, position 0 gives -1 and position 1 gives question 0.
            // Without one, position equals the question index. On the trailing thanks page the
            // result equals survey.size(), so callers bound it themselves.
            if (hasIntroPage) {
                //We do this because we would need the one relative to the questions and not the pages
                currentPosition--;
            }
            //And the last page is thank you. So there no need to take it into account as it is NOT a question

            AppLogger.logDebug(TAG, "getQuestionIndex() " + currentPosition);
            return currentPosition;
        } else {
            return -1;
        }

    }

    /**
     * Helper method to hide the keyboard
     */
    private void hideSoftKeyboard() {
        AppLogger.logDebug(TAG, "hideSoftKeyboard()");
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = this.getCurrentFocus();
        // getCurrentFocus() returns null when nothing has focus; a throwaway View gives the call
        // below something to read a window token from instead of throwing a NullPointerException.
        if (currentFocusedView == null) {
            currentFocusedView = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Checks if the next question is open answer or not
     */
    private boolean nextQuestionRequiresKeyboard(int currentQuestionIndex) {
        // Example: at question 2 this checks question 3. At the last question the position equals
        // size(), so it returns false and the caller hides the keyboard.
        int position = currentQuestionIndex + 1; //we take next position (see getQuestionIndex()))
        return position < survey.size() && survey.isOpenAnswer(position);

    }

    /**
     * Convenience overload that never terminates immediately.
     */
    public static void startSurvey(Activity activity, int bgColorInt, int requestCode) {
        startSurvey(activity, bgColorInt, requestCode, false);
    }


    /**
     * The result comes back to the caller's onActivityResult under requestCode.
     */
    public static void startSurvey(Activity activity, int bgColorInt, int requestCode, boolean terminateImmediately) {
        Intent intent = new Intent(activity, SurveyActivity.class);
        intent.putExtra("ARG_BG_COLOR_INT", bgColorInt);
        intent.putExtra("ARG_TERMINATE_IMMEDIATELY", terminateImmediately);
        activity.startActivityForResult(intent, requestCode);
    }


    //region OnSurveyFragmentInteractionListener
    @Override
    public void setup(SurveyConfiguration configuration) {

    }

    @Override
    public boolean canScrollToNextPage() {
        // Three exclusive branches: contact-info validation, a completeness check for other
        // questions, and otherwise the base class's own check. Only the first and third can hide
        // the keyboard.
        boolean canScrollToNextPage = true;
        int questionIndex = getQuestionIndex();
        //region CONTACT INFO
        if (questionIndex >= 0 && survey.isContactInfo(questionIndex)) {
            //A contact info without error message is not validated at all.
            //Otherwise a required field is checked by its type: not empty, e-mail pattern or phone number.
            //The first invalid field shows its error message and stops the scrolling.

            AppLogger.logDebug(TAG, "canScrollToNextPage() questionIndex: " + questionIndex + " isContactInfo");
            // Field values come from the answer, but the error text for field i comes from the
            // survey's contact info list at the same index, so both arrays must line up.
            Answer currentAnsClone = survey.getAnswer(questionIndex);
            for (int i = 0; i < currentAnsClone.contactInfoList.length; i++) {
                String errorTxt = survey.getContactInfoList(questionIndex)[i].getErrorTxt();
                if (errorTxt == null) {
                    AppLogger.logAtLevel(Log.DEBUG, TAG, "ERROR MSG is null for this contactInfo, therefore we allow empty value and validation is skipped");
                } else {
                    ContactInfo contactInfo = currentAnsClone.contactInfoList[i];
                    if (!contactInfo.isOptional()) {
                        // A null value counts as empty, and trimming makes a whitespace-only entry
                        // fail every required check below.
                        String value = contactInfo.getValue() == null ? "" : contactInfo.getValue().trim();
                        // Types 1 and 4 only need a non-blank value, type 2 must match the Android
                        // e-mail pattern, and type 3 gets the phone checks. Any other type passes
                        // unchecked.
                        switch (contactInfo.getType()) {
                            case 1:
                            case 4:
                                if (value.length() == 0) {
                                    Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                                break;
                            case 2:
                                if (value.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                                    Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                                break;
                            case 3:

                                // A value can match the phone pattern and still be rejected: an
                                // emergency number fails, and so does any value shorter than 6
                                // characters, so "12345" is refused.
                                if (value.length() == 0 || !Patterns.PHONE.matcher(value).matches() || //first we check the regex pattern
                                        PhoneNumberUtils.isEmergencyNumber(value) || //then we check for the universal emergency number
                                        PhoneNumberUtils.isLocalEmergencyNumber(this,value) || //then we check for the local emergency number
                                        value.length() < 6) {
                                    Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                                break;
                        }
                    }
                }
            }

            // Even when every field passes, the base class can still veto the scroll.
            canScrollToNextPage = canScrollToNextPage && super.canScrollToNextPage();

            if (canScrollToNextPage) {
                // The keyboard stays up only when the next question is an open answer.
                if (!nextQuestionRequiresKeyboard(questionIndex)) {
                    AppLogger.logDebug(TAG, "canScrollToNextPage() hideSoftKeyboard position: " + viewPager.getCurrentItem() + "questionIndex: " + questionIndex);
                    hideSoftKeyboard();
                }
            }
        }

        //endregion
        //region MANDATORY INPUT CHECK
        else if (questionIndex >= 0 && !survey.isAnswerComplete(questionIndex)) {
            // Uses the survey-wide missing-answer message rather than a per-question one.
            canScrollToNextPage = false;
            Toast.makeText(this, survey.getErrorMissingAnswerTxt(), Toast.LENGTH_SHORT).show();
        }
        //endregion
        //let us check if the parent activity has something to check preventing page scrolling
        else if (super.canScrollToNextPage()) {
            // Also reached on the intro page (index -1), where nextQuestionRequiresKeyboard(-1)
            // looks at question 0.
            if (!nextQuestionRequiresKeyboard(questionIndex)) {
                AppLogger.logDebug(TAG, "canScrollToNextPage() hideSoftKeyboard position: " + viewPager.getCurrentItem() + ", questionIndex: " + questionIndex);
                hideSoftKeyboard();
            }
        } else {
            canScrollToNextPage = false;
        }
        return canScrollToNextPage;
    }

    @Override
    public void checkOption(int questionIndex, int optionIndex) {
        // The option is stored before navigation, so a single-choice answer is recorded before the
        // pager moves on.
        survey.checkOption(questionIndex, optionIndex);
        //SINGLE
        if (survey.isSingleChoice(questionIndex)) {
            //we have no option but going directly to the next question
            nextQuestion();
        }
    }

    @Override
    public Question getQuestion(int questionIndex) {
        return survey.getQuestion(questionIndex);
    }

    @Override
    public String getSurveyId() {
        // Returns an empty id while no survey model is present.
        return survey != null ? survey.getId() : "";
    }

    @Override
    public void nextQuestion() {
        scrollToNextPage();
    }

    @Override
    public void removeAnswer(int questionIndex, int optionIndex) {
        survey.uncheckOption(questionIndex, optionIndex);
    }

    @Override
    public void setAnswer(int questionIndex, String answer) {
        survey.setAnswer(questionIndex, answer);
    }

    @Override
    public void setAnswer(int questionIndex, int optionIndex, String text) {
        survey.setAnswer(questionIndex, optionIndex, text);
    }

    @Override
    public void setAnswer(int questionIndex, int oldOptionIndex) {
        survey.setAnswer(questionIndex, oldOptionIndex);
    }

    /**
     * Helper method to show the keyboard
     */
    public void showSoftKeyboard() {
        AppLogger.logDebug(TAG, "showSoftKeyboard()");
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state instead of forcing it open, so calling it while
        // the keyboard is already visible hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Basically hiding the keyboard before putting the survey away
     */
    @Override
    public void terminateSurvey(boolean immediately) {
        int questionIndex = getQuestionIndex();
        // The upper bound keeps the thanks-page position, whose index equals size(), away from
        // isOpenAnswer.
        if(questionIndex > 0 && questionIndex < survey.size()) {
            if (survey.isOpenAnswer(questionIndex)) {
                hideSoftKeyboard();
            }
        }
        super.terminateSurvey(immediately);
    }

    //endregion

    @Override
    public SurveyConfiguration configuration() {

        // Defaults shared by every intro type; the intro-button block below can replace the bottom
        // layout set here.
        SurveyConfiguration.Builder surveyConfigBuilder = new SurveyConfiguration.Builder(this)
                .defaultBackgroundColor(new BackgroundColor(colorInt))
                .bottomLayout(SurveyConfiguration.BottomLayout.STANDARD)
                .animateButtons(true)
                .showSkipButtonOnlyOnFirstPage(true)
                .backButtonNavigatesPages(true)
                .showNextButton(true)
                .dontShowProgressOnFirstPage(survey.dontShowProgressOnFirstPage())
                .exitAnimation(R.anim.fade_out)
                .swipeToDismiss(false); //we do not allow dismiss

        // Intro type 1 adds no intro page and, through the check further down, no trailing thanks
        // page. If the last question has confirm-button text, that text becomes a custom action on
        // the last page.
        if (survey.getIntroType() == 1) {
            hasIntroPage = false;
            surveyConfigBuilder
                    .canSkip(true)
                    .useCustomDoneButton(false).setShowCustomNextButtonOnFirstPage(false);

            String lastQuestionConfirmBtnTxt = survey.getQuestion(survey.getQuestions().length - 1).confirmBtn;
            if (!TextUtils.isEmpty(lastQuestionConfirmBtnTxt)) {
                surveyConfigBuilder.setHasCustomActionOnLastPage(true).setCustomActionTxt(lastQuestionConfirmBtnTxt);
            }

        } else if (!TextUtils.isEmpty(survey.getIntroTitle()) || !TextUtils.isEmpty(survey.getIntroMsg())) {
            // An intro page is added only when the intro title or message is non-empty; otherwise
            // skipping is disabled.
            hasIntroPage = true;
            surveyConfigBuilder.page(new BasicPage(R.drawable.opinion, survey.getIntroTitle(), survey.getIntroMsg()));
            surveyConfigBuilder.canSkip(true);
        } else {
            hasIntroPage = false;
            surveyConfigBuilder.canSkip(false);
        }

        // Must agree with whether an intro BasicPage was added above, because getQuestionIndex
        // subtracts one on that basis.
        surveyConfigBuilder.hasIntroPage(hasIntroPage);

        // A custom intro button replaces the standard bottom layout, and on the first page that
        // button takes the place of the next button.
        if (survey.getIntroType() != 1) {
            if (!TextUtils.isEmpty(survey.getIntroBtn())) {
                surveyConfigBuilder.bottomLayout(SurveyConfiguration.BottomLayout.CUSTOM_BUTTON_AND_TEXT_PROGRESS)
                .dontShowNextButtonOnFirstPage(true)
                .setShowCustomNextButtonOnFirstPage(true);
            }
        }

        // Sets the builder's thank-you flag from the thanks texts. The thanks BasicPage itself is
        // appended further down based on the intro type, not on this flag.
        if (!TextUtils.isEmpty(survey.getThanksTitle()) || !TextUtils.isEmpty(survey.getThanksMsg())) {
            surveyConfigBuilder.hasThankYouPage(true);
            if (!TextUtils.isEmpty(survey.getDoneTxt())) {
                surveyConfigBuilder.setDoneButtonTxt(survey.getDoneTxt());
            }
        } else  {
            surveyConfigBuilder.hasThankYouPage(false);
        }


        for (int i = 0; i < survey.size(); i++) {

            // Copying i into a final local gives each anonymous page its own question index; the
            // fragment is only created when the pager asks for it.
            final int idx = i;
            surveyConfigBuilder.page(new FragmentWelcomePage() {
                @Override
                public Fragment fragment() {
                    return SurveyFragment.newInstance(idx);
                }
            });
        }

        if (survey.getIntroType() != 1) {
            // Appending this after the question pages gives the order intro, questions, thanks,
            // which is the order getQuestionIndex assumes.
            surveyConfigBuilder.page(new BasicPage(R.drawable.heart_white, survey.getThanksTitle(), survey.getThanksMsg()));
        }

        return surveyConfigBuilder.build();
    }

    //region OnWelcomeScreenPageChangeListener methods (similar to ViewPage.OnPageChangeListener)

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    //endregion

    @Override
    public String getSurveyName() {
        // The name comes from the SurveyManager singleton, not from the activity's survey model.
        return SurveyManager.getInstance().getSurveyName();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}

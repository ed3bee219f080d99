/*
 * Holds the calculator's views, passed once to the constructor, and plays each group in as one
 * AnimatorSet whose ObjectAnimators come from ViewAnimations and run one after another. Two flags
 * make the step 2 and result animations run only once: stepTwoShowing is cleared only by
 * showStartButton(true), and resultShowing only by hideResults, which showStartButton(true) also
 * calls. The expected order is showStartButton(true) to reset, then onStartBtnClicked,
 * onWeightGoalChanged and onRatioChanged; refreshGoalViews and animateNextStep can be called once
 * the views are in.
 */
package app.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.ViewGroup;

import app.core.ViewAnimations;
import app.log.AppLogger;

/**
 * Brings the steps of the calories calculator in one after another: the start button gives way to
 * step 1 (weight goal), a chosen goal brings step 2 (diet and macro ratio), a complete ratio brings
 * the results, and for users who are not premium the warning with the go-premium button.
 * Each group's first listener hides the rest of its group until their own animations start.
 */
public class AnimatedViewHolder {

    public static final String TAG = AnimatedViewHolder.class.getSimpleName();

    /**
     * animateNextStep scrolls this view to the bottom of its first child.
     */
    public final ScrollView scrollView;
    // start button
    public final View loadingView;
    // step 1
    public final View sectionOneHeader;
    /**
     * sectionOne holds the view passed as step1LineView, sectionTwo the step1TitleTv and
     * sectionThree the weightGoalGroup.
     */
    public final View sectionOne;
    public final View sectionTwo;
    public final View sectionThree;
    // step 2
    public final View tableTwo;
    /**
     * tableOne holds the step 2 line view and tableTwo the step 2 number text; onWeightGoalChanged
     * animates tableTwo first.
     */
    public final View tableOne;
    public final View tableThree;
    public final View tableFour;
    public final View sectionFour;
    public final View sectionFourDetail;
    // results
    public final View optionB;
    /**
     * optionA holds the result line view and optionB the result step text; onRatioChanged pops
     * optionB in first, then optionA.
     */
    public final View optionA;
    public final View optionC;
    public final View optionD;
    public final View optionE;
    public final View optionF;
    // warning for users who are not premium
    public final View resultsHeader;
    public final View resultsOne;
    public final View resultsTwo;
    public final View footer;
    public final View footerDetail;

    /**
     * Set by the first onWeightGoalChanged, so later goal changes do not replay step 2.
     */
    public boolean stepTwoShowing;
    /**
     * Set by onRatioChanged and cleared by hideResults, so results replay only after a hide.
     */
    public boolean resultShowing;

    public AnimatedViewHolder(ScrollView scrollView, Button startBtn, TextView step1Tv, View step1LineView,
                              TextView step1TitleTv, ViewGroup weightGoalGroup, TextView step2Tv,
                              View step2LineView, TextView step2TitleTv, ViewGroup dietGroup,
                              TextView step2TitlePart2Tv, ViewGroup macroRatioGroup, TextView stepResultTv,
                              View stepResultLineView, ViewGroup goalTdeeGroup, ViewGroup goalProteinsGroup,
                              ViewGroup goalCarbsGroup, ViewGroup goalFatsGroup, ViewGroup warningHeaderGroup,
                              TextView warningTitleTv, TextView warningDescriptionTv, ImageView crownIv,
                              Button goPremiumBtn) {
        this.scrollView = scrollView;
        this.loadingView = startBtn;
        this.sectionOneHeader = step1Tv;
        this.sectionOne = step1LineView;
        this.sectionTwo = step1TitleTv;
        this.sectionThree = weightGoalGroup;
        this.tableTwo = step2Tv;
        this.tableOne = step2LineView;
        this.tableThree = step2TitleTv;
        this.tableFour = dietGroup;
        this.sectionFour = step2TitlePart2Tv;
        this.sectionFourDetail = macroRatioGroup;
        this.optionB = stepResultTv;
        this.optionA = stepResultLineView;
        this.optionC = goalTdeeGroup;
        this.optionD = goalProteinsGroup;
        this.optionE = goalCarbsGroup;
        this.optionF = goalFatsGroup;
        this.resultsHeader = warningHeaderGroup;
        this.resultsOne = warningTitleTv;
        this.resultsTwo = warningDescriptionTv;
        this.footer = crownIv;
        this.footerDetail = goPremiumBtn;
    }

    /**
     * With the start button showing, every step waits hidden.
     */
    public void showStartButton(boolean show) {
        // showStartButton(false) only hides the button; the steps and both flags stay as they are.
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            stepTwoShowing = false;
            setVisibility(View.GONE, sectionOneHeader, sectionOne, sectionTwo, sectionThree);
            setVisibility(View.GONE, tableTwo, tableOne, tableThree, tableFour, sectionFour, sectionFourDetail);
            // Also clears resultShowing, so the next onRatioChanged animates the results again.
            hideResults();
        }
    }

    /**
     * The start button pops out; step 1 follows when it has gone (AnimateInSequenceListener).
     */
    public void onStartBtnClicked() {
        AppLogger.logDebug(TAG, "onStartBtnClicked()");
        // The start button uses 300 where every step view below uses 500.
        ObjectAnimator startAnim = ViewAnimations.popOut(loadingView, 300);
        startAnim.addListener(new AnimateInSequenceListener(this));
        startAnim.start();
    }

    /**
     * The first goal chosen brings step 2 in.
     */
    public void onWeightGoalChanged() {
        // A second goal change while step 2 is in returns here, so visible views are not reset to
        // their start state and animated again.
        if (stepTwoShowing) {
            return;
        }
        stepTwoShowing = true;
        AppLogger.logDebug(TAG, "animateInStep2Views()");
        ObjectAnimator headerAnim = ViewAnimations.popIn(tableTwo, 500);
        headerAnim.addListener(new ShowViewJListener(this));
        ObjectAnimator lineAnim = ViewAnimations.zoomFadeIn(tableOne, 500);
        lineAnim.addListener(new ShowViewIListener(this));
        ObjectAnimator titleAnim = ViewAnimations.slideInFromRight(tableThree, 500);
        titleAnim.addListener(new ShowViewKListener(this));
        ObjectAnimator dietAnim = ViewAnimations.slideInFromRight(tableFour, 500);
        dietAnim.addListener(new ShowViewLListener(this));
        ObjectAnimator ratioTitleAnim = ViewAnimations.slideInFromRight(sectionFour, 500);
        ratioTitleAnim.addListener(new ShowViewMListener(this));
        ObjectAnimator ratioAnim = ViewAnimations.slideInFromRight(sectionFourDetail, 500);
        ratioAnim.addListener(new ShowViewNListener(this));
        AnimatorSet set = new AnimatorSet();
        // playSequentially starts each animator when the previous one ends: header, line, title,
        // diet, ratio title, then ratio.
        set.playSequentially(headerAnim, lineAnim, titleAnim, dietAnim, ratioTitleAnim, ratioAnim);
        set.start();
    }

    /**
     * A complete ratio brings the results in; without premium the warning and its button follow.
     */
    public void onRatioChanged(boolean premium) {
        if (resultShowing) {
            return;
        }
        resultShowing = true;
        AppLogger.logDebug(TAG, "animateInResultViews() premium: " + premium);
        ObjectAnimator headerAnim = ViewAnimations.popIn(optionB, 500);
        headerAnim.addListener(new ShowViewPListener(this));
        ObjectAnimator lineAnim = ViewAnimations.zoomFadeIn(optionA, 500);
        lineAnim.addListener(new ShowViewOListener(this));
        // The line animator carries two listeners; both get each of its events, in the order
        // added.
        lineAnim.addListener(new ScrollToViewOListener(this));
        ObjectAnimator tdeeAnim = ViewAnimations.slideInFromRight(optionC, 500);
        tdeeAnim.addListener(new ShowViewQListener(this));
        ObjectAnimator proteinsAnim = ViewAnimations.slideInFromRight(optionD, 500);
        proteinsAnim.addListener(new ShowViewRListener(this));
        ObjectAnimator carbsAnim = ViewAnimations.slideInFromRight(optionE, 500);
        carbsAnim.addListener(new ShowViewSListener(this));
        ObjectAnimator fatsAnim = ViewAnimations.slideInFromRight(optionF, 500);
        fatsAnim.addListener(new ShowViewTListener(this));
        AnimatorSet set = new AnimatorSet();
        // Premium plays six animators; otherwise the warning header, crown and button follow as a
        // seventh to ninth.
        if (premium) {
            set.playSequentially(headerAnim, lineAnim, tdeeAnim, proteinsAnim, carbsAnim, fatsAnim);
        } else {
            // The warning animators are only built when they will be played.
            ObjectAnimator warningAnim = ViewAnimations.slideInFromRight(resultsHeader, 500);
            warningAnim.addListener(new ShowViewUListener(this));
            ObjectAnimator crownAnim = ViewAnimations.popIn(footer, 500);
            crownAnim.addListener(new ShowViewXListener(this));
            ObjectAnimator buttonAnim = ViewAnimations.slideInFromRight(footerDetail, 500);
            buttonAnim.addListener(new ShowViewYListener(this));
            set.playSequentially(headerAnim, lineAnim, tdeeAnim, proteinsAnim, carbsAnim, fatsAnim,
                    warningAnim, crownAnim, buttonAnim);
        }
        set.start();
    }

    public void hideResults() {
        resultShowing = false;
        // Hides all eleven result and warning views, including those no animator in onRatioChanged
        // targets.
        setVisibility(View.GONE, optionB, optionA, optionC, optionD, optionE, optionF);
        setVisibility(View.GONE, resultsHeader, resultsOne, resultsTwo, footer, footerDetail);
    }

    public boolean isResultShowing() {
        return resultShowing;
    }

    /**
     * The goal values pulse once when they change.
     */
    public void refreshGoalViews() {
        // playTogether starts all four pulses at once, one on each goal value view.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ViewAnimations.pulse(optionC, 1), ViewAnimations.pulse(optionD, 1),
                ViewAnimations.pulse(optionE, 1), ViewAnimations.pulse(optionF, 1));
        set.start();
    }

    /**
     * Scrolls down so that the step that is coming in can be seen.
     */
    public void animateNextStep() {
        // Needs the scroll view to hold at least one child; getChildAt(0) returns null otherwise
        // and this line throws.
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom());
    }

    /**
     * Applies the same visibility to each view in order; with no views it does nothing.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}

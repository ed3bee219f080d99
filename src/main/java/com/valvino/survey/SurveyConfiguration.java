/*
 * Holds the settings of a survey screen and answers the pager's and activity's questions about
 * them. Builder collects pages and flags through chained setters. build() wraps the Builder itself
 * rather than copying it, so every getter reads the Builder's current fields, and setter calls
 * made after build() still show through. With swipe to dismiss, the pager holds one extra blank
 * page after the viewable ones. pageCount, createFragment and getBackgroundColors all account for
 * that extra page.
 */
package com.valvino.survey;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings of a survey screen, built with {@link Builder}: its pages, in the order added, and how
 * the bottom bar behaves. Pages run left to right, so pager positions are page indexes.
 */
public class SurveyConfiguration {

    /**
     * Layouts that can fill the bottom bar.
     */
    public enum BottomLayout {
        STANDARD(R.layout.sur_bottom_standard),
        CUSTOM_BUTTON_AND_TEXT_PROGRESS(R.layout.sur_bottom_custom_button_and_text_progress);

        /**
         * Layout resource inflated for this bottom-bar choice, read through getBottomLayoutResId.
         */
        final int resId;

        BottomLayout(int resId) {
            this.resId = resId;
        }
    }

    private final Builder builder;

    private SurveyConfiguration(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public SurveyPageList getPages() {
        // Builds a new SurveyPageList on each call from the pages' current order. The zero-length
        // array only fixes the element type; toArray allocates one of the right size.
        return new SurveyPageList(builder.pages.toArray(new BasePage[0]));
    }

    /**
     * Pages in the pager: the viewable ones plus, with swipe to dismiss, an empty one to swipe to.
     */
    public int pageCount() {
        // For example, three pages with swipe to dismiss give 4, with the blank page at position
        // 3.
        return builder.pages.size() + (builder.swipeToDismiss ? 1 : 0);
    }

    public int viewablePageCount() {
        // Excludes the blank swipe-away page; lastViewablePageIndex builds on this count.
        return builder.pages.size();
    }

    public Fragment createFragment(int pageIndex) {
        // Any index past the added pages gets a blank Fragment; with swipe to dismiss this is the
        // extra last position. A negative index makes the list throw.
        return pageIndex < builder.pages.size() ? builder.pages.get(pageIndex).fragment() : new Fragment();
    }

    public int firstPageIndex() {
        // Pages are never reversed, since isRtl returns false, so the first page sits at position
        // 0.
        return 0;
    }

    public int lastViewablePageIndex() {
        // Returns -1 when no page was added.
        return viewablePageCount() - 1;
    }

    public boolean isRtl() {
        return false;
    }

    /**
     * One colour per page in the pager.
     */
    public BackgroundColor[] getBackgroundColors() {
        // The array is sized from pageCount so the blank swipe-away page also gets a colour. Every
        // slot holds the same default colour object, so no page has a colour of its own.
        BackgroundColor[] colors = new BackgroundColor[pageCount()];
        Arrays.fill(colors, builder.defaultBackgroundColor);
        return colors;
    }

    public int getBottomLayoutResId() {
        // STANDARD unless bottomLayout() was called.
        return builder.bottomLayout.resId;
    }

    public boolean getAnimateButtons() {
        return builder.animateButtons;
    }

    public boolean getSwipeToDismiss() {
        return builder.swipeToDismiss;
    }

    public boolean getCanSkip() {
        return builder.canSkip;
    }

    public boolean isSkipButtonOnlyOnFirstPage() {
        return builder.skipButtonOnlyOnFirstPage;
    }

    public boolean getBackButtonNavigatesPages() {
        return builder.backButtonNavigatesPages;
    }

    public boolean getShowNextButton() {
        return builder.showNextButton;
    }

    public boolean isDontShowNextButtonOnFirstPage() {
        return builder.dontShowNextButtonOnFirstPage;
    }

    /**
     * The survey has no previous button: back goes to the previous page.
     */
    public boolean getShowPrevButton() {
        return false;
    }

    /**
     * The survey screen has no action bar of its own.
     */
    public boolean getShowActionBarBackButton() {
        return false;
    }

    public boolean getShowCustomNextButtonOnFirstPage() {
        return builder.showCustomNextButtonOnFirstPage;
    }

    public boolean getUseCustomDoneButton() {
        return builder.useCustomDoneButton;
    }

    public boolean hasCustomActionOnLastPage() {
        return builder.hasCustomActionOnLastPage;
    }

    public String getCustomActionTxt() {
        return builder.customActionTxt;
    }

    public String getDoneButtonTxt() {
        return builder.doneButtonTxt;
    }

    /**
     * No font is configured for the buttons: they keep the theme's.
     */
    public String getDoneButtonTypefacePath() {
        return null;
    }

    public String getSkipButtonTypefacePath() {
        return null;
    }

    public boolean hasIntroPage() {
        return builder.hasIntroPage;
    }

    public boolean hasThankYouPage() {
        return builder.hasThankYouPage;
    }

    /**
     * -1 when no exit animation is set.
     */
    public int getExitAnimation() {
        return builder.exitAnimation;
    }

    public static class Builder {
        /**
         * Used to look up the default colour and returned by getContext.
         */
        private final Context context;
        /**
         * Kept in insertion order, so the order of page() calls is the order of pages in the
         * pager. The same page may be added twice; each addition takes its own position.
         */
        private final List<BasePage<?>> pages = new ArrayList<>();
        private BackgroundColor defaultBackgroundColor;
        private BottomLayout bottomLayout = BottomLayout.STANDARD;
        /**
         * Only showNextButton and canSkip start as true; every other boolean flag starts as false.
         */
        private boolean animateButtons;
        private boolean skipButtonOnlyOnFirstPage;
        private boolean backButtonNavigatesPages;
        private boolean showNextButton = true;
        private boolean dontShowNextButtonOnFirstPage;
        private boolean dontShowProgressOnFirstPage;
        private boolean swipeToDismiss;
        private boolean canSkip = true;
        private boolean useCustomDoneButton;
        private boolean showCustomNextButtonOnFirstPage;
        private boolean hasCustomActionOnLastPage;
        /**
         * customActionTxt and doneButtonTxt stay null until their setters are called.
         */
        private String customActionTxt;
        private String doneButtonTxt;
        private boolean hasIntroPage;
        private boolean hasThankYouPage;
        private int exitAnimation = -1;

        public Builder(Context context) {
            this.context = context;
            // The default colour is read from resources here, so the context must already resolve
            // resources when the Builder is created.
            this.defaultBackgroundColor = new BackgroundColor(ColorHelper.getColor(context, R.color.wel_default_background_color));
        }

        public Builder page(BasePage<?> page) {
            pages.add(page);
            return this;
        }

        public Builder defaultBackgroundColor(BackgroundColor color) {
            defaultBackgroundColor = color;
            return this;
        }

        public Builder bottomLayout(BottomLayout layout) {
            bottomLayout = layout;
            return this;
        }

        public Builder animateButtons(boolean animate) {
            animateButtons = animate;
            return this;
        }

        public Builder showSkipButtonOnlyOnFirstPage(boolean onlyOnFirstPage) {
            skipButtonOnlyOnFirstPage = onlyOnFirstPage;
            return this;
        }

        public Builder backButtonNavigatesPages(boolean navigates) {
            backButtonNavigatesPages = navigates;
            return this;
        }

        public Builder showNextButton(boolean show) {
            showNextButton = show;
            return this;
        }

        public Builder dontShowNextButtonOnFirstPage(boolean dontShow) {
            dontShowNextButtonOnFirstPage = dontShow;
            return this;
        }

        public Builder dontShowProgressOnFirstPage(boolean dontShow) {
            dontShowProgressOnFirstPage = dontShow;
            return this;
        }

        public Builder exitAnimation(int animResId) {
            exitAnimation = animResId;
            return this;
        }

        /**
         * Turning this on adds the blank trailing page counted by pageCount.
         */
        public Builder swipeToDismiss(boolean swipe) {
            swipeToDismiss = swipe;
            return this;
        }

        public Builder canSkip(boolean skip) {
            canSkip = skip;
            return this;
        }

        public Builder useCustomDoneButton(boolean useCustom) {
            useCustomDoneButton = useCustom;
            return this;
        }

        public Builder setShowCustomNextButtonOnFirstPage(boolean show) {
            showCustomNextButtonOnFirstPage = show;
            return this;
        }

        public Builder setHasCustomActionOnLastPage(boolean hasAction) {
            hasCustomActionOnLastPage = hasAction;
            return this;
        }

        public Builder setCustomActionTxt(String text) {
            customActionTxt = text;
            return this;
        }

        public Builder setDoneButtonTxt(String text) {
            doneButtonTxt = text;
            return this;
        }

        public Builder hasIntroPage(boolean hasIntro) {
            hasIntroPage = hasIntro;
            return this;
        }

        public Builder hasThankYouPage(boolean hasThanks) {
            hasThankYouPage = hasThanks;
            return this;
        }

        /**
         * May be called more than once. Each result shares this Builder, so later setter calls
         * change all of them.
         */
        public SurveyConfiguration build() {
            return new SurveyConfiguration(this);
        }
    }
}

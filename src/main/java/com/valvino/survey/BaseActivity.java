/*
 * Hosts a survey as a swipeable series of pages and reports the outcome back to the activity that
 * launched it. onCreate takes the survey from SurveyManager and the page set and bottom layout
 * from the subclass's configuration(). It then gathers the buttons, indicators, background, root
 * hider, pages and the activity itself into one SurveyPageList that the ViewPager notifies on page
 * changes. Next and previous become index steps that run backwards in RTL mode, and forward
 * scrolls update a completed-question counter. Back navigation past the first page, done and skip
 * flows end in terminateSurvey, which sets the activity result, may upload answers, clears the
 * cached survey and finishes.
 */
package com.valvino.survey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.log.AppLogger;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements OnWelcomeScreenPageChangeListener {

    private static final String TAG = BaseActivity.class.getSimpleName();

    public final static String ARG_TERMINATE_IMMEDIATELY = "ARG_TERMINATE_IMMEDIATELY";
    public final static String ARG_BG_COLOR_INT = "ARG_BG_COLOR_INT";
    public final static String WELCOME_SCREEN_KEY = "welcome_screen_key";

    public CustomNextButton customBtn;
    public int colorInt;
    public ViewPager viewPager;
    public Survey survey;
    public NextButton next;
    public DoneButton done;

    /**
     * Set to the reading-order position of the page reached by each forward scroll; backward
     * scrolls leave it unchanged, and terminateSurvey adds one for intro type 1.
     */
    private int questionsCompletedCount;
    private WelcomeFragmentPagerAdapter adapter;
    private SurveyConfiguration configuration;
    /**
     * Every view or helper that reacts to page changes; it is rebuilt in onCreate and registered
     * as the pager's page change listener there.
     */
    private SurveyPageList responsiveItems = new SurveyPageList();

    /**
     * Adds a ViewWrapper to *responsiveItems*. If the wrapped view is null, nothing is added.
     */
    private void addViewWrapper(ViewWrapper wrapper, View.OnClickListener onClickListener) {
        if (wrapper.getView() != null) {
            wrapper.setOnClickListener(onClickListener);
            responsiveItems.add(wrapper);
        }
    }

    /**
     * @return A key to identify the current Welcome Screen or Survey.
     */
    private String getKey() {
        return Utils.getKey(this.getClass());
    }

    /**
     * Puts the screen key into the launching intent and returns that same intent as the result, so
     * the result also carries every extra the activity was started with.
     */
    private void setSurveyResult(int resultCode) {
        final Intent result = getIntent();
        result.putExtra("welcome_screen_key", getKey());
        setResult(resultCode, result);
    }

    /**
     * In RTL mode indices fall as the user moves forward, so the bound check flips. For example,
     * in LTR with current item 2 and last viewable index 4, the next index 3 is allowed; in RTL
     * with current item 2 and last viewable index 2, the next index 1 is refused.
     */
    public boolean canScrollToNextPage() {
        return this.configuration.isRtl() ? (getNextPageIndex() >= this.configuration.lastViewablePageIndex()) : (getNextPageIndex() <= this.configuration.lastViewablePageIndex());
    }

    /**
     * Mirrors canScrollToNextPage against the first page index: in RTL the previous index grows
     * and must not exceed it, in LTR it shrinks and must not drop below it.
     */
    public boolean canScrollToPreviousPage() {
        return this.configuration.isRtl() ? getPreviousPageIndex() <= this.configuration.firstPageIndex() : getPreviousPageIndex() >= this.configuration.firstPageIndex();
    }

    public abstract SurveyConfiguration configuration();

    /**
     * Gets the next page index based on the configuration-defined RTL status.
     */
    public int getNextPageIndex() {
        // For example, current item 3 gives 4 in LTR and 2 in RTL; the result may fall outside the
        // pager, which canScrollToNextPage checks.
        return this.viewPager.getCurrentItem() + (this.configuration.isRtl() ? -1 : 1);
    }

    /**
     * Gets the previous page index based on the configuration-defined RTL status.
     */
    public int getPreviousPageIndex() {
        return this.viewPager.getCurrentItem() + (this.configuration.isRtl() ? 1 : -1);
    }

    public abstract String getSurveyId();

    public abstract String getSurveyName();

    public String getSurveyProgress() {
        // The total is the question count, plus one for intro type 1. For example, 4 questions
        // with intro type 1 and a counter of 2 gives "2/5".
        int total = survey.getQuestions().length;

        // intro type 1 counts the intro page as one more step
        if (survey.getIntroType() == 1) {
            total++;
        }

        String result = questionsCompletedCount + "/" + total;
        AppLogger.logDebug(getTag(), "getSurveyProgress() " + result);
        return result;
    }

    public abstract String getTag();

    @Override
    public void onBackPressed() {
        AppLogger.logDebug(getTag(), "onBackPressed()");
        // Back moves one page back only when the configuration allows it and a previous page
        // exists; otherwise the survey ends as not completed.
        if (this.configuration.getBackButtonNavigatesPages() && this.scrollToPreviousPage()) {
            return;
        }
        terminateSurvey(false);
    }

    /**
     * This is called if *R.id.wel_button_bar_first* is clicked.
     */
    public void onButtonBarFirstPressed() {

    }

    /**
     * This is called if *R.id.wel_button_bar_second* is clicked.
     */
    public void onButtonBarSecondPressed() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Passing null keeps the framework from restoring saved state, including saved fragments,
        // so the pager always starts from fresh pages.
        super.onCreate(null);

        setContentView(R.layout.sur_activity_welcome);

        this.survey = SurveyManager.getInstance().getSurvey();
        // Without a survey there is nothing to show, so the activity ends without setting a
        // result.
        if (this.survey == null) {
            AppLogger.logError(getTag(), "onCreate() -> finish() because survey is null");
            finish();
            return;
        } else if (this.survey.size() == 0) {
            boolean terminate = true;
            // For intro type 2 an empty survey still ends through terminateSurvey, and it counts
            // as completed unless ARG_TERMINATE_IMMEDIATELY was set. Other intro types just
            // finish.
            if (this.survey.getIntroType() == 2) {
                terminate = !getIntent().getBooleanExtra(ARG_TERMINATE_IMMEDIATELY, false);
                terminateSurvey(terminate);
                return;
            }
            AppLogger.logError(getTag(), "onCreate() -> finish() because survey size is 0");
            finish();
            return;
        }

        final boolean isNightMode = getResources().getBoolean(R.bool.wel_is_night_mode_on);
        AppLogger.logDebug(TAG, "isNightMode: " + isNightMode);

        // Night mode always uses the surface colour, and any colour passed in the intent is
        // ignored; otherwise the intent colour is used, falling back to the default background.
        this.colorInt = (isNightMode) ? ContextCompat.getColor(this, R.color.surface_2dp) : getIntent().getIntExtra(ARG_BG_COLOR_INT, ContextCompat.getColor(this, R.color.wel_default_background_color));
        // Must be set before the adapter is attached, because the adapter reads the page count and
        // fragments from it.
        this.configuration = configuration();

        this.adapter = new WelcomeFragmentPagerAdapter(getSupportFragmentManager());
        this.viewPager = findViewById(R.id.wel_view_pager);
        this.viewPager.setAdapter(adapter);


        // Create a fresh collection of responsive items.
        this.responsiveItems = new SurveyPageList();

        // Inflate the configured layout into the bottom frame.
        final FrameLayout bottomDockLayout = findViewById(R.id.wel_bottom_frame);
        View.inflate(this, this.configuration.getBottomLayoutResId(), bottomDockLayout);

        if (this.configuration.getShowActionBarBackButton()) {
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // addViewWrapper skips any button missing from the inflated bottom layout, so layouts may
        // leave out any of these ids.
        addViewWrapper(new SkipButton(findViewById(R.id.wel_button_skip)), new SkipButtonClickListener(this));

        addViewWrapper(new PreviousButton(findViewById(R.id.wel_button_prev)), new PreviousButtonClickListener(this));
        addViewWrapper(this.next = new NextButton(findViewById(R.id.wel_button_next)), new NextButtonClickListener(this));

        //custom button
        addViewWrapper(this.customBtn = new CustomNextButton((Button) findViewById(R.id.wel_button_custom)), new CustomButtonClickListener(this));

        addViewWrapper(this.done = new DoneButton(findViewById(R.id.wel_button_done)), new DoneButtonClickListener(this));

        View buttonBarFirst = findViewById(R.id.wel_button_bar_first);
        if (buttonBarFirst != null) {
            buttonBarFirst.setOnClickListener(new ButtonBarFirstClickListener(this));
        }

        View buttonBarSecond = findViewById(R.id.wel_button_bar_second);
        if (buttonBarSecond != null) {
            buttonBarSecond.setOnClickListener(new ButtonBarSecondClickListener(this));
        }

        // Add the normal ViewPagerIndicator if it exists.
        final ViewPagerIndicator viewPagerIndicator = findViewById(R.id.wel_pager_indicator);
        if (viewPagerIndicator != null) {
            this.responsiveItems.add(viewPagerIndicator);
        }

        // Add the TextProgressIndicator ViewPagerIndicator if it exists.
        final TextProgressIndicator textProgressIndicator = findViewById(R.id.wel_pager_indicator_as_text);
        if (textProgressIndicator != null) {
            this.responsiveItems.add(textProgressIndicator);
        }

        BackgroundView wel_background_view = findViewById(R.id.wel_background_view);

        // Create a ViewHider for the root view.
        final ViewHider viewHider = new ViewHider(findViewById(R.id.wel_root));
        viewHider.setOnViewHiddenListener(new RootViewHiddenListener(this));

        // The activity itself is passed along with the background view, root hider and configured
        // pages, so it joins the same collection as the other items.
        this.responsiveItems.addAll(wel_background_view, viewHider, this.configuration.getPages(), this);

        // Setup runs before the list is registered on the pager, so no page event reaches items
        // that are not yet configured.
        this.responsiveItems.setup(this.configuration);
        this.viewPager.addOnPageChangeListener(this.responsiveItems);

        // The start is the configured first page, which in RTL may be the highest index; the
        // explicit onPageSelected call makes every item show that page's state at once.
        this.viewPager.setCurrentItem(this.configuration.firstPageIndex());
        this.responsiveItems.onPageSelected(this.viewPager.getCurrentItem());

        boolean terminateImmediately = getIntent().getBooleanExtra(ARG_TERMINATE_IMMEDIATELY, false);
        // Terminating immediately happens only after the full setup, so terminateSurvey finds the
        // configuration and survey in place; it ends as not completed.
        if (terminateImmediately) {
            AppLogger.logDebug(getTag(), "onCreate() TERMINATE_IMMEDIATELY");
            terminateSurvey(false);
        }
    }

    @Override
    public abstract void onPageScrollStateChanged(int state);

    @Override
    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public abstract void onPageSelected(final int position);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewPager stays null when onCreate finished early, which this check allows for.
        if (this.viewPager != null) {
            this.viewPager.clearOnPageChangeListeners();
        }
    }

    /**
     * The home item is routed to onBackPressed only when the configuration shows the action bar
     * back button, so it follows the same page-or-terminate rule.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Check if we want a back button and this item is it.
        if (this.configuration.getShowActionBarBackButton() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls the *viewPager* to the next page. If nextPage does not exist, method does nothing and returns false. Also sets questionsCompletedCount to the next page's position in reading order when that position is within the question range.
     *
     * @return true if the pager was scrolled
     */
    public boolean scrollToNextPage() {
        if (!canScrollToNextPage()) {
            return false;
        }
        //index of next page
        int nextPageIndex = getNextPageIndex();
        this.viewPager.setCurrentItem(nextPageIndex);
        AppLogger.logDebug(getTag(), "scrollToNextPage() nextPageIndex: " + nextPageIndex);

        // Change the current question page index if the next page index is valid
        int nextPagePosition = this.configuration.isRtl() ? this.configuration.pageCount() - 1 - nextPageIndex : nextPageIndex;
        // The upper bound is inclusive, so a page just past the last question, such as an intro or
        // end page, can raise the counter to the question count.
        if (nextPagePosition >= 0 && nextPagePosition <= survey.getQuestions().length) {
            questionsCompletedCount = nextPagePosition;
        }
        return true;
    }

    /**
     * Scrolls the *viewPager* to the previous page. If previousPage does not exist, method does nothing and returns false.
     *
     * @return true if the pager was scrolled
     */
    public boolean scrollToPreviousPage() {
        if (!canScrollToPreviousPage()) {
            return false;
        }
        this.viewPager.setCurrentItem(getPreviousPageIndex());
        return true;
    }

    public void terminateSurvey(boolean isSurveyCompleted) {

        String actionUrl = null;
        // Intro type 2 always uses the survey's intro URL; otherwise the last question's URL is
        // used only when the configuration asks for a custom action on the last page.
        if (this.survey.getIntroType() == 2) {
            actionUrl = this.survey.getIntroUrl();
        } else if (this.configuration.hasCustomActionOnLastPage()) {
            //get the last question
            int lastIndex = this.survey.getQuestions().length - 1;
            actionUrl = this.survey.getQuestion(lastIndex).url;
        }

        AppLogger.logDebug(getTag(), "terminateSurvey() isSurveyCompleted: " + isSurveyCompleted + ", url: " + actionUrl);

        // Intro type 2 counts as one step; otherwise the total is the question count, plus one for
        // intro type 1. For example, 4 questions with intro type 1 give 5.
        int maxProgress = (this.survey.getIntroType() == 2) ? 1 : this.survey.getQuestions().length + ((this.survey.getIntroType() == 1) ? 1 : 0);
        if (this.survey.getIntroType() == 1) {
            final boolean terminateImmediately = getIntent().getBooleanExtra(ARG_TERMINATE_IMMEDIATELY, false);
            // With intro type 1 the intro page adds one step, except when the screen was started
            // to terminate immediately.
            if (!terminateImmediately) {
                questionsCompletedCount++;
            }
        }

        String surveyProgress;
        if (isSurveyCompleted) {
            //the survey was completed, so we force the result to show the survey as completed even when questionsCompletedCount is not equal to total questions
            surveyProgress = maxProgress + "/" + maxProgress;
            setSurveyResult(Activity.RESULT_OK, getSurveyName(), surveyProgress, actionUrl);
        } else {
            // An intro type 2 survey that was not completed always reports "0/1"; other types
            // report the counter against the total from getSurveyProgress.
            if (this.survey.getIntroType() == 2) {
                surveyProgress = "0/1";
                setSurveyResult(Activity.RESULT_CANCELED, getSurveyName(), surveyProgress, null);
            } else {
                surveyProgress = getSurveyProgress();
                setSurveyResult(Activity.RESULT_CANCELED, getSurveyName(), surveyProgress, null);
            }
        }
        AppLogger.logDebug(getTag(), "terminateSurvey() progress: " + surveyProgress);

        // Answers are uploaded when completed, or when the survey allows partial uploads. The
        // progress string is appended to the extra entries only when a progress form entry id is
        // set.
        if (this.survey.isUploadAlsoNotCompletedOnes() || isSurveyCompleted) {
            List<FormEntry> extraEntries = SurveyManager.getInstance().getExtraEntries();
            if (!TextUtils.isEmpty(this.survey.getProgressFormEntryId())) {
                AppLogger.logDebug(getTag(), "terminateSurvey() upload also the progress");
                extraEntries.add(new FormEntry(this.survey.getProgressFormEntryId(), surveyProgress));
            }
            SurveyUploader surveyUploader = new SurveyUploader(new WeakReference<>(getApplicationContext()), this.survey, extraEntries);
            surveyUploader.upload();
        }

        //delete the cached survey
        SurveyManager.getInstance().deleteCachedSurvey();

        // The exit animation is overridden right after finish, which is when Android applies it to
        // the closing transition; -1 means none is configured.
        finish();

        if (this.configuration != null && this.configuration.getExitAnimation() != -1) {
            overridePendingTransition(R.anim.wel_none, this.configuration.getExitAnimation());
        }
    }


    /**
     * Writes the key, name and progress into the launching intent and returns it; the action URL
     * is added only when it is non-empty.
     */
    private void setSurveyResult(int resultCode, String surveyName, String surveyProgress, String url) {
        AppLogger.logDebug(getTag(), "setSurveyResult() resultCode: " + resultCode + ", surveyName: " + surveyName + ", surveyProgress: " + surveyProgress + ", url: " + url);

        final Intent result = getIntent();
        result.putExtra(WELCOME_SCREEN_KEY, getKey());
        result.putExtra("ARG_SURVEY_NAME", surveyName);
        result.putExtra("ARG_SURVEY_PROGRESS", surveyProgress);
        if (!TextUtils.isEmpty(url)) {
            result.putExtra("ARG_ACTION_URL", url);
        }

        setResult(resultCode, result);
    }

    // Pager adapter that creates the survey pages from the configuration.
    public class WelcomeFragmentPagerAdapter extends FragmentPagerAdapter {
        public WelcomeFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            // Pages come straight from the configuration, so the page count and fragment order
            // follow its indices, including the reversed RTL order.
            return BaseActivity.this.configuration.pageCount();
        }

        @Override public Fragment getItem(final int pageIndex) {
            return BaseActivity.this.configuration.createFragment(pageIndex);
        }
    }
}

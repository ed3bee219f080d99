/*
 * Runs the overview tab: it binds the layout, builds the holders for the widget and tip cards, and
 * fills them from the current profile and its measurements. Loading is a chain. onProfileChanged
 * observes the profile through the activity-scoped ProfileViewModel. onProfileLoaded stores it and
 * starts observing that profile's measurements. reloadChart then reads the first-goal and last
 * measurements from MeasurementListViewModel to fill every widget and to start or reuse the cached
 * averages. Both observers are removed and nulled in onStop, so onResume can register them again.
 * Preference flags remember which suggestion and warning cards the user dismissed.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valvino.survey.AsyncTaskUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.FatCalculator;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.base.TipCardViewHolder;
import com.valvino.bodydiary.view.base.TipType;
import com.valvino.bodydiary.view.tabs.tools.Tools;

import app.core.FormatUtils;
import app.core.DateUtils2;
import app.units.UnitFormat;
import app.settings2.BmiCalculator;
import app.settings2.GoalUtils;
import app.backup.profile.AggregateTaskCallback;
import app.backup.profile.AverageCalculatedCallback;
import app.backup.profile.LoadCompleteCallback;
import app.backup.profile.RepositoryImpl;
import app.async.IntervalsTask;
import app.async.LoadAverageCachesTask;
import app.events.ShowTipEvent;
import app.ui.common.BooleanListener;
import app.ui.common.TipCardItem;
import app.tabs.TabFragment;
import app.overview.listeners.OnMeasurementsLoadedListener;
import app.overview.listeners.OnProfileLoadedListener;
import app.overview.listeners.OnRefreshViewsCallback;
import app.overview.listeners.OverviewCallback;
import app.backup.viewmodel.MeasurementListViewModel;
import app.backup.viewmodel.ProfileViewModel;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the OverviewCallback handed to its widget holders and listener objects. Those call back
 * into onProfileLoaded and the refresh methods.
 */
public class OverviewTabFragment extends TabFragment implements OverviewCallback {

    public static final String TAG = OverviewTabFragment.class.getSimpleName();

    /**
     * Mirrors the last value passed to showContentCards2. reloadChart reads it to decide whether
     * hidden content cards should come back.
     */
    public boolean contentVisible = true;


    @Override
    public String getFragmentTag() {
        return TAG;
    }


    @BindView(R.id.warning_card)
    public View warningCard;


    @BindView(R.id.warning_card_title)
    public TextView warningCardTitleTv;


    @BindView(R.id.warning_card_body)
    public TextView warningCardBodyTv;


    @BindView(R.id.overview_suggest_add_weight_goal_container)
    public ViewGroup suggestionAddWeightGoalCard;


    @BindView(R.id.overview_suggest_activate_premium_container)
    public ViewGroup suggestionGoPremiumCard;


    @BindView(R.id.widget_main)
    public View widgetMainView;


    @BindView(R.id.widget_weight_change)
    public View widgetWeightChangeView;


    @BindView(R.id.widget_fat)
    public View widgetFatView;


    @BindView(R.id.widget_fat_change)
    public View widgetFatChangeView;


    @BindView(R.id.widget_bmi)
    public View widgetBmiView;


    @BindView(R.id.widget_bmi_change)
    public View widgetBmiChangeView;


    @BindView(R.id.tip_getting_started)
    public View tipGettingStartedCard;


    @BindView(R.id.tip_weight_goal)
    public View tipWeightGoalCard;


    @BindView(R.id.tip_weight_progress_perc)
    public View tipWeightProgressPercCard;


    /**
     * Last profile delivered to onProfileLoaded, which can be null. reloadChart and onResume skip
     * their work while it is null.
     */
    public Profile profile;


    /**
     * Taken from the activity's ViewModelProvider in loadData, so the same instance is shared with
     * the activity and its other fragments.
     */
    public ProfileViewModel profileViewModel;


    public MeasurementListViewModel measurementViewModel;


    /**
     * Recreated on every onCreateView. The fat, BMI and their change holders are recreated or
     * nulled by refreshOptionalWidgets2, so any of them may be null.
     */
    public WidgetMainViewHolder mainWidgetHolder;
    public WidgetAvgChangeViewHolder weightChangeWidgetHolder;
    public WidgetFatViewHolder fatWidgetHolder;


    public WidgetAvgChangeViewHolder fatChangeWidgetHolder;


    public WidgetBmiViewHolder bmiWidgetHolder;


    public WidgetAvgChangeViewHolder bmiChangeWidgetHolder;
    public TipCardViewHolder gettingStartedTipHolder;
    public TipCardViewHolder weightGoalTipHolder;
    public TipCardViewHolder weightProgressTipHolder;


    /**
     * Receivers of showContentCards2, rebuilt by refreshOptionalWidgets2. The entries for the BMI
     * and fat widgets are null while auto calculation is off.
     */
    public BooleanListener[] contentWidgetHolders;


    //keep track of number of visible tip cards
    public int visibleTipCount;


    @Override
    public void loadData() {
        // View models are created only when a profile exists and the fragment is attached.
        // onProfileChanged relies on profileViewModel having been set here.
        boolean profileSet = AppSettings.isProfileSet();
        if(profileSet && getActivity() != null) {
            //workaround, if getActivity() is null, profileViewModel is not set
            //use shared view model, so that there is no need for a callback
            if(profileViewModel == null) {
                // Created only once. Later calls keep the existing instance, so observers
                // registered on it stay valid.
                profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
            }
            if(measurementViewModel == null) {
                measurementViewModel = new ViewModelProvider(getActivity()).get(MeasurementListViewModel.class);
            }
        }
    }


    @Override
    public void onProfileChanged() {
        AppLogger.logDebug(TAG, "loadProfile() force: true");
        // Without a profile in the settings there is nothing to observe. onCreateView shows the
        // tip cards instead in that case.
        if(!AppSettings.isProfileSet()) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "loadProfile() SKIPPED profile not set in app settings");
            return;
        }

        int profileId = AppSettings.getCurrentProfileId();
        AppLogger.logDebug(TAG, "loadProfile() profileId: " + profileId);
        // Observing with the view lifecycle owner ties the profile observer to the fragment's
        // view, not to the fragment itself.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The listener is reused while it exists. onStop nulls it, so a new one is built after the
        // fragment has been stopped.
        if(profileObserver == null) {
            profileObserver = new OnProfileLoadedListener(this);
        }
        profileViewModel.observeProfile2(viewLifecycleOwner, profileId, profileObserver);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the auto-calculation setting, which may have changed while the tab was away.
        // This only happens once a profile has been loaded.
        if(profile != null) {
            refreshOptionalWidgets2();
        }

        // A null observer means onStop removed it, or it was never registered. In that case the
        // profile is observed again.
        if(profileObserver == null) {
            onProfileChanged();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Each observer is removed and then nulled. onResume and onProfileLoaded use the null
        // value as the sign that a new registration is needed.
        if(profileObserver != null && profileViewModel != null) {
            profileViewModel.removeProfileObservers(profileObserver);
            profileObserver = null;
        }
        if(measurementsObserver != null && measurementViewModel != null) {
            measurementViewModel.removeMeasurementObservers(TAG, measurementsObserver);
            measurementsObserver = null;
        }
    }


    @Override
    public void handlePendingAction(AppAction action) {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "executeAction() IGNORED");
    }


    public Observer<Profile> profileObserver;


    public OverviewTabFragment() {
        // Passes a fixed 0 to the TabFragment constructor.
        super(0);
    }


    //loads the measurements once the profile is loaded
    public Observer<List<Measurement>> measurementsObserver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_tab_overview, container, false);
        // Binding must come before any holder is built, because every holder wraps one of the
        // bound views.
        ButterKnife.bind(this, rootView);

        // The main widget gets this fragment as its callback. reloadChart later casts that
        // callback back to OverviewTabFragment to raise the BMI and fat warning.
        mainWidgetHolder = new WidgetMainViewHolder(widgetMainView, listener.getPrimaryColor(), this);
        weightChangeWidgetHolder = new WidgetAvgChangeViewHolder(widgetWeightChangeView, DataTypeV2.WEIGHT);

        // Only the getting-started tip is created with true. The goal and progress tips are
        // created with false, and all three report closing through onTipCardClosed2.
        gettingStartedTipHolder = new TipCardViewHolder(tipGettingStartedCard, TipType.GETTING_STARTED, true, this::onTipCardClosed2);
        weightGoalTipHolder = new TipCardViewHolder(tipWeightGoalCard, TipType.ADD_WEIGHT_GOAL, false, this::onTipCardClosed2);
        weightProgressTipHolder = new TipCardViewHolder(tipWeightProgressPercCard, TipType.WEIGHT_PROGRESS_PERC, false, this::onTipCardClosed2);

        // Runs before tipCards is built, so contentWidgetHolders already exists when
        // showContentCards2 may be called just below.
        refreshOptionalWidgets2();


        // The order of the tip holders in this array matches the order of the cards in the layout:
        // getting started, weight goal, then progress percentage.
        tipCards = new TipCardItem[]{ gettingStartedTipHolder, weightGoalTipHolder, weightProgressTipHolder };
        refreshHelpButtonIcon();

        boolean profileSet = AppSettings.isProfileSet();
        // A new user with no profile sees the tip cards instead of empty widgets. A known profile
        // starts the load chain, but only while the fragment is attached.
        if(profileSet) {
            if(getActivity() != null) {
                onProfileChanged();
            }
        } else {
            showContentCards2(false);
            setTipCardsVisible(true);
        }

        return rootView;
    }


    //active widgets depending on settings, such as auto calc BMI and Fat
    public final void refreshOptionalWidgets2() {
        AppLogger.logDebug(TAG, "refreshOptionalWidgets()");
        // Each call builds fresh holders for the visible widgets. Turning auto calculation off
        // nulls them, so the later BMI, fat and lock refreshes skip those widgets through their
        // null checks.
        boolean autoCalc = AppSettings.isAutoCalcOn();
        //REFRESH EXTRA WIDGETS
        //If auto calculation BMI and Fat is toggled on/off, toggle also relative widgets
        if(autoCalc) {
            bmiWidgetHolder = new WidgetBmiViewHolder(widgetBmiView, listener.getPrimaryColor());
            widgetBmiView.setVisibility(View.VISIBLE);

            fatWidgetHolder = new WidgetFatViewHolder(widgetFatView, listener.getPrimaryColor());
            widgetFatView.setVisibility(View.VISIBLE);

            //change widgets
            fatChangeWidgetHolder = new WidgetAvgChangeViewHolder(widgetFatChangeView, DataTypeV2.FAT);
            widgetFatChangeView.setVisibility(View.VISIBLE);


            bmiChangeWidgetHolder = new WidgetAvgChangeViewHolder(widgetBmiChangeView, DataTypeV2.BMI);
            widgetBmiChangeView.setVisibility(View.VISIBLE);
        } else {
            // Nulling the holders and hiding their views together keeps reloadChart and
            // refreshLocks2 from writing to widgets the user cannot see.
            fatChangeWidgetHolder = null;
            widgetFatChangeView.setVisibility(View.GONE);

            bmiChangeWidgetHolder = null;
            widgetBmiChangeView.setVisibility(View.GONE);

            bmiWidgetHolder = null;
            widgetBmiView.setVisibility(View.GONE);

            fatWidgetHolder = null;
            widgetFatView.setVisibility(View.GONE);
        }

        // The weight widgets are always present. The BMI and fat entries repeat whatever the
        // branch above produced, including null.
        contentWidgetHolders = new BooleanListener[] {
                mainWidgetHolder,
                bmiWidgetHolder,
                fatWidgetHolder,
                weightChangeWidgetHolder,
                fatChangeWidgetHolder,
                bmiChangeWidgetHolder };
    }


    //if no profile data, show/hide resp. tip/content cards
    public final void showContentCards2(boolean show) {
        AppLogger.logInfo(TAG, "showContentCards() " + show);
        // The flag is stored before the holders are toggled, so reloadChart sees the new state on
        // its next pass even if a toggle fails.
        contentVisible = show;
        for(BooleanListener w : contentWidgetHolders) {
            // Null entries stand for disabled optional widgets and are skipped.
            if(w != null)
                w.onToggle(show);
        }
    }


    @OnClick(R.id.overview_suggest_add_weight_goal_close)
    public void dontRemindSetGoal() {
        // Stored for good. onProfileLoaded reads this flag and keeps the goal suggestion hidden
        // from then on.
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_SET_GOAL", true);
        suggestionAddWeightGoalCard.setVisibility(View.GONE);
    }


    @OnClick(R.id.overview_suggest_activate_premium_close)
    public void dontRemindGoPremium() {
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_GO_PREMIUM", true);
        suggestionGoPremiumCard.setVisibility(View.GONE);
    }


    @OnClick(R.id.date_container)
    public void onSetGoalClicked() {
        AppLogger.logDebug(TAG, "onSetGoalClicked()");
        listener.openSetGoal();
    }


    @OnClick(R.id.warning_card_ignore_warning)
    public void ignoreWarning() {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "ignoreWarning()");
        // Only hides the card for now. reloadChart may show it again the next time a suspicious
        // value is found.
        warningCard.setVisibility(View.GONE);
    }


    @OnClick(R.id.warning_card_dont_remind)
    public void dontRemindWarning() {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "dontRemindWarning()");
        warningCard.setVisibility(View.GONE);
        // Unlike ignoreWarning, this stores a flag. showSuspiciousBmiFatWarning2 checks it and
        // will not show the card again.
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_WARNING_SUSPICIOUS_BMI_FAT", true);
    }


    @OnClick(R.id.start_goal_container)
    public void onStartGoalContainerClicked() {
        AppLogger.logDebug(TAG, "onStartGoalContainerClicked()");
        listener.openGoalDetails();
    }


    @OnClick(R.id.overview_suggest_see_offer_button)
    public void onSeeOfferClicked() {
        // The "see offer" button only clears the listener's selection; it opens nothing itself.
        listener.clearSelection();
    }


    @OnClick(R.id.widget_fat)
    public void onFatCardClicked() {
        listener.onToolSelected(Tools.BODY_FAT_ANALYZER);
    }


    @OnClick(R.id.widget_bmi)
    public void onBmiCardClicked() {
        listener.onToolSelected(Tools.BMI_ANALYZER);
    }


    /**
     * Each change widget shows or hides its lock from the same flag. The optional BMI and fat
     * change widgets are skipped while auto calculation has nulled them.
     */
    public void refreshLocks2(boolean hasPremium) {
        //REFRESH LOCKS
        if(weightChangeWidgetHolder != null) {
            AppLogger.logDebug(TAG, "refreshLocks() premium: " + hasPremium);
            weightChangeWidgetHolder.updateLockVisibility(hasPremium);
        }
        if(bmiChangeWidgetHolder != null)
            bmiChangeWidgetHolder.updateLockVisibility(hasPremium);

        if(fatChangeWidgetHolder != null)
            fatChangeWidgetHolder.updateLockVisibility(hasPremium);

    }


    @Override
    public void refreshData() {
        if(listener == null) {
            return;
        }

        AppLogger.logDebug(TAG, "refreshPremiumViews()");
        // The listener's selection-mode state is passed on as the premium flag for the locks.
        boolean hasPremium = listener.isSelectionMode();
        refreshLocks2(hasPremium);
    }


    @Override
    public void reloadChart(boolean animate) {
        // Needs both a loaded profile and an attached listener, because almost every step below
        // reads one of them.
        if(profile == null) {
            AppLogger.logDebug(TAG, "refreshViews() SKIPPED because profile is NULL");
            return;
        }
        if(listener == null) {
            AppLogger.logDebug(TAG, "refreshViews() SKIPPED because not attached");
            return;
        }

        // The warning is hidden at the start of each refresh. It comes back only if a start, goal
        // or latest value below is still at 100 or more.
        if(warningCard.getVisibility() == View.VISIBLE) {
            warningCard.setVisibility(View.GONE);
        }

        // Decides between content and tips. Hidden content with open tips: show content. No tips
        // open and a goal of, say, 70: show content. No tips open and no goal: hide content and
        // reopen every tip. Content already visible with tips open: leave it as it is.
        if(!contentVisible && visibleTipCount > 0) {
            //because content is hidden but now something is set, show it
            showContentCards2(true);
        } else if(visibleTipCount == 0 && profile.getWeightGoal() > 0) {
            //either because all tips are closed or profile has goal
            showContentCards2(true);
        } else if(visibleTipCount == 0){
            //nothing set and all tip cards are closed -> show them again
            showContentCards2(false);
            setTipCardsVisible(true);
        }

        //do not refresh if profile is not set or null
        if(AppSettings.isProfileSet() && profile != null && measurementViewModel != null) {

            //LOG FOR DEBUG
            Measurement firstGoalM = measurementViewModel.firstGoalMeasurement;
            Measurement lastM = measurementViewModel.lastMeasurement;
            if(firstGoalM != null)
                AppLogger.logInfo(TAG, "refreshViews() firstGoalM: " + FormatUtils.formatDateTime(firstGoalM.getTimestamp()));
            else
                AppLogger.logInfo(TAG, "refreshViews() firstGoalM: null");
            if(lastM != null)
                AppLogger.logInfo(TAG, "refreshViews() lastM: " + FormatUtils.formatDateTime(lastM.getTimestamp()));
            else
                AppLogger.logInfo(TAG, "refreshViews() lastM: null");


            // Averages are computed for three data types, each over daily, weekly and monthly
            // intervals.
            List<DataTypeV2> types = new ArrayList<>(1);
            types.add(DataTypeV2.WEIGHT);
            types.add(DataTypeV2.BMI);
            types.add(DataTypeV2.FAT);

            List<DateUtils.TimeIntervalOption> in = new ArrayList<>(3);
            in.add(DateUtils.TimeIntervalOption.DAILY);
            in.add(DateUtils.TimeIntervalOption.WEEKLY);
            in.add(DateUtils.TimeIntervalOption.MONTHLY);

            //AVERAGES: use the cached averages when they cover the same range, else recalculate them
            OnRefreshViewsCallback callback = new OnRefreshViewsCallback(this);
            RepositoryImpl repository = (RepositoryImpl) measurementViewModel.repository;
            String logTag = RepositoryImpl.TAG + ".refreshAverages()";
            AppLogger.logInfo(logTag, "[ start ]");
            // The stored cache range, with -1 meaning nothing has been stored. It is compared with
            // the current first-goal and last timestamps to decide whether the cached averages
            // still apply.
            long cacheStart = Prefs.getLong("com.valvino.bodydiary.AVG_CACHE_START_TIMESTAMP", -1L);
            long cacheEnd = Prefs.getLong("com.valvino.bodydiary.AVG_CACHE_END_TIMESTAMP", -1L);
            // refreshStartTime set to -1 means no averages refresh is running. Setting it to the
            // current time marks a refresh as started, so a second reloadChart in the meantime
            // goes to the "already scheduled" branch.
            if(repository.refreshStartTime == -1L) {
                repository.refreshStartTime = System.currentTimeMillis();
                long firstTimestamp;
                if(firstGoalM == null) {
                    firstTimestamp = -1L;
                } else {
                    firstTimestamp = firstGoalM.getTimestamp();
                }
                long lastTimestamp;
                if(lastM == null) {
                    lastTimestamp = -1L;
                } else {
                    lastTimestamp = lastM.getTimestamp();
                }
                // The cache is reused only when both stored bounds are real and match exactly. For
                // example, a stored start of 1000 and end of 5000 match only a first goal
                // measurement at 1000 and a last one at 5000. A new measurement moves the end and
                // forces a full recalculation.
                if(cacheStart != -1L && cacheEnd != -1L && cacheStart == firstTimestamp && cacheEnd == lastTimestamp) {
                    // The cache range matches but nothing is in memory yet, so the averages are
                    // read from the cache table in the background and delivered through
                    // LoadCompleteCallback.
                    if(repository.cachedAverages == null) {
                        AppLogger.logDebug(logTag, "load cache");
                        LoadCompleteCallback loadCallback = new LoadCompleteCallback(repository, logTag, callback);
                        new LoadAverageCachesTask(repository.avgCacheDao, loadCallback).execute();
                    } else {
                        AppLogger.logInfo(logTag, "[ end ] pre-loaded, elapsedTime " + (System.currentTimeMillis() - repository.refreshStartTime) + " ms");
                        // The averages are already in memory. The marker is reset here because
                        // nothing asynchronous is left to reset it.
                        repository.refreshStartTime = -1L;
                        callback.onComplete(repository.cachedAverages);
                    }
                } else {
                    AppLogger.logDebug(logTag, "do refresh");
                    int size = types.size();
                    // One IntervalsTask per data type runs in the background. All of them report,
                    // through their AverageCalculatedCallback, to a single AggregateTaskCallback
                    // that shares this lock, the results list and the expected count of 3 with the
                    // first and last timestamps.
                    Object lock = new Object();
                    ArrayList results = new ArrayList<>(size);
                    AggregateTaskCallback aggregateCallback = new AggregateTaskCallback(repository, lock, results, size, logTag, firstTimestamp, lastTimestamp, callback);
                    for(DataTypeV2 type : types) {
                        AppLogger.logDebug(logTag, "Schedule calculations for " + type.name());
                        AverageCalculatedCallback averageCallback = new AverageCalculatedCallback(logTag, type, aggregateCallback);
                        AsyncTaskUtils.execute(new IntervalsTask(firstGoalM, lastM, type, in, averageCallback));
                    }
                }
            } else {
                AppLogger.logInfo(logTag, "[ end ] already scheduled");
            }


            //MAIN
            WidgetMainViewHolder main = mainWidgetHolder;
            // The unit is read again on every refresh, so a unit change in the settings shows up
            // the next time the tab refreshes.
            main.unit = AppSettings.getUnit();
            // The title area starts hidden and is shown again only by the review-goal and
            // goal-reached branches below.
            main.titleContainer.setVisibility(View.GONE);
            if(lastM == null) {
                AppLogger.logDebug("WidgetMainViewHolder", "refreshCurrent() lastM = null");
                main.currentTv.setText("--");
                // With a goal but no measurement yet, progress reads 0%. Without a goal it reads
                // "--".
                if(profile != null && profile.getWeightGoal() > 0.0) {
                    main.currentPercTv.setText("0%");
                } else {
                    main.currentPercTv.setText("--");
                }
                main.weightGoalProgressView.setPercent(0.0F);
                main.setProgressColor(main.progressColor);
                main.currentPercTv.setTextColor(main.textColor);
                main.currentTv.setTextColor(main.textColor);
            } else {
                AppLogger.logDebug("WidgetMainViewHolder", "refreshCurrent() lastM " + lastM.getWeight());
                main.currentTv.setText(UnitFormat.formatOptionalUnit(main.unit, lastM.getWeight(), true));
                if(profile != null && profile.getWeightGoal() > 0.0) {
                    // The latest weight still equals the starting weight, so progress is shown as
                    // 0% directly. The goal must differ from the start for this branch to apply.
                    if(lastM.getWeight() == firstGoalM.getWeight() && firstGoalM.getWeight() != profile.getWeightGoal()) {
                        main.currentPercTv.setText("0%");
                        main.weightGoalProgressView.setPercent(0.0F);
                        main.setProgressColor(main.progressColor);
                        main.currentPercTv.setTextColor(main.textColor);
                        main.currentTv.setTextColor(main.textColor);
                    } else if(firstGoalM.getWeight() == profile.getWeightGoal()) {
                        main.weightGoalProgressView.setPercent(0.0F);
                        main.currentPercTv.setVisibility(View.GONE);
                        main.currentPercLabelTv.setVisibility(View.GONE);
                        AppLogger.logAtLevel(Log.DEBUG, "WidgetMainViewHolder", "weight progress percentage disabled");
                        TipType type = TipType.WEIGHT_PROGRESS_PERC;
                        if(!Prefs.contains("com.valvino.bodydiary.TIP_CARD_VISIBILITY" + type.name())) {
                            AppLogger.logDebug("WidgetMainViewHolder", "post ShowTipCardEvent " + type);
                            EventBus.getDefault().post(new ShowTipEvent(type));
                        }
                    } else if(firstGoalM.getWeight() < profile.getWeightGoal()
                            && profile.getWeightGoalPath() == Constants.WeightGoal.WEIGHT_LOSS.ordinal()) {
                        main.subtitleTv.setText(R.string.review_goal_1);
                        main.subtitleTv.setTextColor(main.colorRed);
                        main.subtitleTv.setVisibility(View.VISIBLE);
                        main.titleTv.setVisibility(View.GONE);
                        main.titleContainer.setVisibility(View.VISIBLE);
                    } else if(firstGoalM.getWeight() > profile.getWeightGoal()
                            && profile.getWeightGoalPath() == Constants.WeightGoal.BULKING.ordinal()) {
                        main.subtitleTv.setText(R.string.review_goal_2);
                        main.subtitleTv.setTextColor(main.colorRed);
                        main.subtitleTv.setVisibility(View.VISIBLE);
                        main.titleTv.setVisibility(View.GONE);
                        main.titleContainer.setVisibility(View.VISIBLE);
                    } else {
                        // Progress is measured relative to the distance from the start to the
                        // goal. Start 90, goal 80: last 85 gives -500/-10 = 50.0%, normal colours.
                        // Last 92 gives 200/-10 = -20.0%, red. Last 79 gives -1100/-10 = 110.0%,
                        // green with "goal reached". Locale.UK fixes the decimal point.
                        double progress = (lastM.getWeight() - firstGoalM.getWeight()) * 100.0
                                / (profile.getWeightGoal() - firstGoalM.getWeight());
                        main.currentPercTv.setText(String.format(Locale.UK, "%.1f%%", progress));
                        main.weightGoalProgressView.setPercent((float) progress);
                        if(progress < 0.0) {
                            main.setProgressColor(main.colorRed);
                            main.currentPercTv.setTextColor(main.colorRed);
                            main.currentTv.setTextColor(main.colorRed);
                        } else if(progress >= 0.0 && progress < 100.0) {
                            main.setProgressColor(main.progressColor);
                            main.currentPercTv.setTextColor(main.textColor);
                            main.currentTv.setTextColor(main.textColor);
                        } else {
                            main.setProgressColor(main.colorGreen);
                            main.currentPercTv.setTextColor(main.colorGreen);
                            main.currentTv.setTextColor(main.colorGreen);
                            main.titleTv.setText(R.string.goal_reached);
                            main.titleTv.setTextColor(main.colorGreen);
                            main.titleTv.setVisibility(View.VISIBLE);
                            main.subtitleTv.setVisibility(View.GONE);
                            main.titleContainer.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    AppLogger.logDebug("WidgetMainViewHolder", "refreshCurrent() profile = null");
                    main.currentPercTv.setText("--");
                    main.currentTv.setTextColor(main.textColor);
                    main.weightGoalProgressView.setPercent(0.0F);
                    main.setProgressColor(main.progressColor);
                }
            }

            //start of the goal
            if(firstGoalM == null) {
                main.startTv.setText(main.notSet);
                // Two line breaks keep the empty details as tall as the three-line BMI, fat and
                // date text, so the layout does not jump.
                main.startDetailsTv.setText("\n\n");
            } else {
                main.startTv.setText(UnitFormat.formatOptionalUnit(main.unit, firstGoalM.getWeight(), true));
                String bmiLabel = main.bmi;
                String startBmi = firstGoalM.getBmiAsFormattedString();
                String fatLabel = main.fat;
                String startFat = firstGoalM.getFatAsFormattedString();
                Context context = main.itemView.getContext();
                String startDate = DateFormat.getMediumDateFormat(context).format(new Date(firstGoalM.getTimestamp()));
                main.startDetailsTv.setText(bmiLabel + ": " + startBmi + "\n" + fatLabel + ": "
                        + startFat + "\n" + startDate);
                // A start value of 100 or more for BMI or fat percentage counts as suspicious and
                // raises the warning card.
                if(firstGoalM.getBmi() >= 100.0 || firstGoalM.getFatPerc() >= 100.0) {
                    ((OverviewTabFragment) main.listener).showSuspiciousBmiFatWarning2();
                }
            }

            //goal
            if(profile != null && profile.hasWeightGoal()) {
                // The goal's BMI comes from the goal weight in kg and the profile height. Its fat
                // estimate reuses that BMI with the profile's current age and gender.
                double goalBmi = BmiCalculator.calculateBmi(profile.getWeightGoalKg(), profile.getHeightCm());
                String goalBmiStr = String.format(Locale.UK, "%.1f", goalBmi);
                AppLogger.logDebug("WidgetMainViewHolder", "calculate age of profile in at weight goal date");
                double goalFat = FatCalculator.computeFatPercentage(goalBmi, profile.getAge(), profile.getGender());
                String goalFatStr = String.format(Locale.UK, "%.1f%%", goalFat);
                main.goalTv.setText(UnitFormat.formatOptionalUnit(main.unit, profile.getWeightGoal(), true));
                StringBuilder builder = new StringBuilder();
                builder.append(main.bmi).append(": ").append(goalBmiStr).append("\n");
                builder.append(main.fat).append(": ").append(goalFatStr).append("\n");
                Context context = main.itemView.getContext();
                builder.append(DateFormat.getMediumDateFormat(context)
                        .format(new Date(profile.getWeightGoalTimestamp())));
                main.goalDetailsTv.setText(builder.toString());
                main.goalPathTv.setText(profile.getWeightGoalPathEnum().getNameResId());
                // The same 100 limit as for the start measurement applies to the computed goal
                // values. The listener is checked for null before the cast.
                if(goalBmi >= 100.0 || goalFat >= 100.0) {
                    OverviewCallback overviewCallback = main.listener;
                    if(overviewCallback != null) {
                        ((OverviewTabFragment) overviewCallback).showSuspiciousBmiFatWarning2();
                    }
                }
            } else {
                main.goalTv.setText(R.string.double_dash);
                main.goalDetailsTv.setText("\n\n");
                main.goalPathTv.setText(R.string.double_dash);
            }

            //total weight change
            if(firstGoalM != null && lastM != null && firstGoalM.getTimestamp() != lastM.getTimestamp()) {
                double change = lastM.getWeight() - firstGoalM.getWeight();
                main.totWeightChange.setText((change >= 0.0 ? "+" : "")
                        + UnitFormat.format(main.unit, change));
            } else {
                main.totWeightChange.setText(UnitFormat.format(main.unit, 0.0));
            }

            //remaining to goal
            double goalWeight;
            if(profile == null) {
                goalWeight = 0.0;
            } else {
                goalWeight = profile.getWeightGoal();
            }
            // Without a goal the remainder is 0. Without a measurement it is the whole goal
            // weight. A reached goal, as judged by GoalUtils with the goal path, also shows 0;
            // otherwise the gap between goal and latest weight is formatted.
            if(goalWeight > 0.0) {
                if(lastM != null) {
                    double weight = lastM.getWeight();
                    if(GoalUtils.isGoalReached(profile.getWeightGoal(), profile.getWeightGoalPath(), weight)) {
                        main.remainingToGoalTv.setText(UnitFormat.format(main.unit, 0.0));
                    } else {
                        String remaining = UnitFormat.formatDifference(main.unit, goalWeight, lastM.getWeight());
                        main.remainingToGoalTv.setText(remaining);
                    }
                } else {
                    main.remainingToGoalTv.setText(UnitFormat.format(main.unit, goalWeight));
                }
            } else {
                main.remainingToGoalTv.setText(UnitFormat.format(main.unit, 0.0));
            }

            //time progress
            if(profile != null && profile.getWeightGoalTimestamp() > 0L) {
                if(profile.getWeightGoalTimestamp() > 0L && firstGoalM == null) {
                    main.timeProgressPercTv.setText("0%");
                    main.daysLeftTv.setText(R.string.progress_start_with_first_measurement);
                    main.timeProgressBar.setProgress(0);
                } else {
                    double totalDays = DateUtils2.daysBetween(firstGoalM.getTimestamp(), profile.getWeightGoalTimestamp());
                    double timeProgress = 0.0;
                    // Zero days between the start measurement and the goal date is treated as an
                    // expired goal. timeProgress stays 0.
                    if(totalDays == 0.0) {
                        main.daysLeftTv.setText(R.string.goal_expired_set_a_new_one);
                        main.daysLeftTv.setTextColor(main.colorRed);
                    } else {
                        // Example: totalDays 100 and daysLeft 25 give 100 - 2500/100 = 75.0%.
                        // daysLeft 0 gives 100%. A goal date already passed sets the -1 marker.
                        int daysLeft = DateUtils2.daysBetween(System.currentTimeMillis(), profile.getWeightGoalTimestamp());
                        if(daysLeft == 0) {
                            main.daysLeftTv.setText(daysLeft + " " + main.daysLeftStr);
                            main.daysLeftTv.setTextColor(main.textColor);
                            timeProgress = 100.0;
                        } else if(System.currentTimeMillis() > profile.getWeightGoalTimestamp()) {
                            main.daysLeftTv.setText(daysLeft + " " + main.daysOverStr);
                            main.daysLeftTv.setTextColor(main.colorRed);
                            timeProgress = -1.0;
                        } else {
                            main.daysLeftTv.setText(daysLeft + " " + main.daysLeftStr);
                            main.daysLeftTv.setTextColor(main.textColor);
                            timeProgress = 100.0 - daysLeft * 100 / totalDays;
                        }
                    }
                    // The -1 marker is shown as "--%" with a full bar. Any other value is shown
                    // with one decimal and cut to an int for the bar.
                    if(timeProgress == -1.0) {
                        main.timeProgressPercTv.setText("--%");
                        main.timeProgressBar.setProgress(100);
                    } else {
                        main.timeProgressPercTv.setText(FormatUtils.formatDecimal(timeProgress, 1) + "%");
                        main.timeProgressBar.setProgress((int) timeProgress);
                    }
                }
            } else {
                main.timeProgressPercTv.setText("--%");
                main.daysLeftTv.setText("-- " + main.daysLeftStr);
                main.timeProgressBar.setProgress(0);
            }


            //BMI
            if(bmiWidgetHolder != null) {
                if(lastM == null) {
                    bmiWidgetHolder.valueTv.setText("--");
                    bmiWidgetHolder.descriptionTv.setText("--");
                    // Eight segments with index -1 shows no active segment when there is no
                    // measurement.
                    bmiWidgetHolder.bindSegments(
                            8,
                            -1,
                            (String) bmiWidgetHolder.descriptionTv.getText());
                } else {
                    bmiWidgetHolder.valueTv.setText(lastM.getBmiAsFormattedString());
                    bmiWidgetHolder.descriptionTv.setText(BmiCalculator.getBmiLabelResId(lastM.getBmi()));
                    double bmi = lastM.getBmi();
                    // Maps the BMI onto the eight segments 0 to 7 by the listed thresholds. For
                    // example, 17.5 gives 2 and 27.3 gives 4; anything from 40 up gives 7.
                    int bmiCategory = bmi < 16.0 ? 0
                            : bmi < 17.0 ? 1
                            : bmi < 18.5 ? 2
                            : bmi < 25.0 ? 3 : bmi < 30.0 ? 4 : bmi < 35.0 ? 5 : bmi < 40.0 ? 6 : 7;
                    bmiWidgetHolder.bindSegments(
                            8,
                            bmiCategory,
                            (String) bmiWidgetHolder.descriptionTv.getText());
                }
            }

            //FAT
            if(fatWidgetHolder != null)
                fatWidgetHolder.bind3(lastM);

            if(lastM != null) {
                // The latest measurement is checked against the same 100 limit, so the warning
                // hidden at the top of this method can reappear.
                if(lastM.getBmi() >= 100 || lastM.getFatPerc() >= 100) {
                    showSuspiciousBmiFatWarning2();
                }
            }
        }


        //toggle go premium suggestion
        suggestionGoPremiumCard.setVisibility(
                !listener.isSelectionMode()
                && !Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_GO_PREMIUM", false) ? View.VISIBLE : View.GONE);

    }


    @Override
    public String getToolbarTitle() {
        return null;
    }


    @Override
    public int getToolbarMenuResId() {
        // The overview string resource is returned here as the menu value.
        return R.string.overview;
    }


    //WARNING to be shown when bmi or fat >= 100 (something odd)
    public void showSuspiciousBmiFatWarning2() {
        // Does nothing once the user has chosen "don't remind". Otherwise it fills the card's
        // title and body before making it visible.
        boolean dontRemind = Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_WARNING_SUSPICIOUS_BMI_FAT", false);
        AppLogger.logAtLevel(Log.DEBUG, TAG, "showSuspiciousBmiFatWarning() dontRemind: " + dontRemind);
        if(!dontRemind) {
            warningCardTitleTv.setText(R.string.warning_suspicious_bmi_fat_title);
            warningCardBodyTv.setText(R.string.warning_suspicious_bmi_fat_body);
            warningCard.setVisibility(View.VISIBLE);
        }
    }


    public final void onProfileLoaded(Profile profile2) {
        // The profile is stored before the checks, so a null profile makes reloadChart and
        // onResume skip their profile-dependent work.
        this.profile = profile2;
        if(profile2 == null) {
            AppLogger.log(Log.DEBUG, TAG, "onProfileLoaded() profile is null", null, null);
            return;
        }
        if(listener == null) {
            AppLogger.log(Log.DEBUG, TAG, "onProfileLoaded() skipped because not attached", null, null);
            return;
        }

        AppLogger.logInfo(TAG, "onProfileLoaded() P" + profile2.getId());

        //remove previous observer
        if(measurementsObserver != null && measurementViewModel != null) {
            measurementViewModel.removeMeasurementObservers(TAG, measurementsObserver);
            measurementsObserver = null;
        }

        int profileId = profile2.getId();
        // Measurements are observed only while the view exists, with the fragment itself as
        // lifecycle owner, filtered by the time option from the settings.
        if(getView() != null) {
            AppLogger.logDebug(TAG, "loadMeasurements() profileId: " + profileId);
            DateUtils.TimeOption option = AppSettings.getTimeOptionAsEnum();
            if(measurementsObserver == null) {
                measurementsObserver = new OnMeasurementsLoadedListener(this);
            }
            measurementViewModel.observeMeasurements2(
                    this,
                    profileId,
                    true,
                    option,
                    TAG,
                    measurementsObserver);
        }


        // The change widgets need the goal path. The weight one always exists; the BMI and fat
        // ones only while auto calculation is on.
        weightChangeWidgetHolder.weightGoal = profile.getWeightGoalPathEnum();
        if(bmiChangeWidgetHolder != null) {
            bmiChangeWidgetHolder.weightGoal = profile.getWeightGoalPathEnum();
        }
        if(fatChangeWidgetHolder != null) {
            fatChangeWidgetHolder.weightGoal = profile.getWeightGoalPathEnum();
        }
        if(fatWidgetHolder != null) {
            int gender = profile.getGender();
            AppLogger.logDebug("WidgetFatViewHolder", "setGender()");
            // Rebinding the fat widget's current measurement makes the new gender take effect
            // without waiting for new measurements.
            fatWidgetHolder.gender = gender;
            Measurement measurement = fatWidgetHolder.measurement;
            if(measurement != null) {
                fatWidgetHolder.bind3(measurement);
            }
        }


        boolean dontRemind = Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_SET_GOAL", false);
        boolean hasGoal = profile.hasWeightGoal();
        // The goal suggestion is shown only when the profile has no goal and the user has not
        // dismissed it.
        suggestionAddWeightGoalCard.setVisibility(hasGoal || dontRemind ? View.GONE : View.VISIBLE);


    }


}

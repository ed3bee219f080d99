/*
 * Shows the current profile's measurements on a line chart, with time-range toggles,
 * weight/BMI/fat change widgets and toolbar menus for style, data type and zoom. loadData gets
 * activity-scoped view models. loadProfile observes the profile, and onProfileLoaded stores it and
 * registers a measurements observer keyed by TAG. setData draws only when a profile is stored,
 * measurementsLoaded is true and the fragment is resumed; it then passes a ChartDataUpdater to the
 * repository's refreshMinMax. onStop unregisters both observers, and onDestroyView drops the menus
 * so refreshToolbarButtons2 rebuilds them around the new layout.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindBool;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils;

import app.core.FormatUtils;
import app.units.UnitFormat;
import app.ui.widget.group.ToggleGroupHelper;
import app.settings.DefaultSettings;
import app.backup.profile.RepositoryImpl;
import app.settings2.TooltipHelper;
import app.activity.StateCheck;
import app.tabs.TabFragment;
import app.chart.ui.ChartCallbacks;
import app.chart.ui.ChartDataUpdater;
import app.chart.ui.ChartDateAxisFormatter;
import app.chart.ui.ChartDecimalAxisFormatter;
import app.chart.ui.ChartEventMarker;
import app.chart.ui.ChartMeasurementsObserver;
import app.chart.ui.ChartOptionToggle;
import app.chart.ui.ChartProfileObserver;
import app.chart.ui.ChartRefreshRunnable;
import app.chart.ui.ChartReloadCallback;
import app.chart.ui.ChartTimeOptionListener;
import app.chart.ui.ChartUpdateCallback;
import app.chart.ui.ChartWidgetsCallback;
import app.chart.ui.DataTypeOptionsAdapter;
import app.chart.ui.StyleOptionsListener;
import app.backup.viewmodel.MeasurementListViewModel;
import app.backup.viewmodel.ProfileViewModel;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;

import support.util.DimUtils;

import java.util.Date;
import java.util.List;

/**
 * This class shows the line chart of profile's measurements
 */
public class ChartTabFragment extends TabFragment implements ChartEventMarker, StateCheck {

    /**
     * Doubles as the fragment tag and as the key passed to the view model when measurement
     * observers are registered and removed, so all three uses must share this value.
     */
    public static final String TAG = ChartTabFragment.class.getSimpleName();
    /**
     * Gate for setData, which returns early while this is false, whatever the other state is.
     */
    public boolean measurementsLoaded;
    public ProfileViewModel profileViewModel;
    public MeasurementListViewModel measurementViewModel;
    /**
     * Null until onProfileLoaded stores one; onCreate resets it, and reloadChart and setData do
     * nothing while it is null.
     */
    public Profile profile;
    /**
     * The measurements that belong to the profile that will be shown
     */
    public List<Measurement> measurements;
    /**
     * Both endpoints are stored by refreshWidgets on every call, even when the widgets are hidden,
     * and both are null when there are no measurements.
     */
    public Measurement lastMeasurement;
    public Measurement firstMeasurement;
    /**
     * The menu to set the style to the line and the circles of the chart
     */
    public ChartStyleOptionsMenuVH styleOptionsMenu;
    /**
     * Built lazily by refreshToolbarButtons2 and set back to null in onDestroyView; onResume reads
     * its adapter to sync the checked data type.
     */
    public ChartDataOptionsMenuVH dataOptionsMenu;
    /**
     * The zoom toggle, bound to the date range and widget views
     */
    public ChartOptionToggle zoomMenu;
    /**
     * Non-null once the data options button has been passed to showErrorFor; later resumed
     * refreshes call setLoading(true) instead.
     */
    public View filterButton;
    public LineDataSet mainDataSet;
    /**
     * Both observers are created on first need and reused; a non-null value means a registration
     * may still be live, and onStop removes and clears them.
     */
    public Observer<Profile> profileObserver;
    public Observer<List<Measurement>> measurementsObserver;
    /**
     * Selected range, restored from settings in onCreateView and changed when the period picker
     * returns.
     */
    public DateUtils.TimeOption timeOption;
    /**
     * Range bounds in epoch millis; a -1 "unset" value from settings or the picker becomes 0 for
     * the start and the current time for the end.
     */
    public long customFromTimestamp;
    public long customToTimestamp;
    public long periodMillis;
    public long periodSetAt;

    /**
     * ButterKnife binds this and the views below only when a profile is set in onCreateView;
     * otherwise they stay null, which is why scheduleRefresh checks the chart.
     */
    @BindView(R.id.lc_measurements)
    public LineChartWithMarkerClickListener chart;
    @BindView(R.id.b_style_options_menu)
    public ViewGroup styleOptionsRoot;
    @BindView(R.id.v_data_options_menu)
    public ViewGroup dataOptionsRoot;
    /**
     * The six range toggles go to ToggleGroupHelper in the order all, 1y, 6m, 1m, 2w, custom,
     * paired index by index with TimeOption.values(), so this order must match the enum's
     * declaration order.
     */
    @BindView(R.id.cip1y)
    public ToggleButton cip1y;
    @BindView(R.id.cip6m)
    public ToggleButton cip6m;
    @BindView(R.id.cip1m)
    public ToggleButton cip1m;
    @BindView(R.id.cip2w)
    public ToggleButton cip2w;
    @BindView(R.id.cip_all)
    public ToggleButton cipAll;
    @BindView(R.id.ll_chart_options)
    public ViewGroup dateRangeContainer;
    @BindView(R.id.ll_widgets_container)
    public ViewGroup widgetsContainer;
    @BindView(R.id.c_mactb_root)
    public ViewGroup fragmentRoot;
    @BindView(R.id.cipCustomPeriod)
    public ToggleButton cipCustomPeriod;
    @BindView(R.id.v_chart_center_placeholder)
    public View chartCenterPlaceholder;

    @BindColor(R.color.red)
    public int red;
    @BindColor(R.color.green)
    public int green;
    @BindColor(R.color.grey_400)
    public int grey;
    @BindColor(R.color.white)
    public int colorWhite;

    /**
     * Read from boolean resources; onCreateView hides the date range row when the device is not a
     * tablet and is in landscape.
     */
    @BindBool(R.bool.from_tablet)
    public boolean isTablet;
    @BindBool(R.bool.is_landscape)
    public boolean isLandscape;

    /**
     * Resolved from theme attributes in onCreateView, so they follow the current theme rather than
     * fixed color resources.
     */
    public int valueColor;
    public int axisTextColor;
    public int areaUnderLineColor;
    public ChartDateAxisFormatter dateAxisFormatter;
    public ChartDateAxisFormatter axisFormatter;

    public ToggleGroupHelper<DateUtils.TimeOption> timeOptionToggles;
    public WidgetChangeViewHolder widgetHolder;
    public String subtitle;

    public ChartTabFragment() {
        super(2);
    }

    @Override
    @Keep
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getToolbarMenuResId() {
        return R.string.title_chart;
    }

    @Override
    public void onProfileChanged() {
        // Forces a fresh observation, bypassing the cached-profile shortcut in loadProfile.
        loadProfile(true);
    }

    @Override
    public void handlePendingAction(AppAction action) {
        // Pending actions are only logged here.
        AppLogger.logAtLevel(Log.DEBUG, TAG, "executeAction() IGNORED");
    }

    @Override
    public void reloadChart(boolean animate) {
        // Without a profile there is nothing to draw. When animate is true the y-axis formatter is
        // rebuilt first, so a unit change shows up in the labels.
        if (profile == null) {
            return;
        }
        if (animate) {
            updateAxisFormatter();
        }

        // setData repeats this resumed check; this one keeps the log line from appearing while
        // hidden.
        if (resumed) {
            AppLogger.logInfo(TAG, "refreshViews()");
            setData();
        }

    }

    /**
     * Set the value formatter of the y axis of the chart according to the current unit
     */
    public final void updateAxisFormatter() {
        // A unit value of 2 gets a ChartDecimalAxisFormatter built from that unit. Any other unit
        // passes null, and the chart library then falls back to its default axis formatter.
        if (unit == 2) {
            ChartDecimalAxisFormatter axisFormatter = new ChartDecimalAxisFormatter(unit);
            YAxis yAxisLeft = chart.getAxisLeft();
            yAxisLeft.setValueFormatter(axisFormatter);
        } else {
            chart.getAxisLeft().setValueFormatter(null);
        }
    }

    /**
     * Run the refresh animations for this fragment
     */
    public final void scheduleRefresh() {
        // Typed as View because only postDelayed is needed; the runnable runs on the view's
        // message queue 300 ms later, and nothing is posted if the chart was never bound.
        View chart = this.chart;
        if (chart != null) {
            chart.postDelayed(new ChartRefreshRunnable(this), 300L);
        }
    }

    public final boolean isPremium() {
        // The premium state is taken from the host listener's isSelectionMode.
        return listener.isSelectionMode();
    }

    public final void refreshWidgets(Measurement lastMeasurement, Measurement firstMeasurement) {
        // The three deltas are always last minus first and are formatted with an explicit "+" when
        // zero or positive. Example: a BMI of 23.80 first and 24.31 last gives 0.51, shown as
        // "+0.51" through formatDecimal with 2 digits. If either endpoint is null, all three show
        // "--".
        boolean showWidgets = AppSettings.getShowWidgets();
        AppLogger.logInfo(TAG, "refreshWidgets() START showWidgets: " + showWidgets + ":\n"
                + "lastM: " + lastMeasurement + "\n"
                + "first: " + firstMeasurement);

        this.lastMeasurement = lastMeasurement;
        this.firstMeasurement = firstMeasurement;

        if (showWidgets) {
            //update the change widgets
            WidgetChangeViewHolder holder = widgetHolder;
            holder.first = firstMeasurement;
            holder.last = lastMeasurement;
            // The weight delta goes through UnitFormat with this unit, while the BMI and fat
            // deltas use plain two-digit decimals.
            holder.unit = unit;

            String weightChange;
            if (lastMeasurement != null && firstMeasurement != null) {
                double delta = lastMeasurement.getWeight() - holder.first.getWeight();
                weightChange = (delta >= 0.0 ? "+" : "") + UnitFormat.format(holder.unit, delta);
            } else {
                weightChange = "--";
            }
            StringHelper.logJoinTwo("refreshWeightChange() ", weightChange, "WidgetChangeViewHolder");
            holder.weightTv.setText(weightChange);

            String bmiChange;
            if (holder.last != null && holder.first != null) {
                double delta = holder.last.getBmi() - holder.first.getBmi();
                bmiChange = (delta >= 0.0 ? "+" : "") + FormatUtils.formatDecimal(delta, 2);
            } else {
                bmiChange = "--";
            }
            StringHelper.logJoinTwo("refreshBmiChange() ", bmiChange, "WidgetChangeViewHolder");
            holder.bmiTv.setText(bmiChange);

            String fatChange = "--";
            if (holder.last != null && holder.first != null) {
                double delta = holder.last.getFatPerc() - holder.first.getFatPerc();
                // The fat delta is a difference of percentages, so "%" is appended; for example
                // 22.0 to 20.5 gives "-1.50%".
                fatChange = (delta >= 0.0 ? "+" : "") + FormatUtils.formatDecimal(delta, 2) + "%";
            }
            StringHelper.logJoinTwo("refreshFatChange() ", fatChange, "WidgetChangeViewHolder");
            holder.fatTv.setText(fatChange);
        }

        AppLogger.logInfo(TAG, "refreshWidgets() END");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts each instance with no profile, so drawing waits until onProfileLoaded supplies
        // one.
        profile = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_tab_chart, container, false);

        // For CUSTOM both bounds come from the saved custom period; for any other option only the
        // start is computed from the option, and the end keeps its current value.
        timeOption = AppSettings.getTimeOptionAsEnum();
        if (timeOption != null) {

            if (timeOption == DateUtils.TimeOption.CUSTOM) {
                customFromTimestamp = AppSettings.getMinTimestampCustomPeriod();
                customToTimestamp = AppSettings.getMaxTimestampCustomPeriod();
            } else {
                customFromTimestamp = DateUtils.getTimeOptionStart(timeOption);
            }

            // -1 marks an unset bound; a start of 0 puts no lower limit on the range.
            if (customFromTimestamp == -1L) {
                customFromTimestamp = 0;
            }

            // An unset end becomes the current time, so the range runs up to now.
            if (customToTimestamp == -1L) {
                customToTimestamp = System.currentTimeMillis();
            }
        }

        // Chart setup and view binding happen only when a profile exists; without one the bound
        // fields remain null.
        if (AppSettings.isProfileSet()) {
            //init chart
            ButterKnife.bind(this, root);

            // One TypedValue is reused for the three lookups; with resolveRefs true, data holds
            // the final color value, read right after each call.
            TypedValue tv = new TypedValue();
            Resources.Theme theme = getActivity().getTheme();
            theme.resolveAttribute(R.attr.chart_value_color, tv, true);
            valueColor = tv.data;

            theme.resolveAttribute(R.attr.chart_axis_text_color, tv, true);
            axisTextColor = tv.data;
            theme.resolveAttribute(R.attr.chart_area_under_the_line_color, tv, true);
            areaUnderLineColor = tv.data;

            // Shown until setData either supplies data or replaces it with the no-data message.
            chart.setNoDataText(getString(R.string.loading));
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);

            YAxis axisRight = chart.getAxisRight();
            axisRight.setEnabled(false);

            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);
            chart.setPinchZoom(true);

            //animate the y values of the chart
            // This animates the chart's phaseY from 0 to 1 over 1000 ms, so the values rise into
            // place when the tab opens.
            chart.animateY(1000);

            // The marker receives this fragment as its ChartEventMarker, plus the unit and the
            // host's date format as they are at creation time.
            MarkerView markerView = new CustomMarkerView(getContext(), this, unit,
                    listener.getDateFormat());
            markerView.setChartView(chart);
            chart.setMarker(markerView);
            // A touch farther than 30 dp from a value does not highlight it or show the marker.
            chart.setMaxHighlightDistance(30);

            chart.setNoDataTextColor(valueColor);

            YAxis yAxisLeft = chart.getAxisLeft();
            //remove previous limitlines
            yAxisLeft.removeAllLimitLines();

            // A 30-unit dash with a 0.1-unit gap draws an almost solid horizontal grid line.
            yAxisLeft.enableGridDashedLine(30f, 0.1f, 0f);
            yAxisLeft.setGridLineWidth(0.7f);
            yAxisLeft.setDrawZeroLine(false);
            yAxisLeft.setDrawLimitLinesBehindData(true);

            //change color and size of label on y axis
            yAxisLeft.setTextSize(14f);
            yAxisLeft.setTextColor(axisTextColor);
            yAxisLeft.setGridColor(getResources().getColor(R.color.grey_400));
            yAxisLeft.setGranularityEnabled(true);
            // With granularity 0.1, y labels are never closer than 0.1 apart when the user zooms
            // in.
            yAxisLeft.setGranularity(0.1f);
            yAxisLeft.setGranularityEnabled(true);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // Zero-length dashes separated by 50-unit gaps leave the vertical grid practically
            // invisible while keeping the setting enabled.
            xAxis.enableGridDashedLine(0f, 50f, 0f);

            //change position of the label in the x axis, in order to show all the labels
            xAxis.setLabelRotationAngle(-20f);
            xAxis.setTextSize(12f);
            xAxis.setTextColor(axisTextColor);

            // The ordinal is the index into both the toggle array and TimeOption.values(), so it
            // picks the matching toggle.
            int selectedOption = timeOption.ordinal();
            timeOptionToggles = new ToggleGroupHelper<>(
                    new ToggleButton[]{cipAll, cip1y, cip6m, cip1m, cip2w, cipCustomPeriod},
                    DateUtils.TimeOption.values(),
                    selectedOption, new ChartTimeOptionListener(this));
            timeOptionToggles.notifyReselection = true;

            widgetHolder = new WidgetChangeViewHolder(widgetsContainer);
        }

        if (!isTablet && isLandscape) {
            //in landscape mode, if user is using a smartphone, we hide the date range options
            dateRangeContainer.setVisibility(View.GONE);
        }

        // The bottom margin is 104 dp when isPremium is true and 120 dp otherwise; the -4 dp top
        // margin is the same in both cases.
        RelativeLayout cipsContainer = root.findViewById(R.id.chart_and_cips_container);
        RelativeLayout.LayoutParams        layoutParams;

        if (isPremium()) {
            layoutParams = (RelativeLayout.LayoutParams) cipsContainer.getLayoutParams();
            layoutParams.setMargins(0, DimUtils.dpToPx(-4), 0, DimUtils.dpToPx(104));
        } else  {
            layoutParams = (RelativeLayout.LayoutParams) cipsContainer.getLayoutParams();
            layoutParams.setMargins(0, DimUtils.dpToPx(-4), 0, DimUtils.dpToPx(120));
        }

        cipsContainer.setLayoutParams(layoutParams);

        return root;
    }

    @Override
    public void loadData() {
        // Providers scoped to the activity return the instances shared with the activity. Each one
        // is fetched once and kept across later calls.
        if (AppSettings.isProfileSet()) {
            //obtain the view models shared with the activity
            if (getActivity() != null) {

                if (profileViewModel == null) {
                    profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
                }
                if (measurementViewModel == null) {
                    measurementViewModel = new ViewModelProvider(getActivity()).get(MeasurementListViewModel.class);

                }
            }
        }

    }

    /**
     * Load current profile using the id set in the app settings.
     *
     * @see AppSettings#setCurrentProfileId(int)
     * @see ProfileViewModel#observeProfile2(LifecycleOwner, int, Observer)
     */
    public final void loadProfile(boolean force) {
        // Loading is skipped when the fragment is not active.
        if (!isActive()) {
            return;
        }

        StringHelper.logStrBoolean("loadProfile() force: ", force, TAG);

        // When an observer exists, a profile is cached and the call is not forced, the cached
        // profile goes straight to onProfileLoaded, which re-subscribes the measurements. After
        // onStop clears the observer this shortcut no longer applies.
        if (profileObserver != null && !force && profile != null) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "loadProfile() SKIPPED profile already loaded");
            onProfileLoaded(profile);
            return;
        }

        if (!AppSettings.isProfileSet()) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "loadProfile() SKIPPED profile not set in app settings");
            return;
        }

        int profileId = AppSettings.getCurrentProfileId();
        StringHelper.logStrInt("loadProfile() profileId: ", profileId, TAG);

        // Ties the profile subscription to the view's lifecycle; getViewLifecycleOwner throws if
        // there is no view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (profileObserver == null) {
            profileObserver = new ChartProfileObserver(this);
        }
        // Needs profileViewModel, which loadData sets only when a profile is set and an activity
        // is attached.
        profileViewModel.observeProfile2(viewLifecycleOwner, profileId, profileObserver);
    }

    /**
     * Called from the {@link ProfileViewModel#observeProfile2(LifecycleOwner, int, Observer)},
     * when the selected profile has been loaded.
     * <p>
     * The next step is to load the measurements from db using {@link #measurementViewModel}
     *
     * @param profile the selected profile, can be null
     * @see ProfileViewModel
     * @see MeasurementListViewModel
     */
    public final void onProfileLoaded(@Nullable Profile profile) {
        if (!isActive()) {
            return;
        }
        // Stored even when null, so reloadChart and setData stop drawing the previous profile.
        this.profile = profile;
        if (profile == null) {
            AppLogger.log(Log.DEBUG, TAG, "onProfileLoaded() profile is null", null, null);
        } else {
            AppLogger.logInfo(TAG, "onProfileLoaded() P" + profile.getId());

            // The old subscription is removed before the new profile's one is added, so the
            // previous profile's list stops arriving; clearing the field makes the next step build
            // a fresh observer.
            if (measurementsObserver != null && measurementViewModel != null) {
                measurementViewModel.removeMeasurementObservers(TAG, measurementsObserver);
                measurementsObserver = null;
            }

            //start observing the measurements associated with the profile
            int profileId = profile.getId();
            // The subscription is made only while a view exists. It uses the fragment itself as
            // the lifecycle owner, and the time option is re-read from settings rather than taken
            // from the field.
            if (getView() != null) {
                StringHelper.logStrInt("loadMeasurements() profileId: ", profileId, TAG);

                DateUtils.TimeOption timeOption = AppSettings.getTimeOptionAsEnum();

                if (measurementsObserver == null) {
                    measurementsObserver = new ChartMeasurementsObserver(this);
                }
                measurementViewModel.observeMeasurements2(this, profileId, true, timeOption, TAG,
                        measurementsObserver);
            }
        }
    }

    /**
     * Set the data to the chart for the selected data type INSIDE app settings
     */
    public final void setData() {

        // All three gates must pass; any later call finding them satisfied does the drawing.
        if (profile == null) {
            AppLogger.logDebug(TAG, "setData() SKIPPED because profile is null");
            return;
        }

        if (!measurementsLoaded) {
            AppLogger.logDebug(TAG, "setData() SKIPPED because measurements not loaded yet");
            return;
        }

        if (!resumed) {
            AppLogger.log(Log.DEBUG, TAG, "setData() SKIPPED because not visible", null, null);
            return;
        }
        StringHelper.logIntString(new StringBuilder("setData() START unit: "), unit, TAG);

        // A non-empty list may show a tooltip and then defers drawing to refreshMinMax. A null or
        // empty list resets the widgets, stops the refresh indicator and shows the no-data text on
        // an empty chart.
        if (measurements != null && measurements.size() > 0) {
            AppLogger.logInfo(TAG, "setData() TOT measurements: " + measurements.size());

            // On the first visit only the first-time flag is cleared. The pinch-to-zoom tip comes
            // on a later visit, and only with more than 3 measurements. For example, 4
            // measurements on a second visit with the shown flag still false shows the tip once
            // and sets the flag.
            if (resumed && TooltipHelper.getInstance().canShow) {

                boolean isFirstTimeInChart =
                        Prefs.getBoolean("com.valvino.bodydiary.IS_FIRST_TIME_IN_CHART", true);
                StringHelper.logStrBoolean("isFirstTimeInChart ", isFirstTimeInChart, TooltipHelper.TAG);

                if (isFirstTimeInChart) {

                    TooltipHelper.getInstance().setFirstTimeInChart(false);

                } else if (measurements.size() > 3) {

                    boolean isPinchToZoomShown =
                            Prefs.getBoolean("com.valvino.bodydiary.IS_PINCH_TO_ZOOM_SHOWN", false);
                    StringHelper.logStrBoolean("isPinchToZoomShown ", isPinchToZoomShown, TooltipHelper.TAG);

                    if (!isPinchToZoomShown) {
                        TooltipHelper.getInstance().setPinchToZoomShown(true);

                        TooltipHelper tooltipHelper = TooltipHelper.getInstance();
                        FragmentActivity activity = getActivity();
                        // The tooltip is attached to the parent of the center placeholder view.
                        ViewGroup parent = (ViewGroup) chartCenterPlaceholder.getParent();
                        AppLogger.logDebug(TooltipHelper.TAG, "showInfoPinchToZoom");
                        tooltipHelper.showTooltipWhenReady(activity, true, parent, R.string.tips,
                                R.string.info_pinch_to_zoom_description, 1, R.drawable.chart_gestures);
                    }
                }
            }

            // The updater gets this fragment and the measurement count; the cast requires the view
            // model's repository to be a RepositoryImpl, and the chart is updated from there.
            ChartDataUpdater dataUpdater = new ChartDataUpdater(this, measurements.size());
            AppLogger.logDebug(MeasurementListViewModel.TAG, "refreshMinMax()");
            ((RepositoryImpl) measurementViewModel.repository).refreshMinMax(dataUpdater);
        } else {
            // Null endpoints make every widget show "--".
            refreshWidgets(null, null);

            toolbarListener.setRefreshing(false);

            chart.setData(null);
            chart.setNoDataText(
                    getString(R.string.no_data) + " " + getString(R.string.add_first_weight_info_short));
            chart.invalidate();

        }
        AppLogger.logDebug(TAG, "setData() END");
    }

    @Override
    public String getToolbarTitle() {
        // Returns whatever subtitle holds, which may be null.
        return subtitle;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without premium, the advanced chart options are reset. Show-X is forced on only when
        // evenly-spread is off. A premium data type is replaced by the default one, with the
        // menu's checked state synced and the view model refreshed through ChartUpdateCallback;
        // otherwise only a delayed refresh is scheduled.
        if (!isPremium()) {
            //reset advanced settings to default
            if (!AppSettings.isChartOptionEvenlySpread()) {
                AppSettings.setChartOptionShowX(true);
            }
            AppSettings.setChartOptionShowY(true);
            AppSettings.setChartOptionLineType(DefaultSettings.defaultLineChart);
            AppSettings.setChartOptionCircleType(DefaultSettings.defaultCircleChart);
            if (AppSettings.getChartOptionDataType().isPremium()) {
                DataTypeV2 dataType = DefaultSettings.defaultDataType;
                AppSettings.setChartOptionDataType(dataType);
                DataTypeOptionsAdapter adapter = dataOptionsMenu.adapter;
                if (adapter != null) {
                    adapter.selectedDataType = dataType;
                    adapter.updateCheckedStates();
                }

                measurementViewModel.refreshDataTypeOption2(dataType,
                        new ChartUpdateCallback(this));
            } else {
                scheduleRefresh();
            }
        } else {
            scheduleRefresh();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2009 is the one the log names SELECT_PERIOD.
        if (requestCode == 2009) {
            if (resultCode == Activity.RESULT_OK) {
                AppLogger.logInfo(TAG, "onActivityResult() requestCode:SELECT_PERIOD");
                long fromLong = data.getLongExtra("EXTRA_FROM_TIMESTAMP", -1L);
                long toLong = data.getLongExtra("EXTRA_TO_TIMESTAMP", -1L);

                // Both extras missing means no period was picked. An active CUSTOM option then
                // falls back to the default and its toggle is reselected; any other option is left
                // as it is. If either bound is present, the option becomes CUSTOM; for example, a
                // start with no end gives a range from the start to now.
                if (fromLong == -1L && toLong == -1L) {

                    if (timeOption == DateUtils.TimeOption.CUSTOM) {
                        //restore default option because custom timestamp has not been set
                        timeOption = DefaultSettings.defaultTimeOption;
                        AppSettings.setTimeOption(timeOption.ordinal());
                        timeOptionToggles.select(timeOption.ordinal(), false);
                    }
                } else {
                    AppLogger.logDebug(TAG, "onActivityResult() requestCode:SELECT_PERIOD -> CUSTOM");
                    timeOption = DateUtils.TimeOption.CUSTOM;
                    AppSettings.setTimeOption(timeOption.ordinal());
                }

                // The raw values, -1 included, are saved, and onCreateView normalizes them again
                // when reading them.
                AppSettings.setMinTimestampCustomPeriod(fromLong);
                AppSettings.setMaxTimestampCustomPeriod(toLong);

                // Same normalization as onCreateView: unset start becomes 0, unset end becomes
                // now.
                customFromTimestamp = fromLong == -1L ? 0 : fromLong;
                customToTimestamp = toLong == -1L
                        ? System.currentTimeMillis() : toLong;

                AppLogger.logDebug(TAG, "onActivityResult() requestCode:SELECT_PERIOD"
                        + "\nfrom: " + (fromLong == -1L ? "NOT SET" :
                        new Date(customFromTimestamp)) +
                        "\nto: " + (toLong == -1L ? "NOT SET" :
                        new Date(customToTimestamp)));

                // The view model reloads for the new option, and ChartReloadCallback takes it from
                // there.
                measurementViewModel.refreshTimeOption2(timeOption,
                        new ChartReloadCallback(this));
            } else {

                AppLogger.logInfo(TAG, "onActivityResult() requestCode:SELECT_PERIOD, " +
                        "ignore result and restore current time option");
                // On cancel the toggle group is reselected to the stored option.
                timeOptionToggles.select(timeOption.ordinal(), false);
            }
        }
    }

    @Override
    public void refreshToolbarButtons2() {
        // Toolbar buttons are refreshed only while resumed and attached to a context.
        if (!resumed) {
            return;
        }

        Context context = getContext();

        if (context == null) {
            return;
        }

        // On first use after a new view, each menu is built around its root; otherwise it is
        // rebound to the current root and its unlocked state refreshed from isPremium.
        if (styleOptionsMenu == null) {
            styleOptionsMenu =
                    new ChartStyleOptionsMenuVH(context, isPremium(), styleOptionsRoot,
                            new ChartCallbacks(this));

        } else {
            styleOptionsMenu.bindViews(new View[]{styleOptionsRoot});
            styleOptionsMenu.setUnlocked(isPremium());
        }
        toolbarListener.showInfoFor(styleOptionsMenu.button,
                styleOptionsMenu.getDescription(getContext()));

        boolean showWidgets = AppSettings.getShowWidgets();

        // The widgets need both the show-widgets and auto-calc settings, the date range needs only
        // the first, and the zoom toggle controls the widgets only when auto-calc is on.
        widgetsContainer.setVisibility(
                (showWidgets && AppSettings.isAutoCalcOn()) ? View.VISIBLE : View.GONE);
        dateRangeContainer.setVisibility(showWidgets ? View.VISIBLE : View.GONE);

        View[] widgetViews = AppSettings.isAutoCalcOn() ?
                new View[]{dateRangeContainer, widgetsContainer} :
                new View[]{dateRangeContainer};

        if (zoomMenu == null) {
            zoomMenu = new ChartOptionToggle(context, "Zoom",
                    widgetViews,
                    R.drawable.ic_zoom_in_arrows_white,
                    R.drawable.ic_zoom_out_white,
                    R.string.cd_toggle_zoom,
                    new ChartWidgetsCallback(this));
        } else {
            zoomMenu.bindViews(widgetViews);
        }
        toolbarListener.showHelpFor(zoomMenu.button,
                zoomMenu.getDescription(getContext()));

        if (dataOptionsMenu == null) {
            dataOptionsMenu =
                    new ChartDataOptionsMenuVH(context,
                            isPremium(), AppSettings.getChartOptionDataType(),
                            dataOptionsRoot, new StyleOptionsListener(this));

        } else {
            dataOptionsMenu.bindViews(new View[]{dataOptionsRoot});
            DataTypeOptionsAdapter adapter = dataOptionsMenu.adapter;
            adapter.isPremium = isPremium();
            adapter.notifyDataSetChanged();
        }

        // The first resumed call registers the filter button's description; later calls only set
        // the loading state.
        if (resumed) {
            if (null == filterButton) {
                filterButton = dataOptionsMenu.button;
                toolbarListener.showErrorFor((ImageView) filterButton,
                        dataOptionsMenu.getDescription(getContext()));
            } else {
                toolbarListener.setLoading(true);
            }
        }

    }

    @Override
    public void refreshData() {
        // Only logs when a listener is present.
        if (listener != null) {
            AppLogger.logDebug(TAG, "refreshPremiumViews()");

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing both observers makes loadProfile skip its cached shortcut and re-subscribe
        // after the next start.
        if (profileObserver != null && profileViewModel != null) {
            profileViewModel.removeProfileObservers(profileObserver);
            profileObserver = null;
        }

        if (measurementsObserver != null && measurementViewModel != null) {
            measurementViewModel.removeMeasurementObservers(TAG, measurementsObserver);
            measurementsObserver = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The menus hold views of the destroyed layout. Clearing them makes refreshToolbarButtons2
        // build new ones around the new roots.
        filterButton = null;
        dataOptionsMenu = null;
        styleOptionsMenu = null;
        zoomMenu = null;
    }

    /**
     * Convert a {@link ChartLineType} to the equivalent {@link LineDataSet.Mode}
     *
     * @param lineType the chart line type
     * @return the mode
     */
    public final LineDataSet.Mode getLineMode(ChartLineType lineType) {
        // Maps by ordinal, so it depends on ChartLineType's declaration order: 1 is cubic, 2
        // stepped, 3 linear, and 0 or any other value horizontal bezier.
        switch (lineType.ordinal()) {
            case 1:
                return LineDataSet.Mode.CUBIC_BEZIER;
            case 2:
                return LineDataSet.Mode.STEPPED;
            case 3:
                return LineDataSet.Mode.LINEAR;
            default:
                return LineDataSet.Mode.HORIZONTAL_BEZIER;
        }
    }

    @Override
    public boolean check() {
        // Closes at most one open menu per call, the style menu first, by simulating a click on
        // its button; returns true if a menu was closed and false when none was open.
        if (styleOptionsRoot.getVisibility() == View.VISIBLE) {
            //close style options menu
            styleOptionsMenu.button.callOnClick();
            return true;
        } else if (dataOptionsRoot.getVisibility() == View.VISIBLE) {
            //close data options menu
            dataOptionsMenu.button.callOnClick();
            return true;
        }
        return false;
    }

}

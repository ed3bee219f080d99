/*
 * Builds the weight tracker card and lets the user share it as an image. onCreate restores every
 * option from Prefs into ToggleGroupHelper groups, works out the start date and submits the first
 * interval load. applyTimeInterval runs TrackerDataTask for the current profile, and
 * onMeasurementsLoaded splits the result into intervals and passes the picked measurements to
 * TrackerDataLoadCallback. bindCard fills the twelve rows of one card from measurements,
 * startMeasurement, dataType and the selected date format. Option listeners live in other classes
 * and call back into the public methods here, while applyTemplate and applyCustomColors colour the
 * card.
 */
package com.valvino.bodydiary.view.tabs.tools.weighttracker;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.TrackerTemplate;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.card.TrackerCardVH;
import com.valvino.survey.AsyncTaskUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.core.Callback;
import app.core.Result2;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.settings.DefaultSettings;
import app.settings2.SeenFlags;
import app.support.PrefHelper;
import app.ui.common.ExpandableMenu;
import app.ui.common.ImageShareActivity;
import app.ui.weighttracker.listeners.ActivityHolder;
import app.ui.weighttracker.listeners.BackPressClickListener;
import app.ui.weighttracker.listeners.BackgroundClickListener;
import app.ui.weighttracker.listeners.ColorPickerToggleClickListener;
import app.ui.weighttracker.listeners.CustomColorsSetupTask;
import app.ui.weighttracker.listeners.DataTypeSelectedListener;
import app.ui.weighttracker.listeners.EventToggleClickListener;
import app.ui.weighttracker.listeners.FontsClickListener;
import app.ui.weighttracker.listeners.InitCompleteCallback;
import app.ui.weighttracker.listeners.LogoCheckedChangeListener;
import app.ui.weighttracker.listeners.MagicButtonClickListener;
import app.ui.weighttracker.listeners.NewFeatureClickListener;
import app.ui.weighttracker.listeners.NextCardClickListener;
import app.ui.weighttracker.listeners.PrevCardClickListener;
import app.ui.weighttracker.listeners.PromoClickListener;
import app.ui.weighttracker.listeners.ReloadCardRunnable;
import app.ui.weighttracker.listeners.ShapeSelectedListener;
import app.ui.weighttracker.listeners.ShapeTypeSelectedListener;
import app.ui.weighttracker.listeners.ShareClickListener;
import app.ui.weighttracker.listeners.ShareImageCallback2;
import app.ui.weighttracker.listeners.TimeIntervalSelectRunnable;
import app.ui.weighttracker.listeners.TimeIntervalSelectedListener;
import app.ui.weighttracker.listeners.TrackerDataLoadCallback;
import app.ui.weighttracker.listeners.TrackerStartSelectedListener;
import app.ui.widget.group.ToggleGroupHelper;
import app.units.UnitFormat;
import app.weighttracker.TrackerDataTask;
import app.weighttracker.templates.LockStateEvent;
import app.weighttracker.templates.TrackerTemplateAdapter;
import weighttracker.settings.holders.RowViewHolder;
import weighttracker.settings.views.ColorPickerController;
import weighttracker.settings.views.SettingsMenuView;
import weighttracker.settings.views.StartOptionView;

/**
 * The weight tracker tool: a shareable card of twelve intervals (months, weeks or days counted
 * from a start date) showing the weight reached in each, its change from the start, or both, in
 * the chosen template, shape, date format and custom colours. Option changes go through
 * {@link #submitQueue}, so they run one at a time.
 */
public class WeightTrackerActivity extends ImageShareActivity {

    public static final String TAG = WeightTrackerActivity.class.getSimpleName();

    /** Items on one card. */
    public static final int CARD_SIZE = 12;

    /** Value backgrounds, in the order of {@link ShapeType}. */
    public static final int[] SHAPES = {R.drawable.wt_shape_circle, R.drawable.wt_shape_square,
            R.drawable.wt_shape_star, R.drawable.wt_shape_star_10p};

    public RecyclerView trackerTemplatesRv;
    public RadioButton cipMonthly;
    public RadioButton cipWeekly;
    public RadioButton cipDaily;
    public RadioButton cipWeight;
    public RadioButton cipDiff;
    public RadioButton cipBoth;
    public ToggleButton cipCircle;
    public ToggleButton cipSquare;
    public ToggleButton cipStar;
    public ToggleButton cipStar10;
    public TextView startCountingFromTv;
    public TextView navTitleTv;
    public CheckBox firstDayOfYearCb;
    public CheckBox startDateCb;
    public RadioButton cipAsNumber;
    public RadioButton cipAsCalendarDate;
    public AppCompatImageView adViewSponsoredIv;
    public LinearLayout itemsNavigationContainer;
    public ScrollView scrollView;
    public CheckBox wtLogoCb;
    public View weightTrackerColorOption;
    public LinearLayout weightTrackerStartOption;
    public ImageView backIv;
    public ImageView magicIv;
    public ImageView shareIv;
    public View trackerWithFooterView;
    public View navLeftIv;
    public View navRightIv;
    public View settingsMenuView;
    public ExpandableMenu settingsMenu;
    public int colorTransparent;
    /**
     * Label prefixes used by getIntervalLabel for monthly, weekly and daily numbering.
     */
    public String monthStr;
    public String weekStr;
    public String dayStr;

    public ImageView customColorIv;
    public ImageView startOptionIv;
    public TrackerCardVH trackerCardVH;
    public ColorPickerController colorOptionController;
    public StartOptionView startOptionView;
    public TrackerTemplateAdapter templatesAdapter;
    /**
     * All templates in declaration order; selectedTemplateIndex and the saved index point into
     * this array.
     */
    public final TrackerTemplate[] templates = TrackerTemplate.values();
    /**
     * Index into templates, saved under WR_TEMPLATE_INDEX by setSelectedTemplateIndex.
     */
    public int selectedTemplateIndex;

    /**
     * Each helper pairs an array of buttons with an enum's constants by position, so the button
     * order must match the constant order.
     */
    public ToggleGroupHelper<DateUtils.TimeIntervalOption> timeIntervalController;
    public ToggleGroupHelper<DataType> dataTypeController;
    public ToggleGroupHelper<ShapeType> shapeOptionController;
    public ToggleGroupHelper<DateUtils.DateFormatOption> dateFormatController;
    public ToggleGroupHelper<DateUtils.TrackerStartOption> startOptionController;

    /**
     * Serialises option changes; see SubmitQueue.
     */
    public final SubmitQueue submitQueue = new SubmitQueue();
    public final Random random = new Random();
    /** True while the screen restores or resets its options: the option listeners then do nothing. */
    public boolean initInProgress = true;
    /**
     * Current display mode, read by bindCard.
     */
    public DataType dataType;
    /**
     * Midnight of the first interval's day, or null until the start is known; onMeasurementsLoaded
     * fills it in.
     */
    public Date startDate;
    /** Start of each interval from the start date up to today, oldest first. */
    public List<Long> intervals = new ArrayList<>();
    /**
     * Baseline for the change shown in DIFF and BOTH mode; when it is null, a double dash is shown
     * instead.
     */
    public Measurement startMeasurement;
    /** The measurement reached in each interval (null when none), padded to a full card. */
    public List<Measurement> measurements = new ArrayList<>();
    /**
     * Zero-based index of the card on screen; onMeasurementsLoaded moves it to the last card.
     */
    public int currentCardIndex;
    /**
     * Number of cards needed for all intervals; it is at least 1 after a load, because there is
     * always one interval.
     */
    public int totalCards = 1;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_weight_tracker;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_weight_tracker_activity;
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    @Override
    public View getSourceView() {
        return trackerWithFooterView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weight_tracker);

        // The card view wrapped here is the one getSourceView returns, so the shared image shows
        // exactly this card.
        trackerCardVH = new TrackerCardVH(trackerWithFooterView);
        // CustomColorsSetupTask shows the card once template and colours are applied.
        trackerCardVH.trackerMainView.setVisibility(View.INVISIBLE);
        // Tapping the card renders it to an image file and hands the result to
        // ShareImageCallback2.
        trackerCardVH.trackerMainView.setOnClickListener(v -> createImageFile(new ShareImageCallback2(this, v)));
        colorOptionController = new ColorPickerController(this, weightTrackerColorOption);
        startOptionView = new StartOptionView(this, weightTrackerStartOption);
        ((SettingsMenuView) settingsMenuView).host = new ActivityHolder(this);

        // The saved template index, or 0 when none has been saved.
        selectedTemplateIndex = Prefs.getInt("com.valvino.bodydiary.WR_TEMPLATE_INDEX", 0);
        // The lock flag is !premium, so without the purchase the premium template shows as locked.
        templatesAdapter = new TrackerTemplateAdapter(!premium, templates, selectedTemplateIndex, templateCallbacks);
        trackerTemplatesRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        trackerTemplatesRv.setAdapter(templatesAdapter);

        // valueOf throws IllegalArgumentException for a saved name that is no longer a constant,
        // hence the rule on the enums below.
        dataType = DataType.valueOf(Prefs.getString("com.valvino.bodydiary.WR_DATA_OPTION", DefaultSettings.dataTypeName));
        ShapeType shape = ShapeType.valueOf(Prefs.getString("com.valvino.bodydiary.WR_SHAPE_OPTION", DefaultSettings.shapeTypeName));
        // Each button array follows its constants' order, because the helper selects the button at
        // the saved constant's ordinal.
        timeIntervalController = new ToggleGroupHelper<>(new CompoundButton[]{cipMonthly, cipWeekly, cipDaily},
                DateUtils.TimeIntervalOption.values(), getTimeIntervalOption().ordinal(), new TimeIntervalSelectedListener(this));
        dataTypeController = new ToggleGroupHelper<>(new CompoundButton[]{cipWeight, cipDiff, cipBoth},
                DataType.values(), dataType.ordinal(), new DataTypeSelectedListener(this));
        shapeOptionController = new ToggleGroupHelper<>(new CompoundButton[]{cipCircle, cipSquare, cipStar, cipStar10},
                ShapeType.values(), shape.ordinal(), new ShapeTypeSelectedListener(this));
        dateFormatController = new ToggleGroupHelper<>(new CompoundButton[]{cipAsNumber, cipAsCalendarDate},
                DateUtils.DateFormatOption.values(), DateUtils.DateFormatOption.valueOf(Prefs.getString(
                "com.valvino.bodydiary.WR_DATE_FORMAT_OPTION", DefaultSettings.dateFormatName)).ordinal(),
                new ShapeSelectedListener(this));
        startOptionController = new ToggleGroupHelper<>(new CompoundButton[]{firstDayOfYearCb, startDateCb},
                DateUtils.TrackerStartOption.values(), DateUtils.TrackerStartOption.valueOf(Prefs.getString(
                "com.valvino.bodydiary.WR_TRACKER_START_OPTION", DefaultSettings.trackerStartName)).ordinal(),
                new TrackerStartSelectedListener(this));
        // The backgrounds are set straight from the saved shape rather than through
        // onShapeSelected2, so nothing is written back to Prefs.
        setShape(shape);

        wtLogoCb.setOnCheckedChangeListener(new LogoCheckedChangeListener(this));
        backIv.setOnClickListener(new BackPressClickListener(this));
        magicIv.setOnClickListener(new MagicButtonClickListener(this));
        shareIv.setOnClickListener(new ShareClickListener(this));
        navLeftIv.setOnClickListener(new PrevCardClickListener(this));
        navRightIv.setOnClickListener(new NextCardClickListener(this));
        findViewById(R.id.change_font_cta).setOnClickListener(new FontsClickListener(this));
        findViewById(R.id.change_bg_cta).setOnClickListener(new BackgroundClickListener(this));
        findViewById(R.id.suggest_a_feature).setOnClickListener(new NewFeatureClickListener(this));
        findViewById(R.id.learn_more_btn).setOnClickListener(new PromoClickListener(this));
        initToolbarButtons();

        // Must come after the start option group is built, because it reads
        // startOptionController.selectedItem.
        refreshStartDate2();
        // The first data load goes through the queue like later interval changes, and
        // InitCompleteCallback receives its end.
        submitQueue.submit(new TimeIntervalSelectRunnable(this, timeIntervalController.selectedItem, new InitCompleteCallback(this)));
        // Posted so it runs after the template list has been attached and laid out.
        trackerTemplatesRv.post(new CustomColorsSetupTask(this));

        // Records that the tool was opened and counts its visits.
        SeenFlags.setWeightTrackerSeen2(true);
        PrefHelper.increment2("com.valvino.bodydiary.WEIGHT_TRACKER_SEEN_COUNT");
    }

    private void initToolbarButtons() {
        startOptionIv = new ImageView(this);
        startOptionIv.setImageResource(R.drawable.ic_event_white_48dp);
        startOptionIv.setOnClickListener(new EventToggleClickListener(this));
        // Each container is cleared before adding, so it holds just this one button.
        toolbarLeftButton2Container.removeAllViews();
        toolbarLeftButton2Container.addView(startOptionIv);
        toolbarLeftButton2Container.setVisibility(View.VISIBLE);

        customColorIv = new ImageView(this);
        customColorIv.setImageResource(R.drawable.ic_color_lens_white_24dp);
        customColorIv.setOnClickListener(new ColorPickerToggleClickListener(this));
        toolbarRightButton2Container.removeAllViews();
        toolbarRightButton2Container.addView(customColorIv);
        toolbarRightButton2Container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPurchaseRefreshed() {
        super.onPurchaseRefreshed();
        // Only the last template is premium: its lock follows the purchase state.
        templatesAdapter.showLock = !premium;
        // The event carries the new lock state to its other subscribers.
        EventBus.getDefault().post(new LockStateEvent(!premium));
        // The promo card only shows without the purchase.
        findViewById(R.id.promo_card).setVisibility(premium ? View.GONE : View.VISIBLE);
        // Posted so the card reloads after the list has taken the new lock state.
        trackerTemplatesRv.post(new ReloadCardRunnable(this));
    }

    /**
     * The saved interval option, or the default one.
     */
    public static DateUtils.TimeIntervalOption getTimeIntervalOption() {
        // As with the other saved options, a stale name makes valueOf throw.
        return DateUtils.TimeIntervalOption.valueOf(Prefs.getString(
                "com.valvino.bodydiary.WR_TIME_INTERVAL_OPTION", DefaultSettings.timeIntervalName));
    }

    /**
     * Works out the start date from the start option: the first day of this year, or the saved
     * start date (none saved: the day of the first measurement, found when the data loads).
     */
    public void refreshStartDate2() {
        // Only FROM_START_DATE uses the saved timestamp; any other option counts from the first
        // day of the current year.
        final boolean fromStartDate = startOptionController.selectedItem == DateUtils.TrackerStartOption.FROM_START_DATE;
        Calendar calendar = Calendar.getInstance();
        final long savedStart = Prefs.getLong("com.valvino.bodydiary.WR_START_TIMESTAMP", 0L);
        if (!fromStartDate) {
            // Day 1 of the year keeps the current year and time of day; startOfDay then drops the
            // time.
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        } else if (savedStart != 0L) {
            calendar.setTimeInMillis(savedStart);
        } else {
            // With no saved date, startDate stays null and onMeasurementsLoaded sets it from the
            // data.
            calendar = null;
        }
        startDate = calendar == null ? null : startOfDay(calendar.getTimeInMillis());
        // The start date text is active only when the user can pick the start.
        startCountingFromTv.setEnabled(fromStartDate);
        refreshStartDateText();
    }

    private void refreshStartDateText() {
        // A null start shows a double dash until the data load sets one.
        startCountingFromTv.setText(startDate == null ? getString(R.string.double_dash)
                : android.text.format.DateFormat.getMediumDateFormat(this).format(startDate));
    }

    /**
     * Returns midnight, in the device time zone, of the day the timestamp falls on.
     */
    private static Date startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The Calendar field stepped once per interval: adding 1 to WEEK_OF_YEAR moves seven days, and
     * any option other than monthly or weekly moves one day.
     */
    private static int calendarField(DateUtils.TimeIntervalOption option) {
        switch (option) {
            case MONTHLY:
                return Calendar.MONTH;
            case WEEKLY:
                return Calendar.WEEK_OF_YEAR;
            default:
                return Calendar.DAY_OF_YEAR;
        }
    }

    /**
     * Saves the interval option, loads the profile's measurements and splits them into the
     * intervals from the start date up to today; the last card is shown.
     */
    public void applyTimeInterval(DateUtils.TimeIntervalOption option, Callback<Void> callback) {
        AppLogger.logDebug(TAG, "applyTimeInterval() " + option);
        // Saved first, so getTimeIntervalOption already returns the new choice while the data
        // loads.
        Prefs.putString("com.valvino.bodydiary.WR_TIME_INTERVAL_OPTION", option.name());
        // Loads the current profile's measurements in an async task; the lambda receives the list
        // as all.
        AsyncTaskUtils.execute(new TrackerDataTask(AppSettings.getCurrentProfileId(),
                all -> onMeasurementsLoaded(option, all, callback)));
    }

    private void onMeasurementsLoaded(DateUtils.TimeIntervalOption option, List<Measurement> all, Callback<Void> callback) {
        // An unknown start becomes the day of all.get(0), taken as the first measurement, or today
        // when there are none.
        if (startDate == null) {
            startDate = startOfDay(all.isEmpty() ? System.currentTimeMillis() : all.get(0).getTimestamp());
            refreshStartDateText();
        }
        final int field = calendarField(option);
        final long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        intervals = new ArrayList<>();
        // The do-while always makes at least one interval, even for a start after now. Monthly
        // from the start of month M with now in mid M+2 gives starts M, M+1 and M+2. The step to
        // M+3 passes now, so the loop stops.
        do {
            intervals.add(calendar.getTimeInMillis());
            calendar.add(field, 1);
        } while (calendar.getTimeInMillis() <= now);
        // end is the start of the step just past now and closes the last interval.
        final long end = calendar.getTimeInMillis();

        // The start: the last measurement of the start day or before it, else the first after it.
        final long startDayEnd = startDate.getTime() + 24 * 60 * 60 * 1000L;
        // The loop walks all in list order, so start ends as the last entry before startDayEnd, if
        // any. An empty list leaves start null.
        Measurement start = null;
        for (Measurement m : all) {
            if (m.getTimestamp() < startDayEnd || start == null && m.getTimestamp() >= startDate.getTime()) {
                start = m;
            }
        }
        ArrayList<Measurement> loaded = new ArrayList<>();
        // Index 0 of loaded holds the start measurement, so loaded has one entry more than
        // intervals.
        loaded.add(start);
        for (int i = 0; i < intervals.size(); i++) {
            final long from = intervals.get(i);
            // Each interval covers [from, to); the last one runs up to end.
            final long to = i + 1 < intervals.size() ? intervals.get(i + 1) : end;
            Measurement last = null;
            for (Measurement m : all) {
                // The last matching measurement in list order wins, and an interval with none adds
                // null.
                if (m.getTimestamp() >= from && m.getTimestamp() < to) {
                    last = m;
                }
            }
            loaded.add(last);
        }
        // Rounds up: 3 intervals give 1 card, and 25 give (25 + 11) / 12 = 3.
        totalCards = (intervals.size() + CARD_SIZE - 1) / CARD_SIZE;
        // The newest card is shown first.
        currentCardIndex = totalCards - 1;
        new TrackerDataLoadCallback(this, callback).onComplete(loaded);
    }

    public void showCardAtIndex2(int cardIndex, Callback<Void> callback) {
        // The fade-in is the only difference from showValuesAtIndex2.
        trackerCardVH.trackerMainView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        showValuesAtIndex2(cardIndex, callback);
    }

    public void showValuesAtIndex2(int cardIndex, Callback<Void> callback) {
        bindCard(cardIndex);
        // The callback runs right after binding, with null.
        callback.onComplete(null);
    }

    public void refreshLabels2() {
        // Rebinds the card on screen with the current options and data.
        bindCard(currentCardIndex);
    }

    /**
     * Shows the labels and values of the twelve items of a card and the navigation between cards.
     */
    private void bindCard(int cardIndex) {
        // Card 1 starts at position 12, card 2 at 24.
        final int first = cardIndex * CARD_SIZE;
        final int unit = AppSettings.getUnit();
        for (int i = 0; i < CARD_SIZE; i++) {
            final RowViewHolder row = trackerCardVH.itemRows[i];
            final int position = first + i;
            row.intervalText.setText(getIntervalLabel(position));
            // Positions past the end of measurements, and null entries, get an empty value and no
            // extra text.
            final Measurement m = position < measurements.size() ? measurements.get(position) : null;
            if (m == null) {
                row.valueText.setText("");
                trackerCardVH.setItemText(i, null);
                continue;
            }
            final String weight = UnitFormat.formatOptionalUnit(unit, m.getWeight(unit), false);
            String diff = getString(R.string.double_dash);
            if (startMeasurement != null) {
                // Both weights are in the user's unit, so going from 80 to 78.5 gives -1.5. Only a
                // change above 0 gets an explicit "+".
                final double change = m.getWeight(unit) - startMeasurement.getWeight(unit);
                diff = (change > 0 ? "+" : "") + UnitFormat.formatOptionalUnit(unit, change, false);
            }
            // DIFF puts the change in the value field, while WEIGHT and BOTH put the weight there;
            // BOTH also adds the change as the item's extra text.
            row.valueText.setText(dataType == DataType.DIFF ? diff : weight);
            trackerCardVH.setItemText(i, dataType == DataType.BOTH ? diff : null);
        }
        // Card 1 in monthly numbering reads "Month 13 - Month 24" (with the month prefix); the
        // labels appear even for slots with no data.
        navTitleTv.setText(getIntervalLabel(first) + " - " + getIntervalLabel(first + CARD_SIZE - 1));
        // The arrows hide on the first and last card, and with a single card the whole navigation
        // is gone.
        navLeftIv.setVisibility(cardIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        navRightIv.setVisibility(cardIndex < totalCards - 1 ? View.VISIBLE : View.INVISIBLE);
        itemsNavigationContainer.setVisibility(totalCards > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * "Month 3" as a number, or the date the interval starts on as a calendar date.
     */
    public String getIntervalLabel(int position) {
        final DateUtils.TimeIntervalOption option = timeIntervalController.selectedItem;
        // Numbers are also used while startDate is null, because a calendar label needs the start.
        if (dateFormatController.selectedItem == DateUtils.DateFormatOption.AS_NUMBER || startDate == null) {
            final String name = option == DateUtils.TimeIntervalOption.MONTHLY ? monthStr
                    : option == DateUtils.TimeIntervalOption.WEEKLY ? weekStr : dayStr;
            // position is zero-based, so position 2 shows as number 3.
            return name + " " + (position + 1);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Monthly from month M, position 2 falls on month M+2.
        calendar.add(calendarField(option), position);
        final String skeleton = option == DateUtils.TimeIntervalOption.MONTHLY ? "MMMyy" : "dMMM";
        final Locale locale = Locale.getDefault();
        // getBestDateTimePattern orders the skeleton's fields for the locale: month and year for
        // monthly, day and month otherwise.
        return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton), locale)
                .format(calendar.getTime());
    }

    public void onShapeSelected2(ShapeType shape) {
        // The shape is saved by name.
        Prefs.putString("com.valvino.bodydiary.WR_SHAPE_OPTION", shape.name());
        setShape(shape);
        // the new shapes have no tint yet
        applyTemplate(selectedTemplateIndex, false);
        // The custom colours go on after the template's colours.
        applyCustomColors();
    }

    private void setShape(ShapeType shape) {
        for (RowViewHolder row : trackerCardVH.itemRows) {
            // SHAPES is indexed by ordinal, so ShapeType and SHAPES must keep the same order.
            row.valueImage.setBackgroundResource(SHAPES[shape.ordinal()]);
        }
    }

    public void setSelectedTemplateIndex(int index) {
        selectedTemplateIndex = index;
        // Saved at once, so onCreate restores this template next time.
        Prefs.putInt("com.valvino.bodydiary.WR_TEMPLATE_INDEX", index);
    }

    public void onTemplateSelected2(int index, boolean clearCustomColors) {
        setSelectedTemplateIndex(index);
        applyTemplate(index, clearCustomColors);
    }

    /**
     * Colours the card as the template; a template picked by the user drops the custom colours.
     */
    public void applyTemplate(int index, boolean clearCustomColors) {
        AppLogger.logDebug(TAG, "applyTemplate() " + index + ", clearCustomColors: " + clearCustomColors);
        if (clearCustomColors) {
            // The colour picker is reset before the template's colours are applied.
            colorOptionController.reset();
        }
        // index must lie within templates, or the array access throws.
        final TrackerTemplate template = templates[index];
        trackerCardVH.applyColors(ContextCompat.getColor(this, template.getTitlesColor()),
                ContextCompat.getColor(this, template.getMainBackgroundColor()), 0,
                ContextCompat.getColor(this, template.getValuesColor()),
                ContextCompat.getColor(this, template.getValueBackgroundColor()));
    }

    public void applyCustomColors() {
        // Each custom colour is read from Prefs with 0 as its default; the value background comes
        // from ColorPickerController.getValueBgColor.
        trackerCardVH.applyColors(Prefs.getInt(ColorPickerController.TEXT_COLOR, 0),
                Prefs.getInt(ColorPickerController.BG_COLOR, 0), 0,
                Prefs.getInt(ColorPickerController.VALUE_COLOR, 0), ColorPickerController.getValueBgColor());
    }

    public void tryToScrollTemplatesAdapterToSelectedPosition2(int index) {
        trackerTemplatesRv.scrollToPosition(index);
    }

    /**
     * A template picked in the list is applied; the locked (premium) one opens the premium screen.
     */
    public final TemplateCallbacks templateCallbacks = new TemplateCallbacks() {
        @Override
        public void onTemplateClicked(int index) {
            // Clicks during a restore or a reset are ignored.
            if (!initInProgress) {
                onTemplateSelected2(index, true);
            }
        }

        @Override
        public void onUnlockTemplatesClicked2() {
            // The locked template opens the premium screen instead of being applied.
            openGoPremiumActivity(false);
        }
    };

    /**
     * Puts every tracker option back to its default; the listeners stay quiet until the callback.
     */
    public void resetToDefault(Callback<Void> callback) {
        // Silences the option listeners; the flag isn't cleared anywhere in this method.
        initInProgress = true;
        // Only four keys are removed, because template, shape and interval are written back below
        // by onTemplateSelected2, onShapeSelected2 and applyTimeInterval.
        Prefs.remove("com.valvino.bodydiary.WR_DATE_FORMAT_OPTION");
        Prefs.remove("com.valvino.bodydiary.WR_TRACKER_START_OPTION");
        Prefs.remove("com.valvino.bodydiary.WR_DATA_OPTION");
        // With the saved start gone, FROM_START_DATE again resolves to the first measurement's
        // day.
        Prefs.remove("com.valvino.bodydiary.WR_START_TIMESTAMP");
        dataType = DataType.valueOf(DefaultSettings.dataTypeName);
        final ShapeType shape = ShapeType.valueOf(DefaultSettings.shapeTypeName);
        final DateUtils.TimeIntervalOption interval = DateUtils.TimeIntervalOption.valueOf(DefaultSettings.timeIntervalName);
        // The groups are set before refreshStartDate2 and applyTimeInterval read their selected
        // items.
        dataTypeController.select(dataType.ordinal(), false);
        shapeOptionController.select(shape.ordinal(), false);
        timeIntervalController.select(interval.ordinal(), false);
        dateFormatController.select(DateUtils.DateFormatOption.valueOf(DefaultSettings.dateFormatName).ordinal(), false);
        startOptionController.select(DateUtils.TrackerStartOption.valueOf(DefaultSettings.trackerStartName).ordinal(), false);
        templatesAdapter.setSelectedIndex(0);
        tryToScrollTemplatesAdapterToSelectedPosition2(0);
        // Passing true resets the custom colours along with the template.
        onTemplateSelected2(0, true);
        onShapeSelected2(shape);
        refreshStartDate2();
        // Reloads the data for the default interval and passes the callback on; unlike in
        // onCreate, this load doesn't go through submitQueue.
        applyTimeInterval(interval, callback);
    }

    public void prepareShare(Callback<Uri> callback) {
        createImageFile(callback);
    }

    public void onShareImageReady() {
        shareImage();
    }

    public void shareImage(View view, String path, String title) {
        showTooltip(view, path, title);
    }

    public AppDialog createError(String message, Callback<Boolean> callback) {
        return createReportProblemDialog(message, callback);
    }

    public void showError(AppDialog dialog) {
        showCustomDialog(dialog);
    }

    public void showErrorDialog(String message, Callback<Boolean> callback) {
        showCustomDialog(createReportProblemDialog(message, callback));
    }

    /**
     * Runs option changes one at a time: a task submitted while another is in progress waits for
     * it to end.
     */
    public static class SubmitQueue {
        /**
         * Tasks waiting for the one in progress, oldest first.
         */
        public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
        /**
         * submit never sets this itself; callers mark the start and end of work through
         * setProgressMode.
         */
        public boolean inProgress;

        public void submit(Runnable task) {
            // With inProgress true, tasks A and B both wait. setProgressMode(false) runs only A,
            // and B runs on the next setProgressMode(false).
            if (inProgress) {
                pending.add(task);
            } else {
                task.run();
            }
        }

        public void setProgressMode(boolean inProgress) {
            this.inProgress = inProgress;
            if (!inProgress && !pending.isEmpty()) {
                // poll takes the oldest task, which runs on the caller's thread before
                // setProgressMode returns.
                pending.poll().run();
            }
        }
    }

    /**
     * What the template list reports back.
     */
    public interface TemplateCallbacks {
        /**
         * index is a position in the templates array.
         */
        void onTemplateClicked(int index);

        void onUnlockTemplatesClicked2();
    }

    /** Stored by name: renaming a constant loses saved values. */
    public enum ShapeType {
        /**
         * The order matches SHAPES and the toggles {cipCircle, cipSquare, cipStar, cipStar10},
         * since both are indexed by ordinal.
         */
        CIRCLE, SQUARE, STAR, STAR_10P
    }

    /** Stored by name: renaming a constant loses saved values. */
    public enum DataType {
        /**
         * The order matches the toggles {cipWeight, cipDiff, cipBoth}, since the helper selects by
         * ordinal.
         */
        WEIGHT, DIFF, BOTH
    }
}

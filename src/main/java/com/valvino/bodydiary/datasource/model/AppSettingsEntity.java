package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.firestore.Exclude;

import app.ui.model.VersionedItem;
import app.settings.DefaultSettings;

import java.util.Date;

/**
 * Keep stops code shrinking from removing or renaming the class or its members, so field and
 * accessor names stay stable for Room and for the reflection-based Firestore mapping.
 */
@Keep
@Entity(tableName = "SETTINGS_TABLE")
public class AppSettingsEntity implements VersionedItem {
    private static final String TAG = "AppSettingsEntity";
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new rowid on insert.
     * Neither constructor sets id, so an entity built from scratch only updates an existing row
     * after setId gives it that row's key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "settings_id")
    private int id;

    /**
     * Stored as a bare int. Nothing in this class checks that it refers to an existing profile.
     */
    @ColumnInfo(name = "current_profile_id")
    private int currentProfileId;

    @ColumnInfo(name = "unit")
    private int unit;

    /**
     * An int that is 0 on an entity built with the empty constructor until a setter or Room fills
     * it in.
     */
    @ColumnInfo(name = "whats_new_seen_until_version_code")
    private int whatsNewSeenUntilVersionCode;

    /**
     * Like the other booleans without an initializer, this starts false with the empty
     * constructor.
     */
    @ColumnInfo(name = "auto_sync_enabled")
    private boolean isAutoSyncEnabled;

    @ColumnInfo(name = "show_widgets")
    private boolean showWidgets;

    @ColumnInfo(name = "show_chart_values")
    private boolean showChartValues;

    @ColumnInfo(name = "show_photos")
    private boolean showPhotos;

    /**
     * An int code whose meaning is set by the code that reads it. No setter here checks its range.
     */
    @ColumnInfo(name = "preferred_view_type")
    private int preferredViewType;

    @ColumnInfo(name = "is_first_run")
    private boolean isFirstRun;

    @ColumnInfo(name = "is_welcome_done")
    private boolean isWelcomeDone;

    /**
     * Kept as raw text, and null is allowed because the column is a nullable String. toString
     * prints null as the text null.
     */
    @ColumnInfo(name = "themes")
    private String themes;

    @ColumnInfo(name = "font_index")
    private int fontIndex;

    @ColumnInfo(name = "reminder")
    private String reminder;

    /**
     * Stored as an int with no range check. Its numbering follows whatever convention the caller
     * uses.
     */
    @ColumnInfo(name = "first_day_of_the_week")
    private int firstDayOfTheWeek;

    @ColumnInfo(name = "language")
    private String language;

    @ColumnInfo(name = "is_words_of_encouragement_enabled")
    private boolean isWordsOfEncouragementEnabled;

    @ColumnInfo(name = "is_words_of_encouragement_dialog_seen")
    private boolean isWordsOfEncouragementDialogSeen;

    @ColumnInfo(name = "points_of_measurements")
    private String pointsOfMeasurements;

    @ColumnInfo(name = "show_body_measures")
    private boolean showBodyMeasures;

    @ColumnInfo(name = "time_option")
    private int timeOption;

    /**
     * These bound a custom period. toString formats each bound with java.util.Date, which reads
     * the long as milliseconds since the epoch, so a value of 0 prints as the epoch start. Nothing
     * here enforces min <= max.
     */
    @ColumnInfo(name = "min_timestamp_custom_period")
    private long minTimestampCustomPeriod;

    @ColumnInfo(name = "max_timestamp_custom_period")
    private long maxTimestampCustomPeriod;

    /**
     * Changes only through bumpVersion, setVersion, the full constructor or Room loading a row.
     * For example, a value of 4 becomes 5 after one bumpVersion call.
     */
    @ColumnInfo(name = "version")
    private int version;

    @ColumnInfo(name = "has_used_premium_cloud_at_least_once")
    private boolean hasUsedPremiumCloudAtLeastOnce;

    /**
     * decimals and decimalsLength are independent ints. Neither setter clamps them, so negative or
     * large values are stored as given.
     */
    @ColumnInfo(name = "decimals")
    private int decimals;

    @ColumnInfo(name = "decimals_length")
    private int decimalsLength;

    @ColumnInfo(name = "is_reminder_baf_on")
    private boolean isReminderBafOn;

    @ColumnInfo(name = "is_reminder_wt_on")
    private boolean isReminderWtOn;

    @ColumnInfo(name = "skip_reminder_same_day")
    private boolean skipReminderSameDay;

    /**
     * Starts as the ordinal of DefaultSettings.defaultLineChart, so the stored number depends on
     * that enum's declaration order. Reordering its constants changes what existing rows mean. The
     * full constructor replaces this default with its argument.
     */
    @ColumnInfo(name = "chart_option_line_type")
    private int chartOptionLineType = DefaultSettings.defaultLineChart.ordinal();

    @ColumnInfo(name = "is_chart_option_show_goal")
    private boolean chartOptionShowGoal;

    /**
     * Follows the same ordinal rule as the line type, seeded from
     * DefaultSettings.defaultCircleChart.
     */
    @ColumnInfo(name = "chart_option_circle_type")
    private int chartOptionCircleType = DefaultSettings.defaultCircleChart.ordinal();

    /**
     * With the empty constructor, both axes start shown and evenly spread starts off. The full
     * constructor takes all three values from its arguments instead.
     */
    @ColumnInfo(name = "is_chart_option_show_x")
    private boolean chartOptionShowX = true;

    @ColumnInfo(name = "is_chart_option_show_y")
    private boolean chartOptionShowY = true;

    @ColumnInfo(name = "is_chart_option_evenly_spread")
    private boolean chartOptionEvenlySpread = false;

    /**
     * Defaults to on, unlike most booleans here, but only for entities created with the empty
     * constructor.
     */
    @ColumnInfo(name = "is_auto_calc_on")
    private boolean autoCalcOn = true;

    /**
     * Leaves every field at its initializer or its Java default: ints and longs 0, Strings null,
     * and booleans false except the two axis flags and auto-calc.
     */
    public AppSettingsEntity() {
    }

    /**
     * Copies all 36 arguments into their matching fields in the same order. Many neighbouring
     * parameters share a type, so swapping two arguments still compiles and silently stores values
     * in the wrong columns.
     */
    public AppSettingsEntity(int currentProfileId, int unit,
                             int whatsNewSeenUntilVersionCode,
                             boolean isAutoSyncEnabled,
                             boolean showWidgets,
                             boolean showChartValues,
                             boolean showPhotos,
                             int preferredViewType,
                             boolean isFirstRun, boolean isWelcomeDone,
                             String themes, int fontIndex, String reminder,
                             int firstDayOfTheWeek, String language,
                             boolean isWordsOfEncouragementEnabled,
                             boolean isWordsOfEncouragementDialogSeen,
                             String pointsOfMeasurements,
                             boolean showBodyMeasures, int timeOption,
                             long minTimestampCustomPeriod, long maxTimestampCustomPeriod,
                             int version,
                             boolean hasUsedPremiumCloudAtLeastOnce,
                             int decimals, int decimalsLength,
                             boolean isReminderBafOn, boolean isReminderWtOn,
                             boolean skipReminderSameDay, int chartOptionLineType,
                             boolean chartOptionShowGoal, int chartOptionCircleType,
                             boolean chartOptionShowX, boolean chartOptionShowY,
                             boolean chartOptionEvenlySpread, boolean autoCalcOn) {
        this.currentProfileId = currentProfileId;
        this.unit = unit;
        this.whatsNewSeenUntilVersionCode = whatsNewSeenUntilVersionCode;
        this.isAutoSyncEnabled = isAutoSyncEnabled;
        this.showWidgets = showWidgets;
        this.showChartValues = showChartValues;
        this.showPhotos = showPhotos;
        this.preferredViewType = preferredViewType;
        this.isFirstRun = isFirstRun;
        this.isWelcomeDone = isWelcomeDone;
        this.themes = themes;
        this.fontIndex = fontIndex;
        this.reminder = reminder;
        this.firstDayOfTheWeek = firstDayOfTheWeek;
        this.language = language;
        this.isWordsOfEncouragementEnabled = isWordsOfEncouragementEnabled;
        this.isWordsOfEncouragementDialogSeen = isWordsOfEncouragementDialogSeen;
        this.pointsOfMeasurements = pointsOfMeasurements;
        this.showBodyMeasures = showBodyMeasures;
        this.timeOption = timeOption;
        this.minTimestampCustomPeriod = minTimestampCustomPeriod;
        this.maxTimestampCustomPeriod = maxTimestampCustomPeriod;
        this.version = version;
        this.hasUsedPremiumCloudAtLeastOnce = hasUsedPremiumCloudAtLeastOnce;
        this.decimals = decimals;
        this.decimalsLength = decimalsLength;
        this.isReminderBafOn = isReminderBafOn;
        this.isReminderWtOn = isReminderWtOn;
        this.skipReminderSameDay = skipReminderSameDay;
        this.chartOptionLineType = chartOptionLineType;
        this.chartOptionShowGoal = chartOptionShowGoal;
        this.chartOptionCircleType = chartOptionCircleType;
        this.chartOptionShowX = chartOptionShowX;
        this.chartOptionShowY = chartOptionShowY;
        this.chartOptionEvenlySpread = chartOptionEvenlySpread;
        this.autoCalcOn = autoCalcOn;
    }

    /**
     * Adds one to version, so 7 becomes 8. Past Integer.MAX_VALUE the int wraps to
     * Integer.MIN_VALUE. Firestore's Exclude annotation keeps the Firestore object mapper from
     * using this method.
     */
    @Exclude
    public void bumpVersion() {
        this.version++;
    }

    public int getChartOptionCircleType() {
        return chartOptionCircleType;
    }

    public int getChartOptionLineType() {
        return chartOptionLineType;
    }

    public int getCurrentProfileId() {
        return currentProfileId;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getDecimalsLength() {
        return decimalsLength;
    }

    public int getFirstDayOfTheWeek() {
        return firstDayOfTheWeek;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    /**
     * Returns the Room primary key, which is 0 unless Room loaded the row or setId was called.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public long getMaxTimestampCustomPeriod() {
        return maxTimestampCustomPeriod;
    }

    public long getMinTimestampCustomPeriod() {
        return minTimestampCustomPeriod;
    }

    public String getPointsOfMeasurements() {
        return pointsOfMeasurements;
    }

    public int getPreferredViewType() {
        return preferredViewType;
    }

    public String getReminder() {
        return reminder;
    }

    public boolean getSkipReminderSameDay() {
        return skipReminderSameDay;
    }

    public String getThemes() {
        return themes;
    }

    public int getTimeOption() {
        return timeOption;
    }

    public int getUnit() {
        return unit;
    }

    /**
     * Reports the counter that bumpVersion and setVersion change. No getter or setter for the
     * other columns touches it.
     */
    @Override
    public int getVersion() {
        return version;
    }

    public int getWhatsNewSeenUntilVersionCode() {
        return whatsNewSeenUntilVersionCode;
    }

    public boolean hasUsedPremiumCloudAtLeastOnce() {
        return hasUsedPremiumCloudAtLeastOnce;
    }

    public boolean isAutoCalcOn() {
        return autoCalcOn;
    }

    public boolean isAutoSyncEnabled() {
        return isAutoSyncEnabled;
    }

    public boolean isChartOptionEvenlySpread() {
        return chartOptionEvenlySpread;
    }

    public boolean isChartOptionShowGoal() {
        return chartOptionShowGoal;
    }

    public boolean isChartOptionShowX() {
        return chartOptionShowX;
    }

    public boolean isChartOptionShowY() {
        return chartOptionShowY;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public boolean isReminderBafOn() {
        return isReminderBafOn;
    }

    public boolean isReminderWtOn() {
        return isReminderWtOn;
    }

    public boolean isShowBodyMeasures() {
        return showBodyMeasures;
    }

    public boolean isShowChartValues() {
        return showChartValues;
    }

    public boolean isShowPhotos() {
        return showPhotos;
    }

    public boolean isShowWidgets() {
        return showWidgets;
    }

    public boolean isWelcomeDone() {
        return isWelcomeDone;
    }

    public boolean isWordsOfEncouragementDialogSeen() {
        return isWordsOfEncouragementDialogSeen;
    }

    public boolean isWordsOfEncouragementEnabled() {
        return isWordsOfEncouragementEnabled;
    }

    /**
     * The setters assign without any checks and never change version. A caller that edits a column
     * must call bumpVersion itself if the version should reflect the edit.
     */
    public void setAutoCalcOn(boolean autoCalcOn) {
        this.autoCalcOn = autoCalcOn;
    }

    public void setAutoSyncEnabled(boolean autoSyncEnabled) {
        isAutoSyncEnabled = autoSyncEnabled;
    }

    public void setChartOptionCircleType(int chartOptionCircleType) {
        this.chartOptionCircleType = chartOptionCircleType;
    }

    public void setChartOptionEvenlySpread(boolean chartOptionEvenlySpread) {
        this.chartOptionEvenlySpread = chartOptionEvenlySpread;
    }

    public void setChartOptionLineType(int chartOptionLineType) {
        this.chartOptionLineType = chartOptionLineType;
    }

    public void setChartOptionShowGoal(boolean chartOptionShowGoal) {
        this.chartOptionShowGoal = chartOptionShowGoal;
    }

    public void setChartOptionShowX(boolean chartOptionShowX) {
        this.chartOptionShowX = chartOptionShowX;
    }

    public void setChartOptionShowY(boolean chartOptionShowY) {
        this.chartOptionShowY = chartOptionShowY;
    }

    public void setCurrentProfileId(int currentProfileId) {
        this.currentProfileId = currentProfileId;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setDecimalsLength(int decimalsLength) {
        this.decimalsLength = decimalsLength;
    }

    public void setFirstDayOfTheWeek(int firstDayOfTheWeek) {
        this.firstDayOfTheWeek = firstDayOfTheWeek;
    }

    public void setFirstRun(boolean firstRun) {
        isFirstRun = firstRun;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void setHasUsedPremiumCloudAtLeastOnce(boolean hasUsedPremiumCloudAtLeastOnce) {
        this.hasUsedPremiumCloudAtLeastOnce = hasUsedPremiumCloudAtLeastOnce;
    }

    /**
     * Changing id changes which row Room updates or deletes for this object, because Room matches
     * rows by primary key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaxTimestampCustomPeriod(long maxTimestampCustomPeriod) {
        this.maxTimestampCustomPeriod = maxTimestampCustomPeriod;
    }

    public void setMinTimestampCustomPeriod(long minTimestampCustomPeriod) {
        this.minTimestampCustomPeriod = minTimestampCustomPeriod;
    }

    public void setPointsOfMeasurements(String pointsOfMeasurements) {
        this.pointsOfMeasurements = pointsOfMeasurements;
    }

    public void setPreferredViewType(int preferredViewType) {
        this.preferredViewType = preferredViewType;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setReminderBafOn(boolean reminderBafOn) {
        isReminderBafOn = reminderBafOn;
    }

    public void setReminderWtOn(boolean reminderWtOn) {
        isReminderWtOn = reminderWtOn;
    }

    public void setShowBodyMeasures(boolean showBodyMeasures) {
        this.showBodyMeasures = showBodyMeasures;
    }

    public void setShowChartValues(boolean showChartValues) {
        this.showChartValues = showChartValues;
    }

    public void setShowPhotos(boolean showPhotos) {
        this.showPhotos = showPhotos;
    }

    public void setShowWidgets(boolean showWidgets) {
        this.showWidgets = showWidgets;
    }

    public void setSkipReminderSameDay(boolean skipReminderSameDay) {
        this.skipReminderSameDay = skipReminderSameDay;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    public void setTimeOption(int timeOption) {
        this.timeOption = timeOption;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Replaces the counter outright, with no comparison against the current value, so it can move
     * the counter backwards.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setWelcomeDone(boolean welcomeDone) {
        isWelcomeDone = welcomeDone;
    }

    public void setWhatsNewSeenUntilVersionCode(int whatsNewSeenUntilVersionCode) {
        this.whatsNewSeenUntilVersionCode = whatsNewSeenUntilVersionCode;
    }

    public void setWordsOfEncouragementDialogSeen(boolean wordsOfEncouragementDialogSeen) {
        isWordsOfEncouragementDialogSeen = wordsOfEncouragementDialogSeen;
    }

    public void setWordsOfEncouragementEnabled(boolean wordsOfEncouragementEnabled) {
        isWordsOfEncouragementEnabled = wordsOfEncouragementEnabled;
    }

    /**
     * Prints every persisted column on one line and quotes the String columns. Both custom-period
     * bounds also appear as Date text in the device's default time zone.
     */
    @Override
    public String toString() {
        return "AppSettingsEntity{" +
                "id=" + id +
                ", currentProfileId=" + currentProfileId +
                ", unit=" + unit +
                ", whatsNewSeenUntilVersionCode=" + whatsNewSeenUntilVersionCode +
                ", isAutoSyncEnabled=" + isAutoSyncEnabled +
                ", showWidgets=" + showWidgets +
                ", showChartValues=" + showChartValues +
                ", showPhotos=" + showPhotos +
                ", preferredViewType=" + preferredViewType +
                ", isFirstRun=" + isFirstRun +
                ", isWelcomeDone=" + isWelcomeDone +
                ", themes='" + themes + '\'' +
                ", fontIndex=" + fontIndex +
                ", reminder='" + reminder + '\'' +
                ", firstDayOfTheWeek=" + firstDayOfTheWeek +
                ", language='" + language + '\'' +
                ", pointsOfMeasurements='" + pointsOfMeasurements + '\'' +
                ", showBodyMeasures=" + showBodyMeasures +
                ", timeOption=" + timeOption +
                ", minTimestampCustomPeriod=" + minTimestampCustomPeriod + " (" + new Date(minTimestampCustomPeriod) + ")" +
                ", maxTimestampCustomPeriod=" + maxTimestampCustomPeriod + " (" + new Date(maxTimestampCustomPeriod) + ")" +
                ", version=" + version +
                ", isWordsOfEncouragementEnabled=" + isWordsOfEncouragementEnabled +
                ", isWordsOfEncouragementDialogSeen=" + isWordsOfEncouragementDialogSeen +
                ", hasUsedPremiumCloudAtLeastOnce=" + hasUsedPremiumCloudAtLeastOnce +
                ", decimals=" + decimals +
                ", decimalsLength=" + decimalsLength +
                ", isReminderBafOn=" + isReminderBafOn +
                ", isReminderWtOn=" + isReminderWtOn +
                ", skipReminderSameDay=" + skipReminderSameDay +
                ", chartOptionLineType=" + chartOptionLineType +
                ", chartOptionShowGoal=" + chartOptionShowGoal +
                ", chartOptionCircleType=" + chartOptionCircleType +
                ", chartOptionShowX=" + chartOptionShowX +
                ", chartOptionShowY=" + chartOptionShowY +
                ", chartOptionEvenlySpread=" + chartOptionEvenlySpread +
                ", autoCalcOn=" + autoCalcOn +
                '}';
    }
}

/*
 * Keeps the app's user settings in SharedPreferences through the Prefs helper, as static getters
 * and setters that are each bound to one fixed key, with enums stored as ordinals or names. Most
 * setters end in bumpVersion, which raises a stored settings version and posts a SyncFlagEvent on
 * the EventBus so listeners learn that settings changed. toModel gathers the synced values into an
 * AppSettingsEntity, and fromModel writes one back while bumping is switched off, so restoring a
 * copy does not count as a new change. Per-profile theme choices travel as a Gson JSON string, and
 * two migration methods rewrite older ordinal layouts for version code 1102. The shared state is
 * the preference store plus two static fields: the bump-skip flag and a cached unit.
 */
package com.valvino.bodydiary.datasource.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.ads.consent.ConsentStatus;
import com.google.gson.Gson;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.repository.DataTypeV1;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.utils.NotificationUtil;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;
import com.valvino.bodydiary.view.menu.manageprofile.DarkModePref;
import com.valvino.bodydiary.view.tabs.chart.ChartCircleType;
import com.valvino.bodydiary.view.tabs.chart.ChartLineType;
import com.valvino.bodydiary.view.tabs.diary.ViewType;

import app.util.StringHelper;
import app.core.FormatUtils;
import app.core.LocaleHelper;
import app.units.UnitFormat;
import app.log.AppLogger;
import app.settings.DefaultSettings;
import app.events.SyncFlagEvent;
import app.settings2.ReminderManager;
import app.support.StartupLogger;
import com.pixplicity.easyprefs.library.Prefs;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

@Keep
public class AppSettings {
    /**
     * Tag passed to every log and crash-report call made in this class.
     */
    private static final String TAG = AppSettings.class.getSimpleName();

    public static final String PROFILE_PREFIX = "_profileId_";

    /**
     * While true, bumpVersion does nothing. fromModel raises it for the whole restore and lowers
     * it at the end, and setSkipBumpVersion is the only method that writes it.
     */
    private static boolean skipBumpVersion;

    /**
     * Cache of the stored unit, where -1 means not yet read. getUnit loads it once from the
     * preferences and setUnit keeps the cache and the store in step, so a value written to the
     * UNIT key by any other path is not seen while this cache holds a value.
     */
    private static int unit = -1;

    public static boolean alreadyAskedToSubscribeToNewsletter() {
        return Prefs.getBoolean("com.valvino.bodydiary.ALREADY_ASKED_TO_SUBSCRIBE_TO_NEWSLETTER", false);
    }

    public static boolean alreadySubscribedToNewsletter() {
        return Prefs.getBoolean("com.valvino.bodydiary.ALREADY_SUBSCRIBED_TO_NEWSLETTER", false);
    }

    /**
     * Only ordinals 0 to 13 of Constants.Language count as translated, so the result depends on
     * enum order, not on names. Example: a language at ordinal 14 reaches the default branch, is
     * reported when crash reporting is on, and returns false. Reordering the enum changes which
     * languages pass.
     */
    public static boolean areWordsOfEncouragementTranslated() {
        final Constants.Language language = getLanguage();
        // languages with ordinal 0 to 13 have translated words of encouragement
        switch (language.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return true;
            default:
                // The report is sent only when crash reporting is enabled; the method returns
                // false either way.
                final String error = "Translate the words of encouragements also in " + language;
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(error, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
                return false;
        }
    }

    /**
     * Minor-change bump, which posts SyncFlagEvent(false). It is used by every setter here except
     * the branch of setAutoSync that bumps as a major change.
     */
    private static void bumpVersion() {
        bumpVersion(false);
    }

    /**
     * Copies each entity field into the preferences through the public setters, so the setters'
     * own checks still apply: an invalid decimals value, for instance, is reported and the earlier
     * stored value stays. Bumping is switched off first, so none of these writes raises the
     * version or posts a sync event, and the entity's own version is stored through setVersion.
     * The flag is switched back on only after the last setter.
     */
    public static void fromModel(final WeakReference<Context> contextRef, final AppSettingsEntity appSettingsEntity) {
        AppLogger.logDebug(TAG, StringHelper.newBuilderStr("fromModel() ").append(appSettingsEntity.toString()).toString());
        AppSettings.setSkipBumpVersion(true);

        final int currentProfileId = appSettingsEntity.getCurrentProfileId();
        AppSettings.setCurrentProfileId(currentProfileId);
        final int unit = appSettingsEntity.getUnit();
        // setUnit also refreshes the static unit cache, so getUnit returns the restored value at
        // once.
        AppSettings.setUnit(unit);
        final int whatsNewSeenUntilVersionCode = appSettingsEntity.getWhatsNewSeenUntilVersionCode();
        // TAG is passed as the caller name for the log. The value is stored only if it is higher
        // than the one already stored, so a restore never lowers the what's-new marker.
        AppSettings.setWhatsNewSeenUntilVersionCode(TAG, whatsNewSeenUntilVersionCode);
        final boolean autoSync = appSettingsEntity.isAutoSyncEnabled();
        AppSettings.setAutoSync(autoSync);
        final boolean showWidgets = appSettingsEntity.isShowWidgets();
        AppSettings.setShowWidgets(showWidgets);
        final boolean showChartValues = appSettingsEntity.isShowChartValues();
        AppSettings.setShowChartValues(showChartValues);
        final boolean showPhotos = appSettingsEntity.isShowPhotos();
        AppSettings.setShowPhotos(showPhotos);
        final int preferredViewType = appSettingsEntity.getPreferredViewType();
        // Goes through the index setter, which writes only when the index differs from the stored
        // one. The index is not range checked here, but getPreferredViewType later indexes
        // ViewType.values() with it.
        AppSettings.setPreferredViewTypeIndex(preferredViewType);
        final boolean isFirstRun = appSettingsEntity.isFirstRun();
        // The entity's first-run flag is stored as the first-tutorial-run flag.
        AppSettings.setFirstTutorialRun(isFirstRun);
        final boolean isWelcomeDone = appSettingsEntity.isWelcomeDone();
        AppSettings.setWelcomeDone(isWelcomeDone);
        final String themes = appSettingsEntity.getThemes();
        // The JSON made by getThemes is replayed key by key through setTheme; an empty string
        // leaves the stored themes as they are.
        AppSettings.setThemes(themes);
        final int fontIndex = appSettingsEntity.getFontIndex();
        AppSettings.setFontIndex(fontIndex);
        final int firstDayOfTheWeek = appSettingsEntity.getFirstDayOfTheWeek();
        AppSettings.setFirstDayOfTheWeek(firstDayOfTheWeek);
        final boolean wordsOfEncouragement = appSettingsEntity.isWordsOfEncouragementEnabled();
        AppSettings.setWordsOfEncouragement(wordsOfEncouragement);
        final boolean wordsOfEncouragementDialog = appSettingsEntity.isWordsOfEncouragementDialogSeen();
        AppSettings.setWordsOfEncouragementDialogSeen(wordsOfEncouragementDialog);
        final String pointsOfMeasurements = appSettingsEntity.getPointsOfMeasurements();
        AppSettings.setPointsOfMeasurements(pointsOfMeasurements);
        final boolean showBodyMeasures = appSettingsEntity.isShowBodyMeasures();
        AppSettings.setShowBodyMeasures(showBodyMeasures);
        final int timeOption = appSettingsEntity.getTimeOption();
        AppSettings.setTimeOption(timeOption);
        final int version = appSettingsEntity.getVersion();
        // Bumping is off, so the setters around this line leave the version alone and the saved
        // version equals the entity's version.
        AppSettings.setVersion(version);
        final int decimalsWeight = appSettingsEntity.getDecimals();
        AppSettings.setDecimalsWeight(decimalsWeight);
        // Reads the stored value back instead of using the entity's value, so a rejected entity
        // value leaves the formatter on the previous setting. Example: entity holds 3,
        // setDecimalsWeight rejects it, the stored 1 remains, and the formatter gets 1.
        UnitFormat.setDecimalPositionsWeight2(AppSettings.getDecimalsWeight());
        final int decimalsLength = appSettingsEntity.getDecimalsLength();
        AppSettings.setDecimalsLength(decimalsLength);
        // Same read-back for lengths; here an entity value of 0 is first turned into 1 by
        // setDecimalsLength.
        UnitFormat.setDecimalPositionsLength2(AppSettings.getDecimalsLength());

        // Reminder and language both need a live Context, for the reminder manager and for the
        // locale update. When the reference is null or already cleared, both are skipped and only
        // a crash report is recorded, if reporting is on.
        if (contextRef != null && contextRef.get() != null) {
            final String reminderString = appSettingsEntity.getReminder();
            AppSettings.setReminder(contextRef.get(), reminderString);
            final String language = appSettingsEntity.getLanguage();
            // A null or unknown language name falls back to the default language inside
            // setLanguage.
            AppSettings.setLanguage(contextRef.get(), language);
        } else if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrashAndPrompt("Failed to set reminder and language: context is null!", AppLogger.crashlytics, TAG);
        }

        final long minTimestampCustomPeriod = appSettingsEntity.getMinTimestampCustomPeriod();
        // The custom period bounds are stored as given, with no check that min is below max.
        AppSettings.setMinTimestampCustomPeriod(minTimestampCustomPeriod);
        final long maxTimestampCustomPeriod = appSettingsEntity.getMaxTimestampCustomPeriod();
        AppSettings.setMaxTimestampCustomPeriod(maxTimestampCustomPeriod);
        final boolean hasUsedPremiumCloudAtLeastOnce = appSettingsEntity.hasUsedPremiumCloudAtLeastOnce();
        AppSettings.setHasUsedPremiumCloudAtLeastOnce(hasUsedPremiumCloudAtLeastOnce);

        final boolean reminderBafOn = appSettingsEntity.isReminderBafOn();
        AppSettings.setReminderBafOn(reminderBafOn);
        final boolean reminderWtOn = appSettingsEntity.isReminderWtOn();
        AppSettings.setReminderWtOn(reminderWtOn);
        // setSkipReminderSameDay stores the inverted flag, which getSkipReminderSameDay inverts
        // again on read.
        final boolean skipReminderSameDay = appSettingsEntity.getSkipReminderSameDay();
        AppSettings.setSkipReminderSameDay(skipReminderSameDay);

        final int chartOptionLineType = appSettingsEntity.getChartOptionLineType();
        AppSettings.setChartOptionLineTypeIndex(chartOptionLineType);
        final boolean chartOptionShowX = appSettingsEntity.isChartOptionShowX();
        AppSettings.setChartOptionShowX(chartOptionShowX);
        final boolean chartOptionShowY = appSettingsEntity.isChartOptionShowY();
        AppSettings.setChartOptionShowY(chartOptionShowY);
        final boolean chartOptionEvenlySpread = appSettingsEntity.isChartOptionEvenlySpread();
        AppSettings.setChartOptionEvenlySpread(chartOptionEvenlySpread);
        final boolean chartOptionShowGoal = appSettingsEntity.isChartOptionShowGoal();
        AppSettings.setChartOptionShowGoal(chartOptionShowGoal);
        final int chartOptionCircleType = appSettingsEntity.getChartOptionCircleType();
        AppSettings.setChartOptionCircleTypeIndex(chartOptionCircleType);

        final boolean autoCalcOn = appSettingsEntity.isAutoCalcOn();
        AppSettings.setAutoCalcOn(autoCalcOn);

        // Turns bumping back on; setters called after this point raise the version again.
        AppSettings.setSkipBumpVersion(false);
    }

    /**
     * Dark-mode and theme keys embed the profile id, so each profile keeps its own value; with no
     * profile set, the id -1 is embedded.
     */
    private static String generatePrefDarkModeKey(final int profileId) {
        return StringHelper.concatStrIntPlain("com.valvino.bodydiary.DARK_MODE_profileId_", profileId);
    }

    private static String generatePrefThemeKey(final int profileId) {
        return StringHelper.concatStrIntPlain("com.valvino.bodydiary.THEME_profileId_", profileId);
    }

    /**
     * Raw name of the ad consent status, or null when none was ever stored.
     */
    public static String getAdMobConsentStatus() {
        return Prefs.getString("com.valvino.bodydiary.AD_MOB_CONSENT_STATUS_NAME", null);
    }

    /**
     * Returns null both when nothing is stored and when the stored text is not a ConsentStatus
     * name; only the second case is logged.
     */
    public static ConsentStatus getAdMobConsentStatusAsEnum() {
        final String adMobConsentStatus = getAdMobConsentStatus();
        if (!TextUtils.isEmpty(adMobConsentStatus)) {
            try {
                return ConsentStatus.valueOf(adMobConsentStatus);
            } catch (IllegalArgumentException e) {
                AppLogger.logErrorWithException(TAG, "getAdMobConsentStatusAsEnum()", e);
            }
        }
        return null;
    }

    /**
     * The stored index is used without a range check, so an index outside ChartCircleType.values()
     * throws ArrayIndexOutOfBoundsException. The other getters below that index values() directly
     * behave the same way; getFont is the exception.
     */
    public static ChartCircleType getChartOptionCircleType() {
        return ChartCircleType.values()[getChartOptionCircleTypeIndex()];
    }

    public static int getChartOptionCircleTypeIndex() {
        return Prefs.getInt("com.valvino.bodydiary.CURRENT_GRAPH_CIRCLE_TYPE_OPTION_INDEX", DefaultSettings.defaultCircleChart.ordinal());
    }

    /**
     * Stored as a DataTypeV2 ordinal, and migrateDataTypePrefOnChartTo rewrites older DataTypeV1
     * ordinals under the same key. This setting posts no version bump and is not part of toModel.
     */
    public static DataTypeV2 getChartOptionDataType() {
        return DataTypeV2.values()[Prefs.getInt("com.valvino.bodydiary.CURRENT_DATA_TYPE_OPTION_INDEX", DefaultSettings.defaultDataType.ordinal())];
    }

    public static ChartLineType getChartOptionLineType() {
        return ChartLineType.values()[getChartOptionLineTypeIndex()];
    }

    public static int getChartOptionLineTypeIndex() {
        return Prefs.getInt("com.valvino.bodydiary.CURRENT_LINE_TYPE", DefaultSettings.defaultLineChart.ordinal());
    }

    public static boolean getChartOptionShowGoal() {
        return Prefs.getBoolean("com.valvino.bodydiary.CHART_OPTION_SHOW_GOAL", false);
    }

    /**
     * -1 means no profile is set; isProfileSet tests for it.
     */
    public static int getCurrentProfileId() {
        return Prefs.getInt("com.valvino.bodydiary.CURRENT_PROFILE_ID", -1);
    }

    /**
     * Read under the current profile's key, falling back to DefaultSettings.defaultDarkMode. It is
     * not included in toModel, so fromModel never carries it.
     */
    public static int getDarkModePref() {
        final int darkModePref = Prefs.getInt(generatePrefDarkModeKey(getCurrentProfileId()), DefaultSettings.defaultDarkMode);
        StringHelper.logStrInt("getDarkModePref() -> ", darkModePref, TAG);
        return darkModePref;
    }

    /**
     * The stored int is used as a DarkModePref ordinal without a range check.
     */
    public static DarkModePref getDarkModePrefEnum() {
        return DarkModePref.values()[getDarkModePref()];
    }

    /**
     * Returns 0 when the first-run timestamp was never stored. Otherwise it returns the day count
     * from FormatUtils.daysBetween up to now, narrowed from long to int.
     */
    public static int getDaysFromInstall() {
        if (Prefs.contains("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN")) {
            final long timestampFirstAppRun = Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", 0L);
            final long daysFromInstall = FormatUtils.daysBetween(timestampFirstAppRun, System.currentTimeMillis());
            return (int) daysFromInstall;
        } else
            return 0;
    }

    /**
     * Defaults to one decimal place; the setters only ever store 1 or 2.
     */
    public static int getDecimalsLength() {
        return Prefs.getInt("com.valvino.bodydiary.DECIMAL_POSITIONS_LENGTH", 1);
    }

    public static int getDecimalsWeight() {
        return Prefs.getInt("com.valvino.bodydiary.DECIMAL_POSITIONS", 1);
    }

    /**
     * Builds one "1" or "0" per MeasurementType in declaration order, joined by commas, and only
     * NECK, CHEST, WAIST and BUTTOCKS are "1". Example: if the first three types were NECK,
     * SHOULDERS and CHEST, the string would start "1,0,1".
     */
    private static String getDefaultPointsOfMeasurements() {
        final StringBuilder newStringBuilder = new StringBuilder();
        boolean checked;
        for (MeasurementType measurementType : MeasurementType.values()) {
            checked = measurementType == MeasurementType.NECK ||
                    measurementType == MeasurementType.CHEST ||
                    measurementType == MeasurementType.WAIST ||
                    measurementType == MeasurementType.BUTTOCKS;
            // A comma goes before every entry except the first, so there is no trailing comma and
            // the comma count is one less than the type count.
            if (newStringBuilder.length() > 0) {
                newStringBuilder.append(",");
            }
            newStringBuilder.append(checked ? "1" : "0");
        }
        AppLogger.logInfo(TAG, StringHelper.newBuilderStr("getDefaultPointsOfMeasurements() ").append(newStringBuilder.toString()).toString());
        return newStringBuilder.toString();
    }

    /**
     * Stored as a Constants.FirstDayOfTheWeek ordinal, with the default taken from
     * DefaultSettings.
     */
    public static int getFirstDayOfTheWeek() {
        return Prefs.getInt("com.valvino.bodydiary.FIRST_DAY_OF_THE_WEEK", DefaultSettings.defaultFirstDayOfWeek.ordinal());
    }

    /**
     * Unlike the other enum getters, an index outside Constants.Font.values() falls back to
     * DefaultSettings.defaultFont instead of throwing.
     */
    public static Constants.Font getFont() {
        final int fontIndex = getFontIndex();
        //noinspection ConstantConditions
        if (fontIndex >= 0 && fontIndex < Constants.Font.values().length) {
            return Constants.Font.values()[fontIndex];
        } else return DefaultSettings.defaultFont;
    }

    private static int getFontIndex() {
        return Prefs.getInt("com.valvino.bodydiary.FONT_INDEX", DefaultSettings.defaultFont.ordinal());
    }

    /**
     * tryToGetLocalLanguage runs on every call, even when a language is stored, because Java
     * evaluates the default argument before the lookup. A stored name that is not a Language
     * constant makes valueOf throw; the exception is logged and DEFAULT_LANGUAGE is returned.
     */
    public static Constants.Language getLanguage() {
        Constants.Language language = Constants.DEFAULT_LANGUAGE;
        //check language
        try {
            language = Constants.Language.valueOf(Prefs.getString(
                    "com.valvino.bodydiary.LANGUAGE",
                    AppSettings.tryToGetLocalLanguage()));
        } catch (Exception e) {
            AppLogger.logErrorWithException(TAG, "getLanguage()", e);
        }
        AppLogger.logInfo(TAG, "getLanguage() " + language);
        return language;
    }

    /**
     * -1 marks an unset bound here and in the min getter below.
     */
    public static long getMaxTimestampCustomPeriod() {
        return Prefs.getLong("com.valvino.bodydiary.MAX_TIMESTAMP_CUSTOM_PERIOD", -1L);
    }

    public static long getMinTimestampCustomPeriod() {
        return Prefs.getLong("com.valvino.bodydiary.MIN_TIMESTAMP_CUSTOM_PERIOD", -1L);
    }

    /**
     * The first read with no stored selection writes the default back through
     * setPointsOfMeasurements. That bumps the version unless bumping is skipped, so this getter
     * can post a sync event.
     */
    public static String getPointsOfMeasurements() {
        //get the saved points of measurements
        String savedSelection = Prefs.getString("com.valvino.bodydiary.POINTS_OF_MEASUREMENTS", null);
        //if not set, uses the default value
        if (TextUtils.isEmpty(savedSelection)) {
            savedSelection = getDefaultPointsOfMeasurements();
            //set the default value
            setPointsOfMeasurements(savedSelection);
        }
        return savedSelection;
    }

    /**
     * The comma string is turned into one flag per type by MeasurementType.stringToSelection,
     * using the delimiter the caller passes.
     */
    public static boolean[] getPointsOfMeasurementsSelection(String delimiter) {
        final String pointsOfMeasurementsStr = getPointsOfMeasurements();
        AppLogger.logDebug(TAG, "getPointsOfMeasurementsSelection() " + pointsOfMeasurementsStr);
        return MeasurementType.stringToSelection(delimiter, pointsOfMeasurementsStr);
    }

    /**
     * The index is not range checked against ViewType.values().
     */
    public static ViewType getPreferredViewType() {
        final int preferredViewTypeIndex = getPreferredViewTypeIndex();
        return ViewType.values()[preferredViewTypeIndex];
    }

    private static int getPreferredViewTypeIndex() {
        return Prefs.getInt("com.valvino.bodydiary.PREFERRED_VIEW_TYPE", DefaultSettings.defaultViewType);
    }

    /**
     * Returns an empty string, never null, when no reminder is stored; hasReminder relies on this.
     */
    @NonNull
    public static String getReminder() {
        return Prefs.getString("com.valvino.bodydiary.REMINDER", "");
    }

    public static boolean getShowChartValues() {
        return Prefs.getBoolean("com.valvino.bodydiary.SHOW_CHART_VALUES", false);
    }

    public static boolean getShowPhotos() {
        return Prefs.getBoolean("com.valvino.bodydiary.SHOW_PHOTOS", true);
    }

    public static boolean getShowWidgets() {
        return Prefs.getBoolean("com.valvino.bodydiary.SHOW_WIDGETS", true);
    }

    /**
     * Example: key missing, getBoolean gives false, and the method returns true, so skipping is on
     * by default.
     */
    public static boolean getSkipReminderSameDay() {
        //note: the pref is the opposite
        return !Prefs.getBoolean("com.valvino.bodydiary.DONT_SKIP_REMINDER_SAME_DAY", false);
    }

    /**
     * Per-profile theme ordinal, 0 when unset. It is written by setTheme, which also records the
     * key so getThemes lists it.
     */
    public static int getTheme() {
        final int theme = Prefs.getInt(generatePrefThemeKey(getCurrentProfileId()), 0);
        StringHelper.logStrInt("getTheme() -> ", theme, TAG);
        return theme;
    }

    /*
      THEMES
     */
    @Keep
    public static class ThemePrefWrapper {
        /**
         * JSON root holding one entry per stored theme key. Gson writes and reads it by field
         * name, so renaming it changes the format shared by getThemes and setThemes.
         */
        public ThemeKeyValue[] themeKeyValues;

        /**
         * Private constructor, so only this class creates wrappers; Gson can still build one by
         * reflection when it parses.
         */
        private ThemePrefWrapper() {}
    }

    @Keep
    public static class ThemeKeyValue {
        /**
         * The full preference key, including the profile-id suffix, not the profile id alone.
         */
        public String key;
        /**
         * Theme ordinal stored under that key.
         */
        public int value;

        private ThemeKeyValue() {}
    }

    /**
     * Builds the JSON from the set of keys that setTheme has recorded, reading each key's int with
     * default 0. Example: two keys k1 and k2 holding 3 and 0 give
     * {"themeKeyValues":[{"key":"k1","value":3},{"key":"k2","value":0}]}, in HashSet iteration
     * order. An empty set gives an empty array.
     */
    public static String getThemes() {
        // The returned set is only read here, so no copy is needed, unlike in setTheme.
        final Set<String> keys = Prefs.getPreferences().getStringSet("com.valvino.bodydiary.THEME_KEYS", new HashSet<>());
        final ThemePrefWrapper result = new ThemePrefWrapper();
        result.themeKeyValues = new ThemeKeyValue[keys.size()];
        int i = 0;
        for (String key : keys) {
            ThemeKeyValue keyValue = new ThemeKeyValue();
            keyValue.key = key;
            keyValue.value = Prefs.getInt(key, 0);
            result.themeKeyValues[i++] = keyValue;
        }
        // A new Gson instance on each call, so no serializer state is shared.
        final String theme = new Gson().toJson(result);
        StringHelper.logJoinTwo("getThemes() ", theme, TAG);
        return theme;
    }

    public static int getTimeOption() {
        return Prefs.getInt("com.valvino.bodydiary.CURRENT_TIME_OPTION_INDEX", 0);
    }

    /**
     * The index is not checked against DateUtils.TimeOption.values().
     */
    public static DateUtils.TimeOption getTimeOptionAsEnum() {
        return DateUtils.TimeOption.values()[getTimeOption()];
    }

    /**
     * The first call loads the value from the preferences, default 0, into the static cache; later
     * calls return the cache.
     */
    public static int getUnit() {
        if (unit == -1) {
            unit = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);
        }
        return unit;
    }

    /**
     * Counter raised by one on each bump; it reads 0 before any bump.
     */
    public static int getVersion() {
        return Prefs.getInt("com.valvino.bodydiary.APP_SETTINGS_VERSION", 0);
    }

    /**
     * -1 when unset, so any real version code is higher and setWhatsNewSeenUntilVersionCode
     * accepts it.
     */
    public static int getWhatsNewSeenUntilVersionCode() {
        return Prefs.getInt("com.valvino.bodydiary.WHATS_NEW_SEEN_UNTIL_VERSION_CODE", -1);
    }

    /**
     * True even if the stored name is not a valid language, since only presence is checked.
     */
    public static boolean hasLanguage() {
        return Prefs.contains("com.valvino.bodydiary.LANGUAGE");
    }

    public static boolean hasReminder() {
        return !TextUtils.isEmpty(getReminder());
    }

    public static boolean hasUsedPremiumCloudAtLeastOnce() {
        return Prefs.getBoolean("com.valvino.bodydiary.HAS_USED_PREMIUM_CLOUD_AT_LEAST_ONCE", false);
    }

    public static boolean isAutoCalcOn() {
        final boolean autoCalcOn = Prefs.getBoolean("com.valvino.bodydiary.AUTO_CALC_ON", true);
        StringHelper.logStrBoolean("isAutoCalcOn() ", autoCalcOn, TAG);
        return autoCalcOn;
    }

    public static boolean isAutoSyncEnabled() {
        return Prefs.getBoolean("com.valvino.bodydiary.AUTO_SYNC", false);
    }

    public static boolean isBMIWarningSeen() {
        return Prefs.getBoolean("com.valvino.bodydiary.BMI_WARNING_SEEN", false);
    }

    public static boolean isChartOptionEvenlySpread() {
        return Prefs.getBoolean("com.valvino.bodydiary.CHART_OPTION_EVENLY_SPREAD", false);
    }

    public static boolean isChartOptionShowX() {
        return Prefs.getBoolean("com.valvino.bodydiary.CHART_OPTION_SHOW_X", true);
    }

    public static boolean isChartOptionShowY() {
        return Prefs.getBoolean("com.valvino.bodydiary.CHART_OPTION_SHOW_Y", true);
    }

    /**
     * Goes through getLanguage, so the device locale decides when no language is stored.
     */
    public static boolean isEnglish() {
        final Constants.Language language = getLanguage();
        return (language == Constants.Language.ENGLISH_GB || language == Constants.Language.ENGLISH_US);
    }

    /**
     * Reads true until a false value is stored.
     */
    public static boolean isFirstTutorialRun() {
        return Prefs.getBoolean("com.valvino.bodydiary.IS_FIRST_TUTORIAL_RUN", true);
    }

    public static boolean isInReviewMonthlyNotificationOn() {
        return Prefs.getBoolean("com.valvino.bodydiary.IS_IN_REVIEW_MONTHLY_NOTIFICATION_ON", true);
    }

    public static boolean isProfileSet() {
        return getCurrentProfileId() != -1;
    }

    public static boolean isReminderBafOn() {
        return Prefs.getBoolean("com.valvino.bodydiary.IS_REMINDER_BEFORE_AND_AFTER_ON", true);
    }

    /**
     * The weigh reminder has no on/off key of its own: it counts as on exactly when a reminder
     * string is stored. requireNonNull throws NullPointerException if the reminder manager returns
     * no instance. Every other channel reads its own key, with default true.
     */
    public static boolean isReminderOn(final NotificationUtil.NotificationChannel channel) {
        if (channel == NotificationUtil.NotificationChannel.REMINDER_TO_WEIGH) {
            Objects.requireNonNull(ReminderManager.getInstance());
            return hasReminder();
        } else {
            return Prefs.getBoolean(channel.prefKey, true);
        }
    }

    public static boolean isReminderToSetReminderDone() {
        return Prefs.getBoolean("com.valvino.bodydiary.IS_REMINDER_TO_SET_REMINDER_DONE", false);
    }

    public static boolean isReminderWtOn() {
        return Prefs.getBoolean("com.valvino.bodydiary.IS_REMINDER_WEIGHT_TRACKER_ON", true);
    }

    public static boolean isShowBodyMeasures() {
        return Prefs.getBoolean("com.valvino.bodydiary.SHOW_BODY_MEASURES", false);
    }

    public static boolean isWeightLossWarningSeen() {
        return Prefs.getBoolean("com.valvino.bodydiary.WEIGHT_LOSS_WARNING_SEEN", false);
    }

    public static boolean isWelcomeDone() {
        return Prefs.getBoolean("com.valvino.bodydiary.WELCOME_DONE", false);
    }

    public static boolean isWordsOfEncouragementDialogSeen() {
        return Prefs.getBoolean("com.valvino.bodydiary.WORDS_OF_ENCOURAGEMENT_DIALOG", false);
    }

    public static boolean isWordsOfEncouragementEnabled() {
        return Prefs.getBoolean("com.valvino.bodydiary.WORDS_OF_ENCOURAGEMENT", true);
    }

    /**
     * Handles only version 1102, reading the old DataTypeV1 ordinal (default WEIGHT) under the
     * chart data-type key and rewriting it as the matching DataTypeV2 ordinal. Any other version
     * writes DefaultSettings.defaultDataType and is reported. Returns true only when a mapping was
     * written. An exception, such as an old index outside DataTypeV1.values(), is caught and
     * reported, leaves the key unchanged and returns false.
     */
    public static boolean migrateDataTypePrefOnChartTo(final int version) {
        boolean success = false;
        try {
            DataTypeV2 newValue = null;
            if (version == 1102) {
                //do migration
                //migrate old index
                final int oldIndexPref = Prefs.getInt(
                        "com.valvino.bodydiary.CURRENT_DATA_TYPE_OPTION_INDEX",
                        DataTypeV1.WEIGHT.ordinal());
                AppLogger.logDebug(TAG, "migrateDataTypePrefOnChartTo() oldIndex: " + oldIndexPref);
                //get old value
                final DataTypeV1 oldValue = DataTypeV1.values()[oldIndexPref];
                AppLogger.logDebug(TAG, "migrateDataTypePrefOnChartTo() oldValue: " + oldValue);
                //set new value depending on the old value
                switch (oldValue.ordinal()) {
                    case 0: {
                        newValue = DataTypeV2.WEIGHT;
                        break;
                    }
                    case 1: {
                        newValue = DataTypeV2.BMI;
                        break;
                    }
                    case 2: {
                        newValue = DataTypeV2.FAT;
                        break;
                    }
                    case 3: {
                        newValue = DataTypeV2.NECK;
                        break;
                    }
                    case 4: {
                        newValue = DataTypeV2.SHOULDERS;
                        break;
                    }
                    case 5: {
                        newValue = DataTypeV2.CHEST;
                        break;
                    }
                    case 6: {
                        newValue = DataTypeV2.BICEP_R;
                        break;
                    }
                    case 7: {
                        newValue = DataTypeV2.FOREARM_R;
                        break;
                    }
                    case 8: {
                        newValue = DataTypeV2.WAIST;
                        break;
                    }
                    case 9: {
                        newValue = DataTypeV2.ABDOMEN;
                        break;
                    }
                    case 10: {
                        newValue = DataTypeV2.HIPS;
                        break;
                    }
                    case 11: {
                        newValue = DataTypeV2.BUTTOCKS;
                        break;
                    }
                    case 12: {
                        newValue = DataTypeV2.THIGH_R;
                        break;
                    }
                    case 13: {
                        newValue = DataTypeV2.CALF_R;
                        break;
                    }
                }
            }

            // success means a mapping was found, not merely that the version matched.
            success = newValue != null;

            if (success) {
                AppLogger.logDebug(TAG, "migrateDataTypePrefOnChartTo() newValue: " + newValue);
                setChartOptionDataType(newValue);
            } else {
                final String error = "migrateDataTypePrefOnChartTo() version code not handled: " + version + ", using " + DefaultSettings.defaultDataType + " as default data type on chart";
                // On an unmapped case the key is overwritten with the default data type, so no
                // DataTypeV1 ordinal remains in it. Like the mapped case, this write does not bump
                // the version.
                AppSettings.setChartOptionDataType(DefaultSettings.defaultDataType);
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(new RuntimeException(error));
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
            }
        } catch (Exception exception) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(exception);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
        return success;
    }

    /**
     * Converts the stored selection from the old 11-flag layout to the current one, for version
     * 1102 only, and an empty stored string becomes the default selection. Any other version
     * stores nothing and is reported. Exceptions are caught and reported, and the method then
     * returns false.
     */
    public static boolean migratePointsOfMeasurementsTo(final int version) {
        boolean success = false;
        try {
            String savedSelectionNew = null;
            final MeasurementType[] measurementTypes = MeasurementType.values();
            // Sized by the current MeasurementType count. The fixed writes below reach index 16,
            // so they need at least 17 types; with fewer, the out-of-bounds exception is caught
            // and the method returns false.
            final boolean[] selections = new boolean[measurementTypes.length];
            if (version == 1102) { //do migration
                final String pointsOfMeasurementsStr = Prefs.getString(
                        "com.valvino.bodydiary.POINTS_OF_MEASUREMENTS",
                        "");
                AppLogger.logDebug(TAG, "migratePointsOfMeasurementsTo() old: " + pointsOfMeasurementsStr);
                if (TextUtils.isEmpty(pointsOfMeasurementsStr)) {
                    savedSelectionNew = getDefaultPointsOfMeasurements(); //done
                } else { //iterate the old selection

                    //read the 11 old selections, missing ones are false
                    final String[] tempSelections = pointsOfMeasurementsStr.split(",");
                    final boolean[] tempSelections2 = new boolean[11];
                    int index = 0;
                    // Pads to 11 flags. Example: "1,0,1" gives true, false, true followed by eight
                    // false.
                    while (index < tempSelections2.length) {
                        if (index < tempSelections.length) {
                            tempSelections2[index] = tempSelections[index].equals("1");
                        } else {
                            tempSelections2[index] = false;
                        }
                        index++;
                    }

                    //init the new selections map with the correct old values
                    selections[0] = tempSelections2[0];
                    selections[1] = tempSelections2[1];
                    selections[2] = tempSelections2[2];
                    // Old positions 0 to 10 land at new indexes 0, 1, 2, 5, 7, 9, 10, 11, 12, 13
                    // and 15, while new indexes 3, 4, 6, 8, 14 and 16 start unselected. Example:
                    // old flag 3 moves to index 5 and old flag 10 moves to index 15.
                    selections[3] = false;
                    selections[4] = false;
                    selections[5] = tempSelections2[3];
                    selections[6] = false;
                    selections[7] = tempSelections2[4];
                    selections[8] = false;
                    selections[9] = tempSelections2[5];
                    selections[10] = tempSelections2[6];
                    selections[11] = tempSelections2[7];
                    selections[12] = tempSelections2[8];
                    selections[13] = tempSelections2[9];
                    selections[14] = false;
                    selections[15] = tempSelections2[10];
                    selections[16] = false;

                    // Turned back into the comma form by MeasurementType.selectionToString.
                    savedSelectionNew = MeasurementType.selectionToString(TAG, selections);
                }
                // Any run for 1102 counts as a success, including the empty-string case.
                success = true;
            }

            if (success) {
                // On success the new string is stored through setPointsOfMeasurements, which bumps
                // the version unless bumping is off.
                AppLogger.logDebug(TAG, "setPointsOfMeasurementsSelection() new: " + savedSelectionNew);
                //save the new points of measurements
                setPointsOfMeasurements(savedSelectionNew);
            } else {
                final String error = "migratePointsOfMeasurementsTo() version code not handled: " + version;
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(new RuntimeException(error));
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
            }
        } catch (Exception exception) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(exception);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }

        return success;
    }

    /**
     * Writes only when the name differs from the stored one; when nothing valid is stored (current
     * is null), any value is written. No version bump.
     */
    public static void setAdMobConsentStatus(final String adMobConsentStatus) {
        final ConsentStatus currentStatus = getAdMobConsentStatusAsEnum();
        if (currentStatus == null || !currentStatus.name().equals(adMobConsentStatus)) {
            AppLogger.logDebug(TAG, "setAdMobConsentStatus() " + adMobConsentStatus);
            Prefs.putString("com.valvino.bodydiary.AD_MOB_CONSENT_STATUS_NAME", adMobConsentStatus);
        }
    }

    public static void setAlreadyAskedToSubscribeToNewsletter(final boolean alreadyAsked) {
        Prefs.putBoolean("com.valvino.bodydiary.ALREADY_ASKED_TO_SUBSCRIBE_TO_NEWSLETTER", alreadyAsked);
    }

    /**
     * Subscribing also marks the user as asked; unsubscribing leaves the asked flag alone.
     */
    public static void setAlreadySubscribedToNewsletter(final boolean subscribed) {
        Prefs.putBoolean("com.valvino.bodydiary.ALREADY_SUBSCRIBED_TO_NEWSLETTER", subscribed);
        if (subscribed) {
            setAlreadyAskedToSubscribeToNewsletter(true);
        }
    }

    public static void setAutoCalcOn(final boolean autoCalcOn) {
        AppLogger.logDebug(TAG, "setAutoCalcOn() " + autoCalcOn);
        Prefs.putBoolean("com.valvino.bodydiary.AUTO_CALC_ON", autoCalcOn);
    }

    /**
     * Turning sync on for the first time sets the used-at-least-once flag, whose setter bumps as a
     * minor change. Every other call, such as turning sync off or on again later, bumps as a major
     * change. Either way there is exactly one bump per call.
     */
    public static void setAutoSync(final boolean autoSyncOn) {
        AppLogger.logDebug(TAG, "setAutoSync() " + autoSyncOn);
        Prefs.putBoolean("com.valvino.bodydiary.AUTO_SYNC", autoSyncOn);

        //mark the first time the premium cloud was used
        if (autoSyncOn && !hasUsedPremiumCloudAtLeastOnce()) {
            setHasUsedPremiumCloudAtLeastOnce(true);
        } else
            bumpVersion(true);
    }

    public static void setBMIWarningSeen(final boolean warningSeen) {
        Prefs.putBoolean("com.valvino.bodydiary.BMI_WARNING_SEEN", warningSeen);
    }

    public static void setChartOptionCircleType(final ChartCircleType chartCircleType) {
        setChartOptionCircleTypeIndex(chartCircleType.ordinal());
    }

    /**
     * Stored without a range check; getChartOptionCircleType indexes the enum with it later.
     */
    public static void setChartOptionCircleTypeIndex(final int chartOptionCircleTypeIndex) {
        Prefs.putInt("com.valvino.bodydiary.CURRENT_GRAPH_CIRCLE_TYPE_OPTION_INDEX", chartOptionCircleTypeIndex);
        bumpVersion();
    }

    /**
     * This key posts no version bump and is not part of the model.
     */
    public static void setChartOptionDataType(final DataTypeV2 dataType) {
        setChartOptionDataType(dataType.ordinal());
    }

    public static void setChartOptionDataType(final int dataTypeIndex) {
        Prefs.putInt("com.valvino.bodydiary.CURRENT_DATA_TYPE_OPTION_INDEX", dataTypeIndex);
    }

    public static void setChartOptionEvenlySpread(final boolean evenlySpread) {
        Prefs.putBoolean("com.valvino.bodydiary.CHART_OPTION_EVENLY_SPREAD", evenlySpread);
        bumpVersion();
    }

    public static void setChartOptionLineType(final ChartLineType chartLineType) {
        setChartOptionLineTypeIndex(chartLineType.ordinal());
    }

    public static void setChartOptionLineTypeIndex(final int chartOptionLineTypeIndex) {
        Prefs.putInt("com.valvino.bodydiary.CURRENT_LINE_TYPE", chartOptionLineTypeIndex);
        bumpVersion();
    }

    public static void setChartOptionShowGoal(final boolean chartOptionShowGoal) {
        Prefs.putBoolean("com.valvino.bodydiary.CHART_OPTION_SHOW_GOAL", chartOptionShowGoal);
        bumpVersion();
    }

    public static void setChartOptionShowX(final boolean showX) {
        Prefs.putBoolean("com.valvino.bodydiary.CHART_OPTION_SHOW_X", showX);
        bumpVersion();
    }

    public static void setChartOptionShowY(final boolean showY) {
        Prefs.putBoolean("com.valvino.bodydiary.CHART_OPTION_SHOW_Y", showY);
        bumpVersion();
    }

    /**
     * Theme and dark-mode keys are derived from the current id on each read, so after this call
     * they return the new profile's values.
     */
    public static void setCurrentProfileId(final int profileId) {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "setCurrentProfileId() " + profileId);
        Prefs.putInt("com.valvino.bodydiary.CURRENT_PROFILE_ID", profileId);
        bumpVersion();
    }

    public static void setDarkModePref(final DarkModePref darkModePref) {
        setDarkModePref(darkModePref.ordinal());
    }

    /**
     * No version bump, so dark-mode changes post no sync event.
     */
    public static void setDarkModePref(final int darkModePref) {
        Prefs.putInt(generatePrefDarkModeKey(getCurrentProfileId()), darkModePref);
    }

    /**
     * Example: 0 is stored as 1, and 2 is stored as given. 3 is reported, nothing is stored and
     * there is no bump.
     */
    public static void setDecimalsLength(int decimals) {
        //fix decimals
        if (decimals == 0) {
            decimals = 1;
        }
        //check decimals
        if (decimals != 1 && decimals != 2) {
            final String error = StringHelper.concatStrIntPlain("setDecimalsLength value not allowed: ", decimals);
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(error, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }
        } else {
            Prefs.putInt("com.valvino.bodydiary.DECIMAL_POSITIONS_LENGTH", decimals);
            bumpVersion();
        }
    }

    /**
     * Unlike setDecimalsLength, 0 is not turned into 1; it is rejected like any other value
     * outside 1 and 2.
     */
    public static void setDecimalsWeight(final int weight) {
        //check decimals
        if (weight != 1 && weight != 2) {
            final String error = StringHelper.concatStrIntPlain("setDecimalsWeight value not allowed: ", weight);
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(error, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }
        } else {
            Prefs.putInt("com.valvino.bodydiary.DECIMAL_POSITIONS", weight);
            bumpVersion();
        }
    }

    /**
     * A value outside the enum's range is reported and not stored, but the version is bumped in
     * both branches.
     */
    public static void setFirstDayOfTheWeek(int firstDayOfTheWeek) {
        //check value
        if (firstDayOfTheWeek < 0 || firstDayOfTheWeek >= Constants.FirstDayOfTheWeek.values().length) {
            final String error = StringHelper.concatStrIntPlain("setFirstDatOfTheWeek value not allowed: ", firstDayOfTheWeek);
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(error, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }
        } else {
            Prefs.putInt("com.valvino.bodydiary.FIRST_DAY_OF_THE_WEEK", firstDayOfTheWeek);
        }
        bumpVersion();
    }

    public static void setFirstTutorialRun(final boolean firstRun) {
        Prefs.putBoolean("com.valvino.bodydiary.IS_FIRST_TUTORIAL_RUN", firstRun);
        bumpVersion();
    }

    /**
     * Stored as the font's ordinal; getFont maps it back and falls back to the default when it is
     * out of range.
     */
    public static void setFont(final Constants.Font font) {
        setFontIndex(font.ordinal());
    }

    private static void setFontIndex(final int fontIndex) {
        Prefs.putInt("com.valvino.bodydiary.FONT_INDEX", fontIndex);
        bumpVersion();
    }

    public static void setHasUsedPremiumCloudAtLeastOnce(final boolean hasUsedPremiumCloudAtLeastOnce) {
        Prefs.putBoolean("com.valvino.bodydiary.HAS_USED_PREMIUM_CLOUD_AT_LEAST_ONCE", hasUsedPremiumCloudAtLeastOnce);
        bumpVersion();
    }

    /**
     * A null or unknown name makes valueOf throw. The failure is reported when reporting is on,
     * and the default language is applied instead.
     */
    public static void setLanguage(final Context context, final String language) {
        final Constants.Language languageEnum;
        try {
            languageEnum = Constants.Language.valueOf(language);
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
            setLanguage(context, Constants.DEFAULT_LANGUAGE);
            return;
        }

        setLanguage(context, languageEnum);
    }

    /**
     * Null is logged and ignored. Otherwise the name is stored first, then the language code and
     * region are saved and applied through LocaleHelper. A failure in those later steps is logged
     * and leaves the name stored. No version bump.
     */
    public static void setLanguage(final Context context, final Constants.Language language) {
        if (language == null) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "setLanguage with null parmas");
            return;
        } else {
            AppLogger.logInfo(TAG, StringHelper.newBuilderStr("setLanguage() ").append(language.toString()).toString());
        }

        try {
            Prefs.putString("com.valvino.bodydiary.LANGUAGE", language.name());
            final String languageCode = language.getLanguageCode();
            final String languageRegion = language.getLanguageRegion();
            AppLogger.logInfo(LocaleHelper.TAG, "setNewLocale() " + languageCode + ", " + languageRegion);
            LocaleHelper.saveLocale(context, languageCode, languageRegion);
            LocaleHelper.updateLocale(context, languageCode, languageRegion);
        } catch (Exception e) {
            AppLogger.logErrorWithException(TAG, StringHelper.newBuilderStr("setLanguage with invalid string ").append(language.name()).toString(), e);
        }
    }

    public static void setMaxTimestampCustomPeriod(final long timestampMax) {
        Prefs.putLong("com.valvino.bodydiary.MAX_TIMESTAMP_CUSTOM_PERIOD", timestampMax);
    }

    public static void setMinTimestampCustomPeriod(final long timestampMin) {
        Prefs.putLong("com.valvino.bodydiary.MIN_TIMESTAMP_CUSTOM_PERIOD", timestampMin);
    }

    /**
     * Stores the comma string as given; its format is not checked here.
     */
    public static void setPointsOfMeasurements(final String selection) {
        Prefs.putString("com.valvino.bodydiary.POINTS_OF_MEASUREMENTS", selection);
        bumpVersion();
    }

    public static void setPointsOfMeasurementsSelection(final String caller, final boolean[] selection) {
        final String selectionStr = MeasurementType.selectionToString(caller, selection);
        AppLogger.logDebug(TAG, "setPointsOfMeasurementsSelection() " + selectionStr);
        setPointsOfMeasurements(selectionStr);
    }

    /**
     * Writes and bumps only on a change. The nested index setter then finds the same index already
     * stored and does nothing, so a real change causes a single bump.
     */
    public static void setPreferredViewType(final ViewType viewType) {
        if (getPreferredViewType() != viewType) {
            AppLogger.logDebug(TAG, "setPreferredViewType() viewType: " + viewType);
            Prefs.putInt("com.valvino.bodydiary.PREFERRED_VIEW_TYPE", viewType.ordinal());
            setPreferredViewTypeIndex(viewType.ordinal());
            bumpVersion();
        }
    }

    /**
     * No range check; writes and bumps only when the index changes.
     */
    private static void setPreferredViewTypeIndex(final int preferredViewTypeIndex) {
        if (getPreferredViewTypeIndex() != preferredViewTypeIndex) {
            AppLogger.logDebug(TAG, "setPreferredViewTypeIndex() index: " + preferredViewTypeIndex);
            Prefs.putInt("com.valvino.bodydiary.PREFERRED_VIEW_TYPE", preferredViewTypeIndex);
            bumpVersion();
        }
    }

    /**
     * Storing the reminder is left to ReminderManager; this method only bumps afterwards.
     */
    public static void setReminder(final Context context, @NonNull final Reminder reminder) {
        ReminderManager.getInstance().setReminder2(context, reminder);
        bumpVersion();
    }

    public static void setReminder(final Context context,
                                   @NonNull final String reminderStr) {
        //update the reminder
        ReminderManager.getInstance().setReminderFromJson(context, reminderStr);

        bumpVersion();
    }

    public static void setReminderBafOn(final boolean reminderBafOn) {
        Prefs.putBoolean("com.valvino.bodydiary.IS_REMINDER_BEFORE_AND_AFTER_ON", reminderBafOn);
        bumpVersion();
    }

    /**
     * The weigh reminder is on exactly when a reminder is stored (see isReminderOn), so it cannot
     * be switched by a flag and is rejected with IllegalArgumentException. Other channels write
     * their own key without a version bump.
     */
    public static void setReminderOn(final NotificationUtil.NotificationChannel channel, final boolean on) {
        if (channel == NotificationUtil.NotificationChannel.REMINDER_TO_WEIGH) {
            throw new IllegalArgumentException("Don't use this method for the reminder to weight");
        } else {
            Prefs.putBoolean(channel.prefKey, on);
        }
    }

    public static void setReminderToSetReminderDone(final boolean reminderToSetReminderDone) {
        Prefs.putBoolean("com.valvino.bodydiary.IS_REMINDER_TO_SET_REMINDER_DONE", reminderToSetReminderDone);
    }

    public static void setReminderWtOn(final boolean reminderWtOn) {
        Prefs.putBoolean("com.valvino.bodydiary.IS_REMINDER_WEIGHT_TRACKER_ON", reminderWtOn);
        bumpVersion();
    }

    public static void setShowBodyMeasures(final boolean showBodyMeasures) {
        AppLogger.logDebug(TAG, "setShowBodyMeasures() showBodyMeasures: " + showBodyMeasures);
        Prefs.putBoolean("com.valvino.bodydiary.SHOW_BODY_MEASURES", showBodyMeasures);
        bumpVersion();
    }

    public static void setShowChartValues(final boolean showChartValues) {
        Prefs.putBoolean("com.valvino.bodydiary.SHOW_CHART_VALUES", showChartValues);
        bumpVersion();
    }

    public static void setShowPhotos(final boolean showPhotos) {
        if (getShowPhotos() != showPhotos) {
            AppLogger.logDebug(TAG, "setShowPhotos() showPhotos: " + showPhotos);
            Prefs.putBoolean("com.valvino.bodydiary.SHOW_PHOTOS", showPhotos);
            bumpVersion();
        }
    }

    public static void setShowWidgets(final boolean showWidgets) {
        Prefs.putBoolean("com.valvino.bodydiary.SHOW_WIDGETS", showWidgets);
        bumpVersion();
    }

    /**
     * The only switch that suppresses bumps; fromModel wraps its writes between true and false.
     */
    public static synchronized void setSkipBumpVersion(final boolean skip) {
        skipBumpVersion = skip;
    }

    /**
     * Example: true is stored as false under the DONT_SKIP key. No bump.
     */
    public static void setSkipReminderSameDay(final boolean skipReminderSameDay) {
        //note: the pref is the opposite
        Prefs.putBoolean("com.valvino.bodydiary.DONT_SKIP_REMINDER_SAME_DAY", !skipReminderSameDay);
    }

    /**
     * Stored by ordinal under the current profile's key.
     */
    public static void setTheme(final AppThemeOption theme) {
        setTheme(theme.ordinal());
    }

    /**
     * The key comes from the current profile id, so the profile must be set before the theme.
     */
    public static void setTheme(final int theme) {
        setTheme(generatePrefThemeKey(getCurrentProfileId()), theme);
    }

    /**
     * Records the key in THEME_KEYS first so getThemes lists it, then stores the value under the
     * key itself and bumps. Adding a key that is already there leaves the set unchanged.
     */
    public static void setTheme(final String key, final int theme) {
        AppLogger.logDebug(TAG, "setTheme() key: " + key + ", theme: " + theme);
        // copy the stored set: the instance returned by SharedPreferences must not be modified
        final Set<String> keys = new HashSet<>(Prefs.getPreferences().getStringSet("com.valvino.bodydiary.THEME_KEYS", new HashSet<>()));
        keys.add(key);
        final SharedPreferences.Editor editor = Prefs.getPreferences().edit();
        editor.putStringSet("com.valvino.bodydiary.THEME_KEYS", keys);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getThemes sees the new key.
        editor.apply();
        Prefs.putInt(key, theme);
        bumpVersion();
    }

    /**
     * Accepts the JSON made by getThemes, and each entry goes through setTheme, so its key joins
     * THEME_KEYS. Malformed JSON, or JSON with no themeKeyValues array, is caught and reported;
     * entries applied before the failure stay.
     */
    private static void setThemes(final String themeKeyValuesJson) {
        AppLogger.logDebug(TAG, "setThemes() " + themeKeyValuesJson);
        if (!TextUtils.isEmpty(themeKeyValuesJson)) {
            try {
                final ThemePrefWrapper themeKeyValues = new Gson().fromJson(themeKeyValuesJson, ThemePrefWrapper.class);
                for (final ThemeKeyValue keyValue : themeKeyValues.themeKeyValues) {
                    setTheme(keyValue.key, keyValue.value);
                }
            } catch (Exception ex) {
                final String error = StringHelper.concatStrStrPlain("FAILED TO SET THEME: ", themeKeyValuesJson);
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(error, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
            }
        }
    }

    /**
     * No version bump, and the index is not checked.
     */
    public static void setTimeOption(int timeOption) {
        Prefs.putInt("com.valvino.bodydiary.CURRENT_TIME_OPTION_INDEX", timeOption);
    }

    /**
     * Updates the static cache before the store, so getUnit reflects the new unit at once.
     */
    public static void setUnit(int unit) {
        AppSettings.unit = unit;
        Prefs.putInt("com.valvino.bodydiary.UNIT", unit);
        bumpVersion();
    }

    /**
     * Written directly without a bump; its only callers are bumpVersion and fromModel.
     */
    private static void setVersion(final int version) {
        Prefs.putInt("com.valvino.bodydiary.APP_SETTINGS_VERSION", version);
    }

    public static void setWeightLossWarningSeen(final boolean warningSeen) {
        Prefs.putBoolean("com.valvino.bodydiary.WEIGHT_LOSS_WARNING_SEEN", warningSeen);
    }

    /**
     * Writes and bumps only when the flag changes.
     */
    public static void setWelcomeDone(final boolean welcomeDone) {
        if (Prefs.getBoolean("com.valvino.bodydiary.WELCOME_DONE", false) != welcomeDone) {
            AppLogger.logDebug(TAG, "setWelcomeDone() " + welcomeDone);
            Prefs.putBoolean("com.valvino.bodydiary.WELCOME_DONE", welcomeDone);
            bumpVersion();
        }
    }

    /**
     * Only moves forward. Example: stored 5 and request 3 is skipped and logged, while request 7
     * is stored and bumped. tag names the caller in the log.
     */
    public static void setWhatsNewSeenUntilVersionCode(final String tag, final int versionCode) {
        final int currentValue = getWhatsNewSeenUntilVersionCode();
        if (currentValue < versionCode) {
            AppLogger.logDebug(TAG, tag + " -> setWhatsNewSeenUntilVersionCode() " + versionCode);
            Prefs.putInt("com.valvino.bodydiary.WHATS_NEW_SEEN_UNTIL_VERSION_CODE", versionCode);
            bumpVersion();
        } else {
            AppLogger.logAtLevel(Log.DEBUG,
                    TAG,
                    tag + " -> SKIPPED setWhatsNewSeenUntilVersionCode() " + versionCode + " because current version is " + currentValue);
        }
    }

    public static void setWordsOfEncouragement(final boolean wordsOfEncouragement) {
        AppLogger.logDebug(TAG, "setWordsOfEncouragement() enabled: " + wordsOfEncouragement);
        Prefs.putBoolean("com.valvino.bodydiary.WORDS_OF_ENCOURAGEMENT", wordsOfEncouragement);
        bumpVersion();
    }

    public static void setWordsOfEncouragementDialogSeen(final boolean wordsOfEncouragementDialogSeen) {
        Prefs.putBoolean("com.valvino.bodydiary.WORDS_OF_ENCOURAGEMENT_DIALOG", wordsOfEncouragementDialogSeen);
        bumpVersion();
    }

    /**
     * Arguments are positional, so their order must match AppSettingsEntity's constructor. Java
     * evaluates them left to right, so getPointsOfMeasurements can write the default and bump
     * before getVersion runs, and the snapshot then holds the bumped version. The language goes
     * out by name and comes back through setLanguage(Context, String).
     */
    public static AppSettingsEntity toModel() {
        return new AppSettingsEntity(
                getCurrentProfileId(),
                getUnit(),
                getWhatsNewSeenUntilVersionCode(),
                isAutoSyncEnabled(),
                getShowWidgets(),
                getShowChartValues(),
                getShowPhotos(),
                getPreferredViewTypeIndex(),
                isFirstTutorialRun(),
                isWelcomeDone(),
                getThemes(),
                getFontIndex(),
                getReminder(),
                getFirstDayOfTheWeek(),
                getLanguage().name(),
                isWordsOfEncouragementEnabled(),
                isWordsOfEncouragementDialogSeen(),
                getPointsOfMeasurements(),
                isShowBodyMeasures(),
                getTimeOption(),
                getMinTimestampCustomPeriod(),
                getMaxTimestampCustomPeriod(),
                getVersion(),
                hasUsedPremiumCloudAtLeastOnce(),
                getDecimalsWeight(),
                getDecimalsLength(),
                isReminderBafOn(),
                isReminderWtOn(),
                getSkipReminderSameDay(),
                getChartOptionLineTypeIndex(),
                getChartOptionShowGoal(),
                getChartOptionCircleTypeIndex(),
                isChartOptionShowX(),
                isChartOptionShowY(),
                isChartOptionEvenlySpread(),
                isAutoCalcOn());
    }

    /**
     * Picks a Language by the device locale. The last constant with the same language code wins,
     * unless one also matches the region, which stops the loop. Example: if two constants share
     * the device code and the second has the device region, the second is chosen; if neither
     * region matches, the last one with that code is chosen. With no code match, DEFAULT_LANGUAGE
     * remains.
     */
    private static String tryToGetLocalLanguage() {
        Constants.Language language = Constants.DEFAULT_LANGUAGE;

        final String languageCode = Locale.getDefault().getLanguage();
        final String languageRegion = Locale.getDefault().getCountry();

        //find a matching language
        if (!TextUtils.isEmpty(languageCode)) {
            for (Constants.Language currentLanguage : Constants.Language.values()) {
                //check if we have the same language
                if (currentLanguage.getLanguageCode().equals(languageCode)) {
                    //set the language that has the same code
                    language = currentLanguage;
                    //if we have an exact match, then break and return it
                    if (!TextUtils.isEmpty(currentLanguage.getLanguageRegion()) &&
                            currentLanguage.getLanguageRegion().equals(languageRegion)) {
                        AppLogger.logInfo(TAG, "tryToGetLocalLanguage() perfect match");
                        break;
                    }
                }
            }
        }
        AppLogger.logDebug(TAG, "tryToGetLocalLanguage() current: " + language +
                ", code: " + languageCode + ", region: " + languageRegion);
        // Returns the constant's name, the form getLanguage passes to valueOf.
        return language.name();
    }

    /**
     * Does nothing while skipBumpVersion is set. Otherwise it stores version + 1 and then posts a
     * SyncFlagEvent carrying isMajorChange on the default EventBus. Example: stored version 7
     * becomes 8, with one event posted.
     */
    private static void bumpVersion(final boolean isMajorChange) {
        if (!skipBumpVersion) {
            final int version = getVersion() + 1;
            setVersion(version);
            EventBus.getDefault().post(new SyncFlagEvent(isMajorChange));
        }
    }
}

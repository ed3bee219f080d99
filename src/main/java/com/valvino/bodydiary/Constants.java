/*
 * Holds app-wide constants and enums: weight and height limits for the entry wheels and goal
 * checks, backup file naming, groups of motivational string ids, and enums that tie each supported
 * language, weight goal, splash image, font, avatar and first weekday to the resource or Calendar
 * value behind it. Everything is static and read directly by other code. The enums only hold
 * values, except Language.getDisplayName, which builds a language name from Java locale data and
 * falls back to a string resource if that fails. A few fields are public static but not final, so
 * they act as shared settings that any code can change.
 */
package com.valvino.bodydiary;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import app.core.FormatUtils;
import app.core.LocaleHelper;
import app.support.StartupLogger;
import app.about.list.NamedItem;
import app.log.AppLogger;

import java.util.Calendar;
import java.util.Locale;

public class Constants {

    /**
     * Resolves to "Constants"; Language.getDisplayName passes it to AppLogger.sendReports when it
     * reports a failed name lookup.
     */
    public static final String TAG = Constants.class.getSimpleName();

    public static final Integer[] INDEXES = {0, 1, 2};

    /**
     * Name of the backup file.
     */
    public static final String BACKUP_FILE_NAME = BuildConfig.APPLICATION_ID.substring(16)
            + ".backup";

    /**
     * Folder, inside the folder the user picks, that holds the backup zips.
     */
    public static final String BODY_DIARY_BACKUPS = "bdbackups";

    /**
     * Default languages to set the app.
     */
    public static final Language DEFAULT_LANGUAGE = Language.ENGLISH_US;

    /**
     * Default step when adding/update the weight.
     */
    public static final Double DEFAULT_STEP = 5.0;

    /**
     * Max weight.
     */
    public static final Double MAX_WEIGHT = 200.0;

    /**
     * Default Goal weight.
     */
    public static final Double DEFAULT_GOAL_WEIGHT = 11.0;

    public static final Double REFERENCE_FREQUENCY = 440.0;

    public static final Double DEFAULT_FACTOR = 0.70;

    /**
     * Max days to wait to update the measure.
     */
    public static final Double MAX_DAYS = 31.0;

    /**
     * Max height to displayed in charts.
     */
    public static int MAX_HEIGHT = 254;

    /**
     * Height wheels (LengthWheelsView.init): the highest whole value (cm, or feet) and the highest
     * fraction (tenths of a cm, or inches).
     */
    public static final int HEIGHT_INT_MAX_METRIC = 250;
    /**
     * Imperial top value for the whole-number wheel, in feet, paired with
     * HEIGHT_FRACTION_MAX_IMPERIAL for the inch wheel.
     */
    public static final int HEIGHT_INT_MAX_IMPERIAL = 8;
    /**
     * With the metric pair, the wheels top out at 250 and 9 tenths, which is 250.9 cm. It is
     * declared double even though it is a whole count.
     */
    public static final double HEIGHT_FRACTION_MAX_METRIC = 9;
    /**
     * With the imperial pair, the wheels top out at 8 ft 11.9 in. The inch value stays below 12,
     * which would equal a whole foot.
     */
    public static final double HEIGHT_FRACTION_MAX_IMPERIAL = 11.9;

    /**
     * A weight goal outside these bounds is saved but called unusual.
     */
    public static final double MIN_WEIGHT_KG = 30, MIN_WEIGHT_LBS = 66, MIN_WEIGHT_ST = 4.7;
    /**
     * Each line gives the same weight in kilograms, pounds and stone. For example, 250 kg is about
     * 551.2 lbs, which is about 39.4 st, and 30 kg is about 66.1 lbs, which is about 4.7 st. If
     * one bound is changed, its two partners must change with it, or the check will give different
     * answers depending on the unit.
     */
    public static final double MAX_WEIGHT_KG = 250, MAX_WEIGHT_LBS = 551, MAX_WEIGHT_ST = 39.4;

    /**
     * DEFAULT_DIVIDER, DEFAULT_RATIO, DEFAULT_COLUMNS, LOCALE and MAX_HEIGHT are static but not
     * final. Any code can reassign them at runtime, and every later reader in the process then
     * sees the new value.
     */
    public static int DEFAULT_DIVIDER = 9;

    /**
     * Default ratio to assign a value bias to the row.
     */
    public static double DEFAULT_RATIO = 11.9;

    /**
     * Default number of columns in the row.
     */
    public static int DEFAULT_COLUMNS = 9;

    /**
     * Default locale.
     */
    public static Locale LOCALE = Locale.UK;

    /**
     * Different type of social quotes.
     */
    public static final int[] WW_MIXED = {
            R.string.ww_excellent_18,
            R.string.ww_positive_8,
            R.string.ww_positive_12,
            R.string.ww_positive_30,
            R.string.ww_quotes_success_2,
            R.string.ww_quotes_success_3,
            R.string.ww_quotes_success_5,
            R.string.ww_quotes_success_6,
            R.string.ww_quotes_success_9,
            R.string.ww_quotes_success_13
    };

    /**
     * Holds 42 ids, numbered 1 to 42 in order, so index i holds ww_excellent_(i+1). WW_MIXED
     * repeats ww_excellent_18, so one string can come from more than one array.
     */
    public static final int[] WW_EXCELLENT = {
            R.string.ww_excellent_1,
            R.string.ww_excellent_2,
            R.string.ww_excellent_3,
            R.string.ww_excellent_4,
            R.string.ww_excellent_5,
            R.string.ww_excellent_6,
            R.string.ww_excellent_7,
            R.string.ww_excellent_8,
            R.string.ww_excellent_9,
            R.string.ww_excellent_10,
            R.string.ww_excellent_11,
            R.string.ww_excellent_12,
            R.string.ww_excellent_13,
            R.string.ww_excellent_14,
            R.string.ww_excellent_15,
            R.string.ww_excellent_16,
            R.string.ww_excellent_17,
            R.string.ww_excellent_18,
            R.string.ww_excellent_19,
            R.string.ww_excellent_20,
            R.string.ww_excellent_21,
            R.string.ww_excellent_22,
            R.string.ww_excellent_23,
            R.string.ww_excellent_24,
            R.string.ww_excellent_25,
            R.string.ww_excellent_26,
            R.string.ww_excellent_27,
            R.string.ww_excellent_28,
            R.string.ww_excellent_29,
            R.string.ww_excellent_30,
            R.string.ww_excellent_31,
            R.string.ww_excellent_32,
            R.string.ww_excellent_33,
            R.string.ww_excellent_34,
            R.string.ww_excellent_35,
            R.string.ww_excellent_36,
            R.string.ww_excellent_37,
            R.string.ww_excellent_38,
            R.string.ww_excellent_39,
            R.string.ww_excellent_40,
            R.string.ww_excellent_41,
            R.string.ww_excellent_42
    };

    /**
     * Holds 34 ids in ascending order. Of these, ww_positive_8, _12 and _30 also appear in
     * WW_MIXED.
     */
    public static final int[] WW_POSITIVE = {
            R.string.ww_positive_1,
            R.string.ww_positive_2,
            R.string.ww_positive_3,
            R.string.ww_positive_4,
            R.string.ww_positive_5,
            R.string.ww_positive_6,
            R.string.ww_positive_7,
            R.string.ww_positive_8,
            R.string.ww_positive_9,
            R.string.ww_positive_10,
            R.string.ww_positive_11,
            R.string.ww_positive_12,
            R.string.ww_positive_13,
            R.string.ww_positive_14,
            R.string.ww_positive_15,
            R.string.ww_positive_16,
            R.string.ww_positive_17,
            R.string.ww_positive_18,
            R.string.ww_positive_19,
            R.string.ww_positive_20,
            R.string.ww_positive_21,
            R.string.ww_positive_22,
            R.string.ww_positive_23,
            R.string.ww_positive_24,
            R.string.ww_positive_25,
            R.string.ww_positive_26,
            R.string.ww_positive_27,
            R.string.ww_positive_28,
            R.string.ww_positive_29,
            R.string.ww_positive_30,
            R.string.ww_positive_31,
            R.string.ww_positive_32,
            R.string.ww_positive_33,
            R.string.ww_positive_34
    };

    /**
     * Holds 24 ids in ascending order, none of which WW_MIXED reuses.
     */
    public static final int[] WW_MOTIVATE = {
            R.string.ww_motivate_1,
            R.string.ww_motivate_2,
            R.string.ww_motivate_3,
            R.string.ww_motivate_4,
            R.string.ww_motivate_5,
            R.string.ww_motivate_6,
            R.string.ww_motivate_7,
            R.string.ww_motivate_8,
            R.string.ww_motivate_9,
            R.string.ww_motivate_10,
            R.string.ww_motivate_11,
            R.string.ww_motivate_12,
            R.string.ww_motivate_13,
            R.string.ww_motivate_14,
            R.string.ww_motivate_15,
            R.string.ww_motivate_16,
            R.string.ww_motivate_17,
            R.string.ww_motivate_18,
            R.string.ww_motivate_19,
            R.string.ww_motivate_20,
            R.string.ww_motivate_21,
            R.string.ww_motivate_22,
            R.string.ww_motivate_23,
            R.string.ww_motivate_24
    };

    /**
     * Holds 13 ids in ascending order. Six of them (2, 3, 5, 6, 9 and 13) are also in WW_MIXED.
     */
    public static final int[] WW_QUOTES_SUCCESS = {
            R.string.ww_quotes_success_1,
            R.string.ww_quotes_success_2,
            R.string.ww_quotes_success_3,
            R.string.ww_quotes_success_4,
            R.string.ww_quotes_success_5,
            R.string.ww_quotes_success_6,
            R.string.ww_quotes_success_7,
            R.string.ww_quotes_success_8,
            R.string.ww_quotes_success_9,
            R.string.ww_quotes_success_10,
            R.string.ww_quotes_success_11,
            R.string.ww_quotes_success_12,
            R.string.ww_quotes_success_13
    };

    /**
     * The languages that our app supports.
     */
    @Keep
    public enum Language implements NamedItem {

        /**
         * Constants given a region build a two-part locale such as en-GB and show the region code
         * after their name. Those without a region, such as PORTOGUESE, use the language code
         * alone. DEFAULT_LANGUAGE points at ENGLISH_US.
         */
        ENGLISH_GB(R.string.loc_english_gb, "en", "GB"),
        ENGLISH_US(R.string.loc_english_us, "en", "US"),
        PORTOGUESE(R.string.loc_portoguese, "pt"),
        PORTOGUESE_BR(R.string.loc_portoguese_br, "pt", "BR"),
        SPANISH(R.string.loc_spanish, "es"),
        GERMAN(R.string.loc_german, "de"),
        GREEK(R.string.log_greek, "el"),
        FRENCH(R.string.loc_french, "fr"),
        HUNGARIAN(R.string.loc_hungarian, "hu"),
        ITALIAN(R.string.loc_italian, "it"),
        DUTCH(R.string.loc_dutch, "nl"),
        POLISH(R.string.loc_polish, "pl"),
        RUSSIAN(R.string.loc_russian, "ru"),
        TURKS(R.string.loc_turks, "tr");

        /**
         * These fields are not final, but only the constructor sets them. languageRegion stays
         * null for constants built with the two-argument constructor.
         */
        private int displayNameResId;
        private String languageCode;
        private String languageRegion;

        /**
         * Delegates with a null region, which getDisplayName reads as a language-only locale with
         * no suffix.
         */
        Language(int displayNameResId, String languageCode) {
            this(displayNameResId, languageCode, null);
        }

        Language(int displayNameResId, String languageCode, String languageRegion) {
            this.displayNameResId = displayNameResId;
            this.languageCode = languageCode;
            this.languageRegion = languageRegion;
        }

        public int getDisplayNameResId() {
            return displayNameResId;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getLanguageRegion() {
            return languageRegion;
        }

        /**
         * Builds the name from Java locale data instead of translations. The language is named in
         * its own language and capitalized, and the raw region code is appended. For example,
         * GERMAN builds the locale "de", whose own display language is "Deutsch", while ENGLISH_GB
         * gives "English" followed by " (GB)".
         */
        @Override
        public String getDisplayName(Context context) {
            // Falls back to the string resource when the locale name can't be built.
            String name;
            try {
                // The branch is needed because the constructor must not receive a null region. The
                // one-argument form gives a locale with an empty country, so no region part is
                // shown.
                Locale locale;
                if (languageRegion == null) {
                    locale = new Locale(languageCode);
                } else {
                    locale = new Locale(languageCode, languageRegion);
                }

                // Passing the same locale to getDisplayLanguage names each language in itself, so
                // the list reads the same whatever language the app is in. The app's current
                // locale from LocaleHelper is only handed to FormatUtils.capitalize.
                name = FormatUtils.capitalize(locale.getDisplayLanguage(locale),
                        LocaleHelper.getLocale(context.getResources()));
                // Appends the two-letter code as it is, not a localized country name, so
                // PORTOGUESE_BR ends with " (BR)".
                if (languageRegion != null) {
                    name += (" (" + languageRegion + ")");
                }
            } catch (Exception e) {
                // Reporting runs only when the Crashlytics flag is set. The fallback below runs
                // either way, so the method still returns a name unless getString itself throws.
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
                // Uses the translated label from resources, so after a failure the entry still
                // shows a readable name.
                name = context.getString(displayNameResId);
            }
            return name;
        }
    }

    /**
     * Keep stops code shrinking from removing or renaming this enum and its members, so its
     * constant names stay the same in release builds. Each goal carries only the string id of its
     * label.
     */
    @Keep
    public enum WeightGoal {
        MAINTENANCE(R.string.maintaining),
        BULKING(R.string.bulking),
        WEIGHT_LOSS(R.string.losing_weight);

        @StringRes
        private final int nameResId;

        WeightGoal(@StringRes int nameResId) {
            this.nameResId = nameResId;
        }

        @StringRes
        public int getNameResId() {
            return nameResId;
        }
    }

    @Keep
    public enum SplashImage {
        /**
         * -1 is not a valid resource id, so NONE has no drawable behind it, and loading its id as
         * an image would fail.
         */
        NONE(-1),
        WOMAN(R.drawable.splash_woman),
        MAN(R.drawable.splash_man),
        NEUTRAL(R.drawable.splash_apple);


        /**
         * Not final, but only the constructor assigns it.
         */
        private int imageResId;

        SplashImage(int imageResId) {

            this.imageResId = imageResId;
        }

        public int getImageResId() {
            return imageResId;
        }
    }

    /**
     * Fonts our app supports.
     */
    @Keep
    public enum Font implements NamedItem {

        /**
         * All 30 constants use the constructor that takes a bundled font resource, pairing a
         * display name with a theme style and a font file. The names F1 to F30 carry no meaning,
         * so the first argument is the only readable label.
         */
        F1("Actor", R.style.AppThemeBase_Font_actor,
                R.font.actor),
        F2("Cabin", R.style.AppThemeBase_Font_cabin,
                R.font.cabin),
        F3("Cairo", R.style.AppThemeBase_Font_cairo,
                R.font.cairo),
        F4("Calligraffitti", R.style.AppThemeBase_Font_calligraffitti,
                R.font.calligraffitti),
        F5("Caveat", R.style.AppThemeBase_Font_caveat,
                R.font.caveat),
        F6("Caveat Bold", R.style.AppThemeBase_Font_caveat_bold,
                R.font.caveat_bold),
        F7("Comfortaa", R.style.AppThemeBase_Font_comfortaa,
                R.font.comfortaa),
        F8("Crafty Girls", R.style.AppThemeBase_Font_crafty_girls,
                R.font.crafty_girls),
        F9("Delius", R.style.AppThemeBase_Font_delius,
                R.font.delius),
        F10("Droid Sans", R.style.AppThemeBase_Font_droid_sans,
                R.font.droid_sans),
        F11("Electrolize", R.style.AppThemeBase_Font_electrolize,
                R.font.electrolize),
        F12("Finger Paint", R.style.AppThemeBase_Font_finger_paint,
                R.font.finger_paint),
        F13("Happy Moneky", R.style.AppThemeBase_Font_happy_monkey,
                R.font.happy_monkey),
        F14("Love ya like a sister", R.style.AppThemeBase_Font_love_ya_like_a_sister,
                R.font.love_ya_like_a_sister),
        F15("Kite One", R.style.AppThemeBase_Font_kite_one,
                R.font.kite_one),
        F16("Knewave", R.style.AppThemeBase_Font_knewave,
                R.font.knewave),
        F17("Open Sans", R.style.AppThemeBase_Font_open_sans,
                R.font.open_sans),
        F18("Oxygen", R.style.AppThemeBase_Font_oxygen,
                R.font.oxygen),
        F19("Oxygen Light", R.style.AppThemeBase_Font_oxygen_light,
                R.font.oxygen_light),
        F20("Poppins", R.style.AppThemeBase_Font_poppins,
                R.font.poppins),
        F21("Prompt Light", R.style.AppThemeBase_Font_prompt_light,
                R.font.prompt_light),
        F22("Puritan", R.style.AppThemeBase_Font_puritan,
                R.font.puritan),
        F23("Quicksand", R.style.AppThemeBase_Font_quicksand,
                R.font.quicksand),
        F24("Roboto", R.style.AppThemeBase_Font_roboto, R.font.roboto),
        F25("Roboto Light", R.style.AppThemeBase_Font_roboto_light,
                R.font.roboto_light),
        F26("Schoolbell", R.style.AppThemeBase_Font_schoolbell,
                R.font.schoolbell),
        F27("Short Stack", R.style.AppThemeBase_Font_short_stack,
                R.font.short_stack),
        F28("Ubuntu Light", R.style.AppThemeBase_Font_ubuntu_light,
                R.font.ubuntu_light),
        F29("Unkempt", R.style.AppThemeBase_Font_unkempt,
                R.font.unkempt),
        F30("Walter Turncoat", R.style.AppThemeBase_Font_walter_turncoat,
                R.font.walter_turncoat);


        /**
         * fontResId and fontSystemName are alternatives. The resource constructor sets
         * fontSystemName to null, and the name-based constructor sets fontResId to -1.
         */
        private final String name;
        private final int themeResId;
        private final int fontResId;
        private final String fontSystemName;
        private final boolean isSystemFont;

        Font(String name, @StyleRes int themeResId, @FontRes int fontResId) {
            this.name = name;
            this.themeResId = themeResId;
            this.fontResId = fontResId;
            this.fontSystemName = null;
            this.isSystemFont = false;
        }

        /**
         * Builds a font known by a family name instead of a bundled file. fontResId becomes -1, so
         * getFontResId then returns no loadable resource for it.
         */
        Font(String name, @StyleRes int themeResId, String fontSystemName) {
            this.name = name;
            this.themeResId = themeResId;
            this.fontResId = -1;
            this.fontSystemName = fontSystemName;
            this.isSystemFont = false;
        }

        /**
         * Returns the fixed name given to the constant. The context is not used, so the label is
         * the same in every app language.
         */
        @Override
        public String getDisplayName(Context context) {
            return name;
        }

        @StyleRes
        public int getThemeResId() {
            return themeResId;
        }

        @FontRes
        public int getFontResId() {
            return fontResId;
        }

        public boolean isSystemFont() {
            return isSystemFont;
        }

        public String getFontSystemName() {
            return fontSystemName;
        }
    }

    /**
     * Different icons of avatar we support.
     */
    @Keep
    public enum Avatar {

        /**
         * There are 26 avatars. A1 to A24 map in order to the numbered drawables, and A_MAN and
         * A_WOMAN map to their own drawables.
         */
        A1(R.drawable.avatar_1), A2(R.drawable.avatar_2), A3(R.drawable.avatar_3),
        A4(R.drawable.avatar_4), A5(R.drawable.avatar_5), A6(R.drawable.avatar_6),
        A7(R.drawable.avatar_7), A8(R.drawable.avatar_8), A9(R.drawable.avatar_9),
        A10(R.drawable.avatar_10), A11(R.drawable.avatar_11), A12(R.drawable.avatar_12),
        A13(R.drawable.avatar_13), A14(R.drawable.avatar_14), A15(R.drawable.avatar_15),
        A16(R.drawable.avatar_16), A17(R.drawable.avatar_17), A18(R.drawable.avatar_18),
        A19(R.drawable.avatar_19), A20(R.drawable.avatar_20), A21(R.drawable.avatar_21),
        A22(R.drawable.avatar_22), A23(R.drawable.avatar_23), A24(R.drawable.avatar_24),

        A_MAN(R.drawable.avatar_man), A_WOMAN(R.drawable.avatar_woman);

        @DrawableRes
        private final int resId;

        Avatar(@DrawableRes int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    /**
     * Days the week can start with.
     */
    @Keep
    public enum FirstDayOfTheWeek {

        /**
         * Stores the Calendar constant instead of relying on ordinal, because the two differ.
         * SUNDAY has ordinal 0 while Calendar.SUNDAY is 1, and MONDAY has ordinal 1 while
         * Calendar.MONDAY is 2.
         */
        SUNDAY(Calendar.SUNDAY), MONDAY(Calendar.MONDAY);

        private final int calendarDay;

        FirstDayOfTheWeek(int calendarDay) {
            this.calendarDay = calendarDay;
        }

        /**
         * The returned value is in Calendar's day numbering, so it can go straight to
         * Calendar.setFirstDayOfWeek or be compared with Calendar.DAY_OF_WEEK.
         */
        public int getCalendarDay() {
            return calendarDay;
        }
    }
}

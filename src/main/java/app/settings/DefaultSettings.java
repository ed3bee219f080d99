/*
 * Constant default values for user preferences, each stored in the form its preference expects:
 * some as enum constants, some as enum ordinals (int) and some as enum names (String). All values
 * are fixed once, when the class is first loaded.
 */
package app.settings;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.Diet;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.menu.manageprofile.DarkModePref;
import com.valvino.bodydiary.view.tabs.chart.ChartCircleType;
import com.valvino.bodydiary.view.tabs.chart.ChartLineType;
import com.valvino.bodydiary.view.tabs.diary.ViewType;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import java.util.Locale;

public class DefaultSettings {

    /**
     * Stored as an ordinal, so reordering the ViewType constants would change which view this
     * default selects.
     */
    public final static int defaultViewType = ViewType.WITH_NOTE.ordinal();
    public final static ActivityLevel defaultActivityLevel = ActivityLevel.LIGHTLY_ACTIVE;
    public final static BmrCalculator.BMRFormula defaultBmrFormula = BmrCalculator.BMRFormula.MIFFLIN_ST_JEOR;
    public final static Diet defaultDiet = Diet.STANDARD;

    /**
     * Evaluated once at class load from the device's default locale: a country code of "US" gives
     * SUNDAY and any other code gives MONDAY; a later locale change does not update this value.
     */
    public final static Constants.FirstDayOfTheWeek defaultFirstDayOfWeek = Locale.getDefault().getCountry().
            equals("US") ? Constants.FirstDayOfTheWeek.SUNDAY : Constants.FirstDayOfTheWeek.MONDAY;

    public final static Constants.Font defaultFont = Constants.Font.F18;
    public final static ChartCircleType defaultCircleChart = ChartCircleType.WITH_HOLE;
    public final static DateUtils.TimeOption defaultTimeOption = DateUtils.TimeOption.ALL;
    public final static ChartLineType defaultLineChart = ChartLineType.CURVED_1;
    public final static DataTypeV2 defaultDataType = DataTypeV2.WEIGHT;
    /**
     * This and the next four defaults hold enum names rather than constants; a name maps back to
     * its constant only while that constant keeps exactly the same name.
     */
    public final static String dateFormatName = DateUtils.DateFormatOption.AS_NUMBER.name();
    public final static String trackerStartName = DateUtils.TrackerStartOption.FROM_START_DATE.name();
    public final static String shapeTypeName = WeightTrackerActivity.ShapeType.STAR_10P.name();
    public final static String dataTypeName = WeightTrackerActivity.DataType.BOTH.name();
    public final static String timeIntervalName = DateUtils.TimeIntervalOption.DAILY.name();
    /**
     * Another ordinal-based default, so it depends on the declaration order of SplashImage.
     */
    public final static int defaultSplashImage = Constants.SplashImage.NEUTRAL.ordinal();
    public final static Constants.WeightGoal defaultWeightGoal = Constants.WeightGoal.MAINTENANCE;

    /**
     * Ordinal of the OFF constant, again tied to the declaration order of DarkModePref.
     */
    public static final int defaultDarkMode = DarkModePref.OFF.ordinal();
}

/*
 * Decides whether a downloaded survey may be offered to the user. The decision uses connectivity,
 * counters and timestamps stored in Prefs, and a SurveyRequirements object parsed from Firebase
 * Remote Config JSON. init records a legacy marker when present, loads the requirements and then
 * lets SurveyManager load its stored survey. anythingToShow later reads the shared static
 * requirements through a chain of checks that stops at the first failure. refreshRequirements
 * prefers the remote JSON and caches it in Prefs, falling back to that cache only while nothing is
 * loaded. Failures while loading requirements or downloading a survey are reported to Crashlytics
 * only when it is enabled.
 */
package app.survey;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.controller.survey.SurveyRequirements;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.survey.OnSurveyDownloadedListener;
import com.valvino.survey.SurveyManager;

import app.log.AppLogger;
import app.offers.SkuCatalog;
import com.pixplicity.easyprefs.library.Prefs;
import app.support.StartupLogger;
import app.util.StringHelper;
import com.valvino.bodydiary.utils.DateUtils;

public class SurveyGate {

    public static final String TAG = "c";

    /**
     * Shared mutable state, null until refreshRequirements parses remote or cached JSON, and read
     * by every check in this class. While it is null, the journal and day checks use defaults of
     * 10 and 15, and anythingToShow skips all detailed checks.
     */
    public static SurveyRequirements requirements;

    /**
     * Returns true only when every gate passes, with one exception: if requirements is null and
     * the basic checks pass (internet, a survey present, enough journals, enough days), the result
     * stays true without the detailed checks. Each nested step runs only if the one before it
     * passed, and every failing branch sets false, so the final log reports the decided value.
     */
    public static boolean anythingToShow() {
        boolean anythingToShow = true;

        // Offline, no survey or requirement check runs at all and the result is false.
        if (!App.hasInternet) {
            anythingToShow = false;
            AppLogger.logInfo(TAG, "anythingToShow() NO INTERNET at the moment");
        } else {
            final boolean hasSurvey = SurveyManager.getInstance().hasSurvey();

            StringHelper.logStrBoolean("hasSurvey() ", hasSurvey, TAG);

            // The && short-circuits, so hasEnoughJournals runs and logs only when a survey is
            // present.
            if (hasSurvey && hasEnoughJournals()) {
                final boolean hasUsedTheAppForEnoughDaysSurvey = hasUsedTheAppForEnoughDays();

                if (hasUsedTheAppForEnoughDaysSurvey) {
                    if (requirements == null) {
                        // without requirements the result stays true
                        AppLogger.logInfo(TAG, "anythingToShow() requirements are NULL");
                    } else {
                        final String language = AppSettings.getLanguage().getLanguageCode();
                        // A blank required language fails this check rather than matching any
                        // language. Otherwise the app's language code must equal it ignoring case,
                        // e.g. "EN" matches "en".
                        final boolean checkLanguage = !TextUtils.isEmpty(requirements.getLanguage()) && AppSettings.getLanguage().getLanguageCode().equalsIgnoreCase(requirements.getLanguage());
                        StringHelper.logStrAppend(new StringBuilder().append("checkLanguage() ").append(checkLanguage).append(", found: ").append(language).append(", expected: "), requirements.getLanguage(), TAG);

                        if (checkLanguage) {
                            // Each of the following checks passes automatically when its
                            // requirement flag is off; only a set flag makes the stored state
                            // matter. For example, isPremiumUsers() true with no premium SKU gives
                            // false || false, which fails.
                            final boolean checkPremiumUser = !requirements.isPremiumUsers() || SkuCatalog.hasPremiumSku();

                            StringHelper.logStrBoolean("checkPremiumUser() ", checkPremiumUser, TAG);

                            if (checkPremiumUser) {
                                // The goal flag is read with default false, so a key that was
                                // never written fails a goal requirement.
                                final boolean checkGoal = !requirements.isWithGoal() || Prefs.getBoolean("com.valvino.bodydiary.WEIGHT_GOAL_SET", false);

                                StringHelper.logStrBoolean("checkGoal() ", checkGoal, TAG);

                                if (checkGoal) {
                                    final boolean checkReminder = !requirements.isWithReminder() || AppSettings.hasReminder();

                                    StringHelper.logStrBoolean("checkReminder() ", checkReminder, TAG);

                                    if (checkReminder) {
                                        // Usage counters default to 0, so a counter never written
                                        // counts as unused and fails a set requirement because 0 >
                                        // 0 is false.
                                        final boolean checkSeenBeforeAfter = !requirements.isSeenBeforeAndAfter() || Prefs.getInt("com.valvino.bodydiary.BEFORE_AND_AFTER_SEEN_COUNT", 0) > 0;

                                        StringHelper.logStrBoolean("checkSeenBeforeAndAfter() ", checkSeenBeforeAfter, TAG);

                                        if (checkSeenBeforeAfter) {
                                            final boolean hasSeenWeightTracker = !requirements.isSeenBeforeAndAfter() || Prefs.getInt("com.valvino.bodydiary.WEIGHT_TRACKER_SEEN_COUNT", 0) > 0;

                                            StringHelper.logStrBoolean("checkSeenWeightTracker() ", hasSeenWeightTracker, TAG);

                                            if (hasSeenWeightTracker) {
                                                final boolean hasUsedExportToExcel = !requirements.isUsedExportToExcel() || Prefs.getInt("com.valvino.bodydiary.EXPORT_TO_EXCEL_COUNT", 0) > 0;

                                                StringHelper.logStrBoolean("checkUsedExportToExcel() ", hasUsedExportToExcel, TAG);

                                                if (hasUsedExportToExcel) {
                                                    boolean hasEnoughJournalsSinceLastSurvey = false;
                                                    int totMeasurementsSinceLastSurvey = -1;
                                                    int minMeasurementsSinceLastSurvey = -1;

                                                    // The since-last-survey limits apply only after a
                                                    // survey was started at least once; before that this
                                                    // step passes and the logged values stay -1.
                                                    // Example: minJournalsSinceLastSurvey 3 with 2
                                                    // measurements stored since the last survey gives 2
                                                    // >= 3, which is false.
                                                    if (Prefs.getInt("com.valvino.bodydiary.SURVEY_STARTED_COUNT", 0) > 0) {
                                                        minMeasurementsSinceLastSurvey = requirements.getMinJournalsSinceLastSurvey();
                                                        totMeasurementsSinceLastSurvey = Prefs.getInt("com.valvino.bodydiary.TOT_MEASUREMENTS_SINCE_LAST_SURVEY", 0);
                                                        hasEnoughJournalsSinceLastSurvey = totMeasurementsSinceLastSurvey >= minMeasurementsSinceLastSurvey;
                                                    } else {
                                                        hasEnoughJournalsSinceLastSurvey = true;
                                                    }

                                                    StringHelper.logIntString(new StringBuilder().append("hasEnoughJournalsSinceLastSurvey() ").append(hasEnoughJournalsSinceLastSurvey).append(", totSince: ").append(totMeasurementsSinceLastSurvey).append(", minSince: "), minMeasurementsSinceLastSurvey, TAG);

                                                    if (hasEnoughJournalsSinceLastSurvey) {
                                                        long daysOfUseSurveySince = -1;
                                                        long minDaysOfUseSurveySince = -1;
                                                        boolean hasEnoughUsedTheAppForDaysSurveySince = false;

                                                        // Same started-count condition as above, so a user
                                                        // who never started a survey skips the days-since
                                                        // check too.
                                                        if (Prefs.getInt("com.valvino.bodydiary.SURVEY_STARTED_COUNT", 0) > 0) {
                                                            // A missing TIMESTAMP_LAST_SURVEY falls back to the
                                                            // current time, so the span is then measured from
                                                            // now to now.
                                                            daysOfUseSurveySince = DateUtils.daysBetween(Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_SURVEY", System.currentTimeMillis()), System.currentTimeMillis());
                                                            minDaysOfUseSurveySince = requirements.getMinDaysSinceLastSurvey();
                                                            hasEnoughUsedTheAppForDaysSurveySince = daysOfUseSurveySince >= minDaysOfUseSurveySince;
                                                        } else {
                                                            hasEnoughUsedTheAppForDaysSurveySince = true;
                                                        }

                                                        AppLogger.logDebug(TAG, "hasUsedTheAppForEnoughDaysSinceLastSurvey() " + hasEnoughUsedTheAppForDaysSurveySince + ", daysOfUseSince: " + daysOfUseSurveySince + ", minDaysSince: " + minDaysOfUseSurveySince);

                                                        // hasEnoughJournalsSinceLastSurvey is already true
                                                        // in this branch, so the result equals the
                                                        // days-since-last-survey check.
                                                        anythingToShow = hasEnoughJournalsSinceLastSurvey && hasEnoughUsedTheAppForDaysSurveySince;
                                                    } else {
                                                        anythingToShow = false;
                                                    }
                                                } else {
                                                    anythingToShow = false;
                                                }
                                            } else {
                                                anythingToShow = false;
                                            }
                                        } else {
                                            anythingToShow = false;
                                        }
                                    } else {
                                        anythingToShow = false;
                                    }
                                } else {
                                    anythingToShow = false;
                                }
                            } else {
                                anythingToShow = false;
                            }
                        } else {
                            anythingToShow = false;
                        }
                    }
                } else {
                    anythingToShow = false;
                }
            } else {
                anythingToShow = false;
            }
        }

        AppLogger.logInfo(TAG, "anythingToShow() " + anythingToShow);
        return anythingToShow;
    }

    /**
     * Fails when the first-run timestamp was never stored, leaving both logged values at -1.
     * Otherwise it compares the days from first run to now with requirements.getMinDays(), or with
     * 15 when requirements is null. Example: a span of 20 days against a minimum of 15 gives 20 >=
     * 15, which is true.
     */
    private static boolean hasUsedTheAppForEnoughDays() {
        boolean hasUsedTheAppForEnoughDays = false;
        long daysOfUse = -1;
        long minDaysOfUse = -1;

        if (Prefs.contains("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN")) {
            daysOfUse = DateUtils.daysBetween(Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", System.currentTimeMillis()), System.currentTimeMillis());
            minDaysOfUse = requirements == null ? 15L : requirements.getMinDays();
            hasUsedTheAppForEnoughDays = daysOfUse >= minDaysOfUse;
        }

        AppLogger.logDebug(TAG, "hasUsedTheAppForEnoughDays() " + hasUsedTheAppForEnoughDays + ", daysOfUse: " + daysOfUse + ", minDays: " + minDaysOfUse);

        return hasUsedTheAppForEnoughDays;
    }

    /**
     * Compares the stored total measurement count (default 0) with requirements.getMinJournals(),
     * or with 10 when requirements is null. For example, no stored count gives 0 >= 10, which is
     * false.
     */
    private static boolean hasEnoughJournals() {
        final int minMeasurements = requirements == null ? 10 : requirements.getMinJournals();
        final int totMeasurements = Prefs.getInt("com.valvino.bodydiary.TOT_MEASUREMENTS", 0);

        final boolean checkMeasurement = totMeasurements >= minMeasurements;

        StringHelper.logIntString(new StringBuilder().append("hasEnoughJournals() ").append(checkMeasurement).append(", tot: ").append(totMeasurements).append(", min: "), minMeasurements, TAG);

        return checkMeasurement;
    }

    /**
     * Runs the legacy marker check, then refreshRequirements, then
     * SurveyManager.initFromLocalStorage with the given file name. This order leaves requirements
     * set, when any source has them, before the stored survey is loaded.
     */
    public static void init(String fileName) {

        AppLogger.logDebug(TAG, "init()");

        //we check the legacy key for backward compatibility
        if (Prefs.contains("s1_with_extras.json")) {
            String filename = "s1_with_extras.json";
            // The marker is a Prefs key named after the survey file, and that same name is what
            // SurveyManager receives.
            SurveyManager.rememberSurveyStartedLegacy(filename);
        }
        refreshRequirements();
        SurveyManager.getInstance().initFromLocalStorage(fileName);
    }

    /**
     * When the remote value is empty and requirements is already set, nothing changes. A later
     * refresh therefore never swaps loaded requirements for the cached copy or for null.
     */
    public static void refreshRequirements() {

        try {

            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            String jsonReq = firebaseRemoteConfig.getString("survey_requirements");

            if (!TextUtils.isEmpty(jsonReq)) {

                Gson gson = new Gson();
                // Parsing comes before caching, so JSON that Gson rejects throws into the catch
                // below and is never written to Prefs; the previous requirements stay in place.
                requirements = gson.fromJson(jsonReq, SurveyRequirements.class);

                Prefs.putString("com.valvino.bodydiary.SURVEY_REQUIREMENTS", jsonReq);

                AppLogger.logDebug(TAG, "refreshRequirements() loaded from REMOTE\n" + requirements.toString());

            } else if (requirements == null) {

                // Falls back to the last remote JSON cached in Prefs; a missing cache entry leaves
                // requirements null.
                jsonReq = Prefs.getString("com.valvino.bodydiary.SURVEY_REQUIREMENTS", null);
                if (jsonReq != null) {
                    Gson gson = new Gson();
                    requirements = gson.fromJson(jsonReq, SurveyRequirements.class);

                    AppLogger.logDebug(TAG, "refreshRequirements() loaded from PREF\n" + requirements.toString());

                } else {
                    AppLogger.logAtLevel(3, TAG, "refreshRequirements() requirements not found!");
                }
            }
        } catch (Exception e) {
            // Any exception, including a parse failure, is swallowed here. It is reported only
            // when Crashlytics is enabled and is otherwise dropped.
            if (AppLogger.crashlyticsEnabled) {

                AppLogger.crashlytics.recordException(e);

                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
        // Placed after the try so it also covers the case where an exception left requirements
        // unset.
        if (requirements == null) {
            AppLogger.logAtLevel(3, TAG, "refreshRequirements() NOTHING SET");
        }
    }

    /**
     * Public callback object for survey downloads. Success needs no action, and both error forms
     * only report when Crashlytics is enabled, without retrying or touching requirements.
     */
    public static OnSurveyDownloadedListener listener = new OnSurveyDownloadedListener() {
        @Override
        public void onSuccess() {
            //do nothing
        }

        @Override
        public void onError(String message) {

            if (AppLogger.crashlyticsEnabled) {

                // A text-only error goes through StringHelper.recordCrash, while the exception
                // overload below also logs startup info before sending reports.
                StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }
        }

        @Override
        public void onError(Exception exception) {

            if (AppLogger.crashlyticsEnabled) {

                AppLogger.crashlytics.recordException(exception);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
    };
}

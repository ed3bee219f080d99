/*
 * Holds the app's single in-memory survey and keeps one cached copy of it as a JSON file in a
 * folder. initFromLocalStorage sets that folder and reads the cached file asynchronously, unless
 * that survey was already started. refreshWithRemoteSurvey reads a file name and token from
 * Firebase Remote Config and, when the survey is new, downloads it through Retrofit and replaces
 * the cache. setSurvey accepts a survey only inside the supported version range, and it is the
 * only place where surveyName and survey are set to a survey. startSurvey records the survey's
 * file name as started in shared preferences, so neither loading path offers it again, then shows
 * an intro dialog or opens the survey screen.
 */
package com.valvino.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import app.dialog.AppDialog;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A singleton class that give access to the survey, and compute a survey file if there is anyone
 * cached form a previous download
 */

public class SurveyManager {

    private static final String TAG = SurveyManager.class.getSimpleName();

    /**
     * These keys name the Intent extras that the extractEndedSurvey* helpers read back; each
     * helper returns null for a null Intent or a missing extra.
     */
    public static final String ARG_ACTION_URL = "ARG_ACTION_URL"; // a String
    public static final String ARG_SURVEY_PROGRESS = "ARG_SURVEY_PROGRESS"; // a String
    public static final String ARG_SURVEY_NAME = "ARG_SURVEY_NAME"; // a String

    /**
     * Created lazily by getInstance and never replaced afterwards, so every caller shares the same
     * survey, name, folder and extra entries.
     */
    private static SurveyManager instance = null;
    /**
     * survey file name (only the file name, not the full path)
     */
    private String surveyName;

    /**
     * list of extra entries
     */
    private List<FormEntry> extraEntries;
    /**
     * the currently loaded survey
     */
    private Survey survey;
    /**
     * Private so that instances are obtained only through getInstance.
     */
    private SurveyManager() {

    }

    /**
     * true if the current surveyName is not empty and is the same of the new one
     */
    private boolean alreadyLoaded(String newSurveyName) {
        // For example, surveyName "s1.json" and newSurveyName "s1.json" give true, so refresh
        // skips the download; a null or empty surveyName gives false for any argument, which
        // forces a download.
        return !TextUtils.isEmpty(surveyName) && surveyName.equals(newSurveyName);
    }

    /**
     * Fetches the survey asynchronously; the listener gets exactly one onSuccess or onError call,
     * from whichever Retrofit callback runs.
     */
    private void downloadSurveyFromFirestore(final String firestoreAppBucket,
                                             final String surveyFileName,
                                             final String surveyToken,
                                             final OnSurveyDownloadedListener listener) {
        AppLogger.logDebug(TAG, "downloadSurveyFromFirestore()");

        Call<Survey> call = NetworkClient.getRetrofitClient().create(SurveyAPIs.class)
                .getFromFirestoreByName(firestoreAppBucket, surveyFileName, surveyToken);

        call.enqueue(new Callback<Survey>() {
            @Override
            public void onResponse(Call<Survey> call, Response<Survey> response) {
                // isSuccessful covers only HTTP 2xx codes; any other status is reported through
                // onError with the response's text.
                if (response.isSuccessful()) {
                    final Survey body = response.body();
                    if (body != null) {
                        try {
                            // Empties the folder before writing, so findCachedSurveyFile, which
                            // takes the first file it finds, will later find only this survey; it
                            // also clears the in-memory survey and name.
                            deleteCachedSurvey();

                            // Needs surveyFolderPath, which only initFromLocalStorage sets.
                            File file = new File(surveyFolderPath, surveyFileName);
                            // The body is serialised back to JSON so that loadSurveyFile can later
                            // parse it with Gson into the same Survey type.
                            FileUtils.writeInFile(file, new Gson().toJson(body));

                            // If setSurvey rejects the version, the file is still written, survey
                            // stays null, and onSuccess is still called.
                            setSurvey(surveyFileName, body);

                            listener.onSuccess();
                        } catch (Exception e) {
                            AppLogger.logThrowable(TAG, e);
                            listener.onError(e);
                        }
                    } else {
                        AppLogger.logError(TAG, "downloadSurveyFromFirestore() response body is null");
                        listener.onError("response body is null");
                    }
                } else {
                    AppLogger.logError(TAG, "downloadSurveyFromFirestore() got a response ERROR: " + response.toString());
                    listener.onError("got a response ERROR: " + response.toString());
                }
            }

            @Override
            public void onFailure(Call<Survey> call, Throwable t) {
                // Network failures are logged and reported to the listener through onError().
                AppLogger.logErrorWithThrowable(TAG, "downloadSurveyFromFirestore() onFailure()", t);
                listener.onError("onFailure: " + t.toString());
            }
        });
    }

    /**
     * @return the action url of the survey
     */
    public static String extractEndedSurveyActionUrl(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(ARG_ACTION_URL);
        }

        return null;
    }

    /**
     * @return a string with the progress of the survey
     */
    public static String extractEndedSurveyProgress(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(ARG_SURVEY_PROGRESS);
        }

        return null;
    }

    /**
     * @return the survey name
     */
    public static String extractEndedSurveyName(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(ARG_SURVEY_NAME);
        }

        return null;
    }

    /**
     * @return the first file found in the surveyFolderPath, or null
     */
    private File findCachedSurveyFile() {
        // Stays null when the folder is missing or has no usable entry.
        File file = null;

        File folder = new File(surveyFolderPath);
        if (folder.exists()) {
            // Takes the first entry in listFiles order, which File does not specify; the cache is
            // expected to hold one file.
            for (File f : folder.listFiles()) {
                if (f != null && f.exists()) {
                    AppLogger.logInfo(TAG, "findCachedSurveyFile() found local survey: " + f.getName());
                    file = f;
                    break;
                }
            }
        }

        if (file == null) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "findCachedSurveyFile() NOT FOUND any local survey");
        }

        return file;
    }

    /**
     * Let the survey show again.
     */
    public static void forgetSurveyAlreadyStarted(final String fileName) {
        // Removing the key makes isSurveyAlreadyStarted false again, so a later refresh can
        // download this survey and offer it again.
        AppLogger.logDebug(TAG, "forgetSurveyAlreadyStarted() " + fileName);
        Prefs.remove(PREF_SURVEY_STARTED_PREFIX + fileName);
    }

    public static SurveyManager getInstance() {
        if (instance == null) {
            instance = new SurveyManager();
        }

        return instance;
    }

    /**
     * true if a survey with this file name was already started
     */
    private boolean isSurveyAlreadyStarted(final String fileName) {
        // The key is the prefix plus the file name, for example "survey_started_s1.json"; an empty
        // name always counts as not started.
        return !TextUtils.isEmpty(fileName)
                && Prefs.getBoolean(PREF_SURVEY_STARTED_PREFIX + fileName, false);
    }

    /**
     * Saves that this survey has started, so it is not started again.
     */
    private void rememberSurveyStarted() {
        // Uses the current surveyName, so it is only meaningful once a survey is loaded;
        // startSurvey calls it only after hasSurvey.
        AppLogger.logDebug(TAG, "rememberSurveyStarted() " + surveyName);
        Prefs.putBoolean(PREF_SURVEY_STARTED_PREFIX + surveyName, true);
    }

    /**
     * Saves that the given survey has started.
     */
    public static void rememberSurveyStartedLegacy(String surveyName) {
        // Writes the same key as rememberSurveyStarted, but for a name the caller passes instead
        // of the loaded survey's name.
        Prefs.putBoolean(PREF_SURVEY_STARTED_PREFIX + surveyName, true);
    }

    /**
     * Runs as the callback of the asynchronous read in initFromLocalStorage; the survey takes its
     * name from the file.
     */
    public void loadSurveyFile(File file, byte[] bytes) {
        try {
            // An empty file leaves the manager without a survey.
            if (bytes.length > 0) {
                AppLogger.logDebug(TAG, "survey file loaded");
                // The bytes are decoded with the platform's default charset.
                String json = new String(bytes);

                Survey survey = new Gson().fromJson(json, Survey.class);
                setSurvey(file.getName(), survey);
            } else {
                AppLogger.logAtLevel(Log.DEBUG, TAG, "survey file is empty!");
            }
        } catch (Exception e) {
            // Parse and version errors are recorded, not rethrown, so a bad cache file just leaves
            // hasSurvey false.
            AppLogger.recordThrowable(TAG, e);
        }

        AppLogger.logInfo(TAG, "initFromLocalStorage() [ end ]");
    }

    /**
     * Drops both the cached files and the in-memory survey; the started flags in preferences are
     * left untouched.
     */
    public void deleteCachedSurvey() {
        AppLogger.logDebug(TAG, "deleteCachedSurvey()");
        // Skips the folder when it was never set; the in-memory state is still cleared below.
        if (!TextUtils.isEmpty(surveyFolderPath)) {
            FileUtils.deleteFilesFromFolder(new File(surveyFolderPath));
        }

        this.survey = null;
        surveyName = null;
    }

    public List<FormEntry> getExtraEntries() {
        return extraEntries;
    }

    /**
     * Returns null when no survey is loaded.
     */
    public IdNamePair[] getExtras() {
        if (survey != null) {
            return survey.getExtras();
        }
        return null;
    }

    public Survey getSurvey() {
        return survey;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public boolean hasSurvey() {
        return survey != null;
    }

    /**
     * stored folder path
     */
    private String surveyFolderPath;

    /**
     * Must be called before refreshWithRemoteSurvey, because the download path writes into the
     * folder set here. It returns before an async load finishes, so hasSurvey may still be false
     * right after this call.
     */
    public void initFromLocalStorage(String folderPath) {
        AppLogger.logInfo(TAG, "initFromLocalStorage() [ start ]");
        AppLogger.logDebug(TAG, "initFromLocalStorage() surveyFolderPath: " + folderPath);

        if (TextUtils.isEmpty(folderPath)) {
            // An empty or null path is rejected before any state changes.
            throw new IllegalArgumentException("did you forget to pass a valid surveyFolderPath?");
        }

        surveyFolderPath = folderPath;
        // Clears any previous survey before the cache is looked at, so a skipped or failed load
        // leaves no survey.
        surveyName = null;
        survey = null;

        File file = findCachedSurveyFile();
        if (file != null) {
            // A survey the user already started is removed from disk instead of being loaded
            // again.
            if (isSurveyAlreadyStarted(file.getName())) {
                AppLogger.logDebug(TAG, "initFromLocalStorage() survey already started but file not deleted yet, so it now");
                deleteCachedSurvey();
                return;
            } else {
                // loadSurveyFile runs later, when the read completes.
                FileUtils.readFileAsync(Uri.fromFile(file),
                        bytes -> loadSurveyFile(file, bytes));
                return;
            }
        }

        // Reached only when no cached file exists; the other branches return early.
        AppLogger.logInfo(TAG, "initFromLocalStorage() [ end ]");
    }

    /**
     * Listener is called only when a download is started; the early returns below do not notify
     * it.
     */
    public void refreshWithRemoteSurvey(boolean testMode, final String firestoreAppBucket,
                                        final FirebaseRemoteConfig firebaseRemoteConfig,
                                        final OnSurveyDownloadedListener listener) {

        // A missing bucket is treated as a programming error and throws, unlike a null config,
        // which only logs.
        if (TextUtils.isEmpty(firestoreAppBucket)) {
            throw new IllegalArgumentException("did you forget to pass a valid firestoreAppBucket?");
        }

        if (firebaseRemoteConfig == null) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "refreshWithRemoteSurvey() FirebaseRemoteConfig is null");
            return;
        }

        // Test mode reads separate keys; for example, true gives "TEST_survey_file_name_v2" and
        // false gives "survey_file_name_v2".
        final String surveyFileNameKey = (testMode ? "TEST_" : "") + "survey_file_name_v2";
        final String surveyFileName = FirebaseRemoteConfig.getInstance().getString(surveyFileNameKey);

        final String surveyTokenKey = (testMode ? "TEST_" : "") + "survey_token_v2";
        final String surveyToken = FirebaseRemoteConfig.getInstance().getString(surveyTokenKey);

        // A missing name or token means no survey is on offer, so the local cache and in-memory
        // survey are cleared.
        if (TextUtils.isEmpty(surveyFileName) || TextUtils.isEmpty(surveyToken)) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "refreshWithRemoteSurvey() NO SURVEY FOUND, " +
                    "try to clean up cache");

            deleteCachedSurvey();

            return;
        }

        // A started survey is never downloaded again until forgetSurveyAlreadyStarted clears its
        // flag.
        if (isSurveyAlreadyStarted(surveyFileName)) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "refreshWithRemoteSurvey() SKIPPED, survey already started: " + surveyFileName);
            return;
        }

        // Compares with the survey in memory, not with the file on disk, so a cached file whose
        // async load has not finished still triggers a download.
        if (!alreadyLoaded(surveyFileName)) {
            AppLogger.logDebug(TAG, "refreshWithRemoteSurvey() NEW SURVEY RECEIVED: " + surveyFileName);
            downloadSurveyFromFirestore(firestoreAppBucket, surveyFileName, surveyToken, listener);
        } else {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "refreshWithRemoteSurvey() ALREADY CACHED: " + surveyFileName);
        }
    }

    /**
     * Sets the extra form entries.
     */
    public void setExtraEntries(List<FormEntry> extraEntries) {
        // The list is stored as given, without copying.
        this.extraEntries = extraEntries;
    }

    /**
     * Set the survey, if its version is supported
     */
    public void setSurvey(String surveyName, Survey survey) {
        // Expects a non-null survey, since its version is read right away.
        AppLogger.logInfo(TAG, "setSurvey() " + surveyName);

        // Accepts versions 2 to 4 inclusive; for example, version 5 is logged and ignored, and the
        // previous name and survey are kept.
        if (survey.getVersion() < MIN_SUPPORTED_SURVEY_VERSION || survey.getVersion() > MAX_SUPPORTED_SURVEY_VERSION) {
            final String errorMessage = "RECEIVED SURVEY WITH WRONG VERSION: received " + survey.getVersion() +
                    ", expected between " + MIN_SUPPORTED_SURVEY_VERSION + " and " + MAX_SUPPORTED_SURVEY_VERSION;
            AppLogger.logError(TAG, errorMessage);
            return;
        }

        this.surveyName = surveyName;
        this.survey = survey;
        // init runs only after the survey is stored, and only for accepted versions.
        survey.init();
    }

    /**
     * Starts the survey, showing an intro dialog first when the survey asks for it.
     */
    public void startSurvey(Activity activity, int theme, int positiveBtnTextColor, Drawable positiveBtnBackground, int negativeBtnTextColor, Drawable negativeBtnBackground, int requestCode)
        throws SurveyException {

        try {
            // Does nothing without a loaded survey.
            if (hasSurvey()) {
                // Marked before anything is shown, so cancelling the intro or hitting an unhandled
                // intro type still stops this survey from being offered again.
                rememberSurveyStarted();

                // Types 1 and 2 show the same intro dialog; 0 opens the survey screen directly.
                switch (survey.getIntroType()) {
                    case 1:
                    case 2:
                        // intro dialog before the survey
                        AppDialog dialog = new AppDialog(activity);
                        Context context = dialog.context;
                        dialog.setIcon(context.getDrawable(R.drawable.megaphone_colored));
                        dialog.setTitle(survey.getIntroTitle());
                        dialog.setMessage(survey.getIntroMsg());
                        dialog.setConfirmButton(survey.getIntroBtn());
                        dialog.setPositiveTextColor(positiveBtnTextColor);
                        dialog.setPositiveBackground(positiveBtnBackground);
                        // The confirm and cancel listeners receive the same activity, theme and
                        // request code that a direct start would use.
                        dialog.confirmClickListener = new IntroListener(activity, theme, requestCode);
                        dialog.setCancelButton(survey.getIntroCancel());
                        dialog.setNegativeTextColor(negativeBtnTextColor);
                        dialog.setNegativeBackground(negativeBtnBackground);
                        dialog.cancelClickListener = new CancelListener(activity, theme, requestCode);
                        dialog.show();
                        break;
                    case 0:
                        // no intro, start the survey directly
                        SurveyActivity.startSurvey(activity, theme, requestCode);
                        break;
                    // Unknown intro types show nothing; they are reported only when Crashlytics is
                    // enabled.
                    default:
                        final String message = "survey intro type not handled yet: "
                                + survey.getIntroType() + ", for survey: " + survey.getId();
                        if (AppLogger.crashlyticsEnabled) {
                            AppLogger.crashlytics.recordException(new RuntimeException(message));
                            AppLogger.sendReports(TAG);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Every exception from the dialog or activity start reaches the caller wrapped in
            // SurveyException.
            throw new SurveyException(e);
        }

    }

    /**
     * Prefix of the preference keys for started flags; the file name is appended to it.
     */
    private static final String PREF_SURVEY_STARTED_PREFIX = "survey_started_";
    /**
     * Together with the next constant, this bounds the accepted version range in setSurvey, both
     * ends inclusive.
     */
    private static final int MIN_SUPPORTED_SURVEY_VERSION = 2;
    private static final int MAX_SUPPORTED_SURVEY_VERSION = 4;

}

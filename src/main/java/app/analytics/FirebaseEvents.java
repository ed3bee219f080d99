/*
 * Checks and sends Firebase Analytics events and user properties. Each sending method first runs
 * the name through sanitizeEventName and then validateEventName. Firebase is called only when no
 * error comes back and App.skipIfTestLab does not ask to skip; a rejected name is reported to
 * Crashlytics instead of sent. User property values get the same sanitizing and checks as names.
 */
package app.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.view.achievement.GoalReachedActivity;

import app.log.AppLogger;
import app.util.StringHelper;

/**
 * Naming rules:
 * <p>
 * Event names can be up to 40 characters long eventNameMaxLength
 * Start with alphabetic character (A - Z, a - z)
 * <p>
 * Event names must have only alphanumeric characters (A-Za-z0-9) and underscores ('_').
 * <p>
 * Don't use "-" or "." or spaces or "/" "\" in event names.
 */
public class FirebaseEvents {
    public static final String tag = "c";
    private static final int eventNameMaxLength = 40;

    /**
     * Returns false when the test-lab check says to skip, so nothing is sent in that case.
     */
    public static boolean isLoggingAllowed(String tag) {
        return !App.skipIfTestLab(tag, "canLog");
    }

    /**
     * Replaces separator symbols with underscores and shortens long click event names.
     */
    public static String sanitizeEventName(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            // Replace separator symbols with underscores.
            eventName = eventName
                    .replace(" ", "_")
                    .replace("-", "_")
                    .replace(":", "_")
                    .replace(".", "_")
                    .replace("\\", "_")
                    .replace("/", "_")
                    .replace("*", "_")
                    .replace("&", "_")
                    .replace("#", "_")
                    .replace("@", "_")
                    .replace("(", "_")
                    .replace(")", "_");
        }

        // Only click_ names are shortened, and to eventNameMaxLength - 1 = 39 characters: a
        // 45-character click_ name keeps its first 39. Other names over 40 are left as they are
        // and then fail validateEventName.
        if (eventName.startsWith("click_")) {
            if (eventName.length() > eventNameMaxLength) {
                eventName = eventName.substring(0, eventNameMaxLength - 1);
            }
        }

        return eventName;
    }

    public static void logClickEvent(String tag, FirebaseAnalytics analytics, String eventName) {
        // The click_ prefix makes the name eligible for shortening in sanitizeEventName.
        logEvent2(tag, analytics, "click_" + eventName);
    }

    /**
     * Returns null for a valid name, or else a short reason. The checks run in order, so only the
     * first problem is reported. Any reason also goes to Crashlytics with a prompt when
     * Crashlytics is enabled.
     */
    public static String validateEventName(String tag, String eventName) {
        String error = null;
        if (TextUtils.isEmpty(eventName)) {
            error = "is empty";
        } else if (eventName.length() > eventNameMaxLength) {
            error = "length > " + eventNameMaxLength;
        } else {
            String firstChar = eventName.substring(0, 1);
            if (!firstChar.matches("[a-zA-Z]")) error = "doesn't start with char";
            else if (eventName.startsWith("firebase_")
                    || eventName.startsWith("google_")
                    || eventName.startsWith("ga_")
                    || eventName.startsWith("Age")
                    || eventName.startsWith("Gender")
                    || eventName.startsWith("Interest")) {
                error = "starts with reserved prefix";
            } else if (!eventName.matches("^(\\w)+$")) {
                error = "contains not allowed symbols";
            }
        }

        if (!TextUtils.isEmpty(error)) {
            String message = "analytic event name NOT valid: \"" + eventName + "\": " + error;
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(message, AppLogger.crashlytics, tag);
            }
        }

        return error;
    }

    public static void setUserPropertyInt(String tag, FirebaseAnalytics analytics, String propertyName, int value) {
        final String name = sanitizeEventName(propertyName);
        String error = validateEventName(tag, name);
        if (TextUtils.isEmpty(error) && isLoggingAllowed(tag)) {
            AppLogger.logDebug(FirebaseEvents.tag, "setUserProperty() " + name + ", " + value);
            // User properties are set as strings, so the int is sent as its decimal text, for
            // example 5 as "5".
            String valueString = "" + value;
            analytics.setUserProperty(name, valueString);
        }
    }

    public static void setUserProperty2(String tag, FirebaseAnalytics analytics, String propertyName, String value) {
        final String name = sanitizeEventName(propertyName);
        String error = validateEventName(tag, name);
        if (TextUtils.isEmpty(error)) {
            // The value is held to event-name rules too: "new user" becomes "new_user", while a
            // value starting with a digit is rejected and nothing is set.
            value = sanitizeEventName(value);
            error = validateEventName(tag, value);
        }

        if (TextUtils.isEmpty(error) && isLoggingAllowed(tag)) {
            StringHelper.logFourStrings("setUserProperty() ", name, ", ", value, FirebaseEvents.tag);
            analytics.setUserProperty(name, value);
        }
    }

    public static void logEvent2(String tag, FirebaseAnalytics analytics, String eventName) {
        eventName = sanitizeEventName(eventName);
        String error = validateEventName(tag, eventName);
        if (TextUtils.isEmpty(error) && isLoggingAllowed(tag)) {
            AppLogger.logDebug(FirebaseEvents.tag, "logEvent() " + eventName);
            analytics.logEvent(eventName, null);
        }
    }

    public static void logShareSkipped(String tag, FirebaseAnalytics analytics, Activity activity) {
        // We consider two cases here: share after new weight, and share after reached goal.
        String event = "share_";
        // Yields "share_goal_reached_skipped" for GoalReachedActivity and
        // "share_new_weight_skipped" for any other activity; both are within 40 characters.
        if (activity instanceof GoalReachedActivity) {
            event += "goal_reached";
        } else {
            event += "new_weight";
        }
        event += "_skipped";

        logEvent2(tag, analytics, event);
    }
}

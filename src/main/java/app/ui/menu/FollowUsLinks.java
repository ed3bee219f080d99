/*
 * Each click method builds the intent for one network and passes it, with a short network name, to
 * open. open logs an analytics event under that name, then hands the intent and activity to
 * AppStrings.startIfResolves.
 */
package app.ui.menu;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseEvents;
import app.core.AppStrings;

/**
 * The five buttons of the "follow us" menu (FabMenuView), first to fifth: YouTube, Facebook,
 * Twitter, Instagram and LinkedIn. Each logs its click and opens the page.
 */
public final class FollowUsLinks {

    public static void logPrimaryClick(String tag, FirebaseAnalytics analytics, Activity activity) {
        open(tag, analytics, activity, "youtube", AppStrings.getViewUrlIntent("https://www.youtube.com/c/example"));
    }

    public static void logSecondaryClick(String tag, FirebaseAnalytics analytics, Activity activity) {
        open(tag, analytics, activity, "facebook", AppStrings.getViewUrlIntent("https://www.facebook.com/example"));
    }

    public static void logTertiaryClick(String tag, FirebaseAnalytics analytics, Activity activity) {
        // Twitter alone uses its own intent builder, given the activity, a handle and a numeric
        // id, instead of a plain view-URL intent.
        open(tag, analytics, activity, "twitter",
                AppStrings.getTwitterProfileIntent(activity, "example_user", "1234567890123456789"));
    }

    public static void logQuaternaryClick(String tag, FirebaseAnalytics analytics, Activity activity) {
        open(tag, analytics, activity, "instagram", AppStrings.getViewUrlIntent("https://www.instagram.com/example"));
    }

    public static void logQuinaryClick(String tag, FirebaseAnalytics analytics, Activity activity) {
        open(tag, analytics, activity, "linkedin", AppStrings.getViewUrlIntent("https://www.linkedin.com/company/example"));
    }

    public static void open(String tag, FirebaseAnalytics analytics, Activity activity, String name, Intent intent) {
        // The event name is "follow_us_" plus the name, for example "follow_us_linkedin"; it is
        // logged before the start attempt, whatever that attempt does.
        FirebaseEvents.logEvent2(tag, analytics, "follow_us_" + name);
        AppStrings.startIfResolves(activity, intent);
    }
}

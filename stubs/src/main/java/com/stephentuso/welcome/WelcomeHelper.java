// Stand-in for the welcome-android library's WelcomeHelper: starts the welcome screen once, unless
// it already ran (kept in the library's own preferences); not the vendor's code.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeHelper {

    static final String KEY_STARTED = "com.stephentuso.welcome.welcome_screen_started";
    static final String PREFS = "com.stephentuso.welcome";
    static final String KEY_HAS_RUN = "welcome_screen_has_run";

    private final Activity activity;
    private final Class<? extends WelcomeActivity> welcomeScreenClass;
    private boolean started;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> welcomeScreenClass) {
        this.activity = activity;
        this.welcomeScreenClass = welcomeScreenClass;
    }

    /** Starts the welcome screen for a result unless it was started or has run before. */
    public boolean show(Bundle savedInstanceState, int requestCode) {
        if (!started) {
            started = savedInstanceState != null && savedInstanceState.getBoolean(KEY_STARTED, false);
        }
        if (started || activity.getSharedPreferences(PREFS, 0)
                .getBoolean(KEY_HAS_RUN + WelcomeActivity.keyOf(welcomeScreenClass), false)) {
            return false;
        }
        started = true;
        activity.startActivityForResult(new Intent(activity, welcomeScreenClass), requestCode);
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_STARTED, started);
    }
}

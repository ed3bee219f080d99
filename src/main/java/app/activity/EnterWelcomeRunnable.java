package app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.log.AppLogger;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.welcome.WelcomeActivity;

/**
 * Starts the welcome screen if it has neither started nor run before, then hides the splash views
 * behind it.
 */
public final class EnterWelcomeRunnable implements Runnable {
    public final SplashActivity activity;

    public EnterWelcomeRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity activity = this.activity;
        AppLogger.logDebug(SplashActivity.TAG, "enterWelcome()");
        f.q.a.o welcomeScreen = new f.q.a.o(activity, WelcomeActivity.class);
        activity.welcomeScreen = welcomeScreen;
        Bundle savedState = activity.savedState;

        // start welcome screen if it was neither started nor completed before
        boolean shouldStart = false;
        if (!welcomeScreen.c) {
            // A started flag kept in the saved state stops a second launch after recreation.
            welcomeScreen.c = savedState != null
                    && savedState.getBoolean("com.stephentuso.welcome.welcome_screen_started", false);
        }
        if (!welcomeScreen.c) {
            Context context = welcomeScreen.a;
            String key = f.q.a.t.c(welcomeScreen.b);
            // Preferences record a finished welcome run, keyed by the value derived from the
            // welcome activity class.
            if (!context.getSharedPreferences("com.stephentuso.welcome", 0)
                    .getBoolean("welcome_screen_has_run" + key, false)) {
                shouldStart = true;
            }
        }
        if (shouldStart) {
            welcomeScreen.c = true;
            Intent intent = new Intent(welcomeScreen.a, welcomeScreen.b);
            // Request code 2000 marks the welcome screen result for the activity.
            welcomeScreen.a.startActivityForResult(intent, 2000);
        }

        // set our params to let welcome screen be visible
        activity.sloganContainer.setVisibility(View.GONE);
        activity.overlay.setVisibility(View.GONE);
        activity.footer.setVisibility(View.INVISIBLE);
        activity.splashIv.setVisibility(View.GONE);
        // Clears the splash image so its drawable is not held while the welcome screen shows.
        activity.splashIv.setImageDrawable(null);

        // set our nice fade in animation
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}

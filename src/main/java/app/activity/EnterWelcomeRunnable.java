package app.activity;

import android.os.Bundle;
import android.view.View;

import app.log.AppLogger;

import com.stephentuso.welcome.WelcomeHelper;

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
        WelcomeHelper welcomeScreen = new WelcomeHelper(activity, WelcomeActivity.class);
        activity.welcomeScreen = welcomeScreen;
        Bundle savedState = activity.savedState;

        // start welcome screen if it was neither started nor completed before
        welcomeScreen.show(savedState, 2000);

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

/*
 * Builds a five-page onboarding carousel on top of the welcome-screen library, with the stored
 * locale and the day theme forced before anything is shown. attachBaseContext swaps in the stored
 * locale, onCreate turns night mode off, and configuration assembles the pages, colours, fonts and
 * exit behaviour that the library then displays.
 */
package com.valvino.bodydiary.view.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.valvino.bodydiary.R;

import app.core.LocaleHelper;
import app.log.AppLogger;

import com.stephentuso.welcome.BackgroundColor;
import com.stephentuso.welcome.ParallaxPage;
import com.stephentuso.welcome.WelcomeConfiguration;
import com.stephentuso.welcome.WelcomePage;

public class WelcomeActivity extends com.stephentuso.welcome.WelcomeActivity {

    public static final String LOG_TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Returns the current time in milliseconds as text, so calls made in different milliseconds
     * yield different keys.
     */
    public static String welcomeKey() {
        return "" + System.currentTimeMillis();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context before super makes every resource lookup, including the page
        // titles built in configuration, use the stored language.
        super.attachBaseContext(LocaleHelper.applyStoredLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The night-mode default set next applies process-wide, so it also holds for screens
        // opened after this one.
        AppLogger.logDebug(LOG_TAG, "onCreate()");
        // Night mode off
        AppCompatDelegate.setDefaultNightMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug(LOG_TAG, "onResume()");

    }

    @Override
    public WelcomeConfiguration configuration() {
        Typeface.createFromAsset(getAssets(), "font/oxygen.ttf");
        final WelcomeConfiguration.Builder builder = new WelcomeConfiguration.Builder(this);
        // Shared options for every page
        builder.defaultBackgroundColor(new BackgroundColor(ContextCompat.getColor(this, R.color.orangePrimaryColor)));
        // The user cannot skip ahead and must page through, and the screen leaves with the
        // fade_out_1500 animation.
        builder.canSkip(false);
        builder.exitAnimation(R.anim.fade_out_1500);
        builder.bottomLayout(WelcomeConfiguration.BottomLayout.STANDARD);
        // Descriptions and titles share the same font path, relative to the assets folder.
        builder.defaultDescriptionTypefacePath("font/oxygen.ttf");
        builder.defaultTitleTypefacePath("font/oxygen.ttf");

        // One page per welcome layout, each later page with its own background colour
        builder.page(new ParallaxPage(R.layout.welcome_1, getString(R.string.welcome_1_title), getString(R.string.welcome_1_message)));
        // The first page, added above, sets no background and so keeps the default orange.
        final WelcomePage<ParallaxPage> secondPage = new ParallaxPage(R.layout.welcome_2, getString(R.string.welcome_2_title), getString(R.string.welcome_2_message));
        secondPage.background(R.color.limePrimaryColor);
        builder.page(secondPage);
        final WelcomePage<ParallaxPage> thirdPage = new ParallaxPage(R.layout.welcome_3, getString(R.string.prm_feature_3_title), getString(R.string.welcome_3_message));
        thirdPage.background(R.color.tealPrimaryColor);
        builder.page(thirdPage);
        final WelcomePage<ParallaxPage> fourthPage = new ParallaxPage(R.layout.welcome_4, getString(R.string.welcome_4_title), getString(R.string.welcome_4_message));
        fourthPage.background(R.color.bluePrimaryColor);
        builder.page(fourthPage);
        final WelcomePage<ParallaxPage> fifthPage = new ParallaxPage(R.layout.welcome_5, getString(R.string.explore_new_features_6_title), getString(R.string.explore_new_features_6_description));
        fifthPage.background(R.color.pinkPrimaryColor);
        builder.page(fifthPage);
        // Set after all pages are added, just before the configuration is built.
        builder.swipeToDismiss(true);


        // A new configuration is built from the builder on each call.
        return new WelcomeConfiguration(builder);
    }
}

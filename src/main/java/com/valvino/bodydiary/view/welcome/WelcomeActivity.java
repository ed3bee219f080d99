package com.valvino.bodydiary.view.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import b.b.c.k_2;

import com.valvino.bodydiary.R;

import app.core.LocaleHelper;
import app.log.AppLogger;

import onboarding.g_2;
import onboarding.m_2;
import onboarding.n_2;
import onboarding.q;

public class WelcomeActivity extends m_2 {

    public static final String LOG_TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Each call returns the current time in milliseconds as text, so two calls rarely give the
     * same key.
     */
    public static String welcomeKey() {
        return "" + System.currentTimeMillis();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context before the activity uses it, so resources resolve with the locale
        // from LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.logDebug(LOG_TAG, "onCreate()");
        // Night mode off
        k_2.z(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug(LOG_TAG, "onResume()");

    }

    @Override
    public n_2 m0() {
        // Result is discarded; the font is later given to the builder by its asset path.
        Typeface.createFromAsset(getAssets(), "font/oxygen.ttf");
        final n_2.c_2 builder = new n_2.c_2(this);
        // Shared options for every page
        builder.e = new f.q.a.a_2(b.i.c.a_2.b(builder.f_3, R.color.orangePrimaryColor));
        builder.b_4 = false;
        // Takes the fade-out animation resource, whose name states a 1500 ms duration.
        builder.h = R.anim.fade_out_1500;
        builder.m = n_2.b_2.STANDARD.resId;
        // Same asset path as below, so both text settings use the same font file.
        builder.j = "font/oxygen.ttf";
        builder.i = "font/oxygen.ttf";

        // One page per welcome layout, each later page with its own background colour
        builder.a(new g_2(R.layout.welcome_1, getString(R.string.welcome_1_title), getString(R.string.welcome_1_message)));
        final q<g_2> secondPage = new g_2(R.layout.welcome_2, getString(R.string.welcome_2_title), getString(R.string.welcome_2_message));
        secondPage.a(R.color.limePrimaryColor);
        builder.a(secondPage);
        final q<g_2> thirdPage = new g_2(R.layout.welcome_3, getString(R.string.prm_feature_3_title), getString(R.string.welcome_3_message));
        thirdPage.a(R.color.tealPrimaryColor);
        builder.a(thirdPage);
        final q<g_2> fourthPage = new g_2(R.layout.welcome_4, getString(R.string.welcome_4_title), getString(R.string.welcome_4_message));
        fourthPage.a(R.color.bluePrimaryColor);
        builder.a(fourthPage);
        final q<g_2> fifthPage = new g_2(R.layout.welcome_5, getString(R.string.explore_new_features_6_title), getString(R.string.explore_new_features_6_description));
        fifthPage.a(R.color.pinkPrimaryColor);
        builder.a(fifthPage);
        // Set after all pages are added, just before the builder is handed to n_2.
        builder.g = true;


        return new n_2(builder);
    }
}

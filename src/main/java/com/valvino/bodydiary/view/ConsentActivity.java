/*
 * Shows the consent screen for the privacy policy and terms, and lets the user continue to
 * MainActivity only once the accepted flag is true. onCreate binds the views through ButterKnife,
 * dims the continue button and installs a ConsentCheckListener that is given this activity.
 * onContinueClicked then reads accepted. If it is true, it records the agreement time in Prefs,
 * switches on Facebook and data collection, logs a completion event and replaces itself with
 * MainActivity. The two link handlers open the policy pages in a browser.
 */
package com.valvino.bodydiary.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import com.pixplicity.easyprefs.library.Prefs;
import app.analytics.FacebookEvents;
import app.analytics.FacebookInitializer;
import app.activity.ConsentCheckListener;
import app.ui.common.BaseThemedActivity;
import app.log.AppLogger;
import app.core.AppStrings;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentActivity extends BaseThemedActivity {

    public static final String TAG = ConsentActivity.class.getSimpleName();

    /**
     * Filled in by the binding from the color resource. Used to tint the checkbox text when
     * Continue is pressed without consent.
     */
    @BindColor(R.color.red_600)
    public int redColor;
    @BindString(R.string.privacy_policy)
    public String ppStr;
    @BindString(R.string.terms_and_conditions)
    public String termsStr;

    @BindView(R.id.continue_btn)
    public Button continueBtn;
    @BindView(R.id.accept_cb)
    public CheckBox acceptCb;
    @BindView(R.id.consent_title_tv)
    public TextView titleTv;

    /**
     * Read by onContinueClicked. It stays null until onCreate creates it as false, so it must not
     * be read before onCreate runs.
     */
    public AtomicBoolean accepted;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onInitViews() {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Finishing here writes no agreement timestamp, so SplashActivity.getNextActivityClass
        // routes to this screen again on the next launch.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consent);
        ButterKnife.bind(this, getWindow().getDecorView());

        titleTv.setText(ppStr + " & " + termsStr);
        // Half alpha only makes the button look disabled. It stays clickable, so a press without
        // consent reaches the warning branch of onContinueClicked.
        continueBtn.setAlpha(0.5f);
        acceptCb.setChecked(false);
        accepted = new AtomicBoolean(false);
        acceptCb.setOnCheckedChangeListener(new ConsentCheckListener(this));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.continue_btn)
    public void onContinueClicked() {
        // SplashActivity.getNextActivityClass compares the timestamp written below against -1 to
        // skip this screen on later launches. Facebook and data collection are enabled only on
        // this branch, after consent.
        if (accepted.get()) {
            // store when the user accepted the privacy policy and terms
            Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());

            // init facebook
            FacebookInitializer.initFacebook(getApplication());
            AppLogger.enableDataCollection(TAG, getApplication());
            final AppEventsLogger logger = AppEventsLogger.newLogger(this);
            if (!App.skipIfTestLab(FacebookEvents.tag, "logTutorialCompleted")) {
                Bundle params = new Bundle();
                params.putString("fb_content_id", "Consent Screen");
                params.putBoolean("fb_success", true);
                logger.logEvent("fb_mobile_tutorial_completion", 0.0, params);
            }
            // MainActivity is started before finish, so this screen does not remain behind it.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, R.string.accept_privacy_policy_and_terms_to_continue, Toast.LENGTH_LONG).show();
            acceptCb.setTextColor(redColor);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.consent_pp)
    public void showPrivacyPolicy() {
        // Both link handlers return early when App.skipIfTestLab reports true, so no browser is
        // opened in that case.
        if (App.skipIfTestLab(TAG, "showPrivacyPolicy")) {
            return;
        }
        try {
            startActivity(AppStrings.getViewUrlIntent("https://legal.example/body_diary_privacy_policy/"));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can view the URL. The toast is skipped if the activity
            // is already finishing.
            if (!isFinishing()) {
                Toast.makeText(this, R.string.error_web_browser_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.consent_terms)
    public void showTerms() {
        if (App.skipIfTestLab(TAG, "showTerms")) {
            return;
        }
        try {
            startActivity(AppStrings.getViewUrlIntent("https://legal.example/terms_conditions/"));
        } catch (ActivityNotFoundException e) {
            if (!isFinishing()) {
                Toast.makeText(this, R.string.error_web_browser_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

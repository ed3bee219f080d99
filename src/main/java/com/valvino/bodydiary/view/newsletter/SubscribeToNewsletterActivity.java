/*
 * Newsletter sign-up screen that fills its texts from intent extras and offers Google and Facebook
 * buttons plus skip and privacy-policy links. The Google path ends in onSignedIn, which splits the
 * signed-in user's display name into first and last name. The Facebook path runs from
 * LoginCallback through a Graph API "me" request into FacebookSubscriber. Both reach
 * uploadSubscriber, which posts the entries to the form and reports through the given callback,
 * and onSubscribeSuccess or onSubscribeError then shows the closing dialog. The two subscribing
 * flags mark a subscription in progress, and resetSubscribing clears them, hides the loading view
 * and re-enables the buttons.
 */
package com.valvino.bodydiary.view.newsletter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseUser;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import java.lang.ref.WeakReference;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.ui.newsletter.BackAfterUploadCallback;
import app.ui.newsletter.CloseOnSuccessCallback;
import app.ui.newsletter.FacebookProfileData;
import app.ui.newsletter.FacebookSubscriber;
import app.ui.newsletter.GoogleSubscribeClickListener;
import app.ui.newsletter.GoogleSubscriptionCallback;
import app.ui.newsletter.NewsletterUploader;
import app.ui.newsletter.PrivacyPolicyClickListener;
import app.ui.newsletter.SkipSubscribeClickListener;
import app.ui.newsletter.SubscribeWithFacebookClickListener;
import app.ui.newsletter.UploadCompletionForwarder;

/**
 * "Keep me updated": subscribes the user's name and e-mail, taken from the Google sign-in or the
 * Facebook login, to the newsletter form (form id "newsletter") with the news type and the screen
 * it was opened from.
 */
public class SubscribeToNewsletterActivity extends BaseBillingActivity {

    public static final String TAG = SubscribeToNewsletterActivity.class.getSimpleName();

    /**
     * Read in onSignedIn and onSignedOut, so a sign-in not started from the Google button doesn't
     * subscribe anyone.
     */
    public boolean isGoogleSubscribing;
    public boolean isFacebookSubscribing;
    public CallbackManager callbackManager;
    public View googleButton;
    public View facebookButton;

    /**
     * Facebook login result: on success the profile is read from the Graph API and subscribed.
     */
    public static class LoginCallback implements FacebookCallback<LoginResult> {
        /**
         * Strong reference back to the screen, used for cancel and error handling.
         */
        public final SubscribeToNewsletterActivity activity;

        public LoginCallback(SubscribeToNewsletterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            AppLogger.logDebug(TAG, "facebook login onSuccess()");
            // The current Facebook profile is wrapped with this callback before the Graph request
            // goes out.
            FacebookSubscriber subscriber = new FacebookSubscriber(new FacebookProfileData(this, Profile.getCurrentProfile()));
            Bundle parameters = new Bundle();
            // A single request asks for id, name, email, picture and permissions; the email only
            // comes back when its permission was granted.
            parameters.putString("fields", "id,name,email,picture,permissions");
            new GraphRequest(loginResult.getAccessToken(), "me", parameters, HttpMethod.GET,
                    subscriber.graphCallback).executeAsync();
        }

        @Override
        public void onCancel() {
            AppLogger.logDebug(TAG, "facebook login onCancel()");
            // A cancelled login just frees the buttons, with no error dialog.
            activity.resetSubscribing();
        }

        @Override
        public void onError(FacebookException error) {
            AppLogger.logErrorWithThrowable(TAG, "facebook login onError()", error);
            // A login error goes through the same path as a failed upload and shows the error
            // dialog.
            activity.onSubscribeError();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_subscribe_to_newsletter;
    }

    @Override
    public int getBannerAdResId() {
        return 0;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Each text falls back to a default string resource when its extra is absent, so callers
        // only pass the texts that differ.
        setTitle(intent.getIntExtra("EXTRA_SCREEN_TITLE", R.string.coming_soon));
        ((TextView) findViewById(R.id.newsletter_card_title_tv)).setText(intent.getIntExtra("EXTRA_CARD_TITLE", R.string.sub_new_feature_title));
        ((TextView) findViewById(R.id.newsletter_body_tv)).setText(intent.getIntExtra("EXTRA_BODY", R.string.sub_new_feature_body));

        googleButton = findViewById(R.id.newsletter_google_btn);
        googleButton.setOnClickListener(new GoogleSubscribeClickListener(this));
        facebookButton = findViewById(R.id.newsletter_facebook_btn);
        facebookButton.setOnClickListener(new SubscribeWithFacebookClickListener(this));
        findViewById(R.id.newsletter_skip_tv).setOnClickListener(new SkipSubscribeClickListener(this));
        findViewById(R.id.newsletter_privacy_policy_tv).setOnClickListener(new PrivacyPolicyClickListener(this));

        // The Facebook login result reaches LoginCallback only through callbackManager, which is
        // why onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager returns true when it handled the result; only results it didn't handle
        // go on to the base class.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Subscribing needs the internet.
     */
    public boolean canSubscribe() {
        // Reads the app-wide connectivity flag; false shows a toast and tells the caller to stop.
        if (!App.hasInternet) {
            showToastResId(R.string.error_check_internet);
            return false;
        }
        return true;
    }

    public void setButtonsEnabled(boolean enabled) {
        googleButton.setEnabled(enabled);
        facebookButton.setEnabled(enabled);
    }

    /**
     * After the Google sign-in started by the Google button, the signed-in user is subscribed.
     */
    @Override
    public void onSignedIn(Callback<Boolean> callback) {
        super.onSignedIn(callback);
        // Sign-ins that weren't started from the Google button get only the base handling.
        if (isGoogleSubscribing) {
            FirebaseUser user = getCurrentUser();
            if (user == null) {
                onSubscribeError();
            } else {
                // The trimmed display name splits at its first space, so "A B C" gives first name
                // "A" and last name "B C". A name without a space is all first name, and a null
                // name gives two empty strings.
                String name = user.getDisplayName() == null ? "" : user.getDisplayName().trim();
                int space = name.indexOf(' ');
                uploadSubscriber(space < 0 ? name : name.substring(0, space), space < 0 ? "" : name.substring(space + 1),
                        user.getEmail(), new GoogleSubscriptionCallback(this, user.getEmail()));
            }
        }
    }

    @Override
    public void onSignedOut(boolean success, boolean skipAppSettingsChange) {
        super.onSignedOut(success, skipAppSettingsChange);
        // A sign-out during the Google path ends that path and frees the buttons.
        if (isGoogleSubscribing) {
            resetSubscribing();
        }
    }

    /**
     * Posts the subscriber to the newsletter form; an empty e-mail is refused. The callback gets
     * true when the form took it.
     */
    public void uploadSubscriber(String firstName, String lastName, String email, Callback<Boolean> callback) {
        AppLogger.logDebug(TAG, "uploadSubscriber() " + email);
        // Covers both null and empty emails: the form is never called and the buttons come back.
        if (TextUtils.isEmpty(email)) {
            showToastResId(R.string.fui_missing_email_address);
            resetSubscribing();
            return;
        }
        showLoading(true);
        // The uploader holds the activity only weakly, so a pending upload doesn't keep a closed
        // screen reachable.
        NewsletterUploader uploader = new NewsletterUploader(new WeakReference<Context>(this), "newsletter");
        uploader.addEntry("first_name", firstName);
        uploader.addEntry("last_name", lastName);
        uploader.addEntry("email", email);
        // news_type and source are taken as sent in the caller's extras.
        uploader.addEntry("news_type", getIntent().getStringExtra("EXTRA_NEWS_TYPE"));
        uploader.addEntry("source", getIntent().getStringExtra("EXTRA_SOURCE"));
        // The listener is set before upload starts, so the result reaches the callback.
        uploader.listener = new UploadCompletionForwarder(callback);
        uploader.upload();
    }

    public void onSubscribeSuccess() {
        // Resetting first hides the loading view before the thank-you dialog appears.
        resetSubscribing();
        showCustomDialog(createMessageDialog(R.string.newsletter_thanks, R.string.newsletter_subscribed,
                new CloseOnSuccessCallback(this)));
    }

    public void onSubscribeError() {
        resetSubscribing();
        showCustomDialog(createMessageDialog(R.string.something_went_wrong, R.string.error_check_internet,
                new BackAfterUploadCallback(this)));
    }

    /**
     * Common end of every path: clearing both flags lets the next tap start fresh.
     */
    public void resetSubscribing() {
        dismissLoading();
        isGoogleSubscribing = false;
        isFacebookSubscribing = false;
        setButtonsEnabled(true);
    }
}

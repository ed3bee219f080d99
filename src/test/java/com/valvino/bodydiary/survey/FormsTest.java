/*
 * Drives the app's survey, help-feedback, newsletter and aborted-subscription screens end to end
 * against a loopback FormServer. setUp writes a two-question survey file into a temp folder the
 * server hosts and points the app's file-host and forms addresses at that server. Each test then
 * works the real activities through Robolectric and reads the server's answers list. An answer is
 * checked as text that starts with a form name and a colon, followed by entry.key=value pairs.
 * waitFor idles the main looper and sleeps between polls so background posts can finish, and
 * tearDown stops the server and signs out.
 */
package com.valvino.bodydiary.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.menu.help.HelpActivity;
import com.valvino.bodydiary.view.menu.help.SupportRequestType;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;
import com.valvino.bodydiary.view.premium.aborted.AbortedSubscriptionActivity;
import com.valvino.survey.GoogleFormUploader;
import com.valvino.survey.NetworkClient;
import com.valvino.survey.SurveyActivity;
import com.valvino.survey.SurveyFragment;
import com.valvino.survey.SurveyManager;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.events.EmptyEvent;
import loopback.FormServer;

/** Surveys, the newsletter and the feedback screen, against the loopback file host and form. */
@RunWith(PhoneTestRunner.class)
public class FormsTest {

    /**
     * A survey with id s2form and version 2. Question "wish" has type 1 and is answered through a
     * text field. Question "often" has type 2 and two options, picked from a list. The first test
     * expects both answers posted as entry.wish and entry.often under the s2form name.
     */
    private static final String SURVEY = "{\"id\":\"s2form\",\"version\":2,\"introType\":0,"
            + "\"thanksTitle\":\"Thanks\",\"doneTxt\":\"Send\",\"questions\":["
            + "{\"id\":\"wish\",\"firstLine\":\"What should we add?\",\"type\":1},"
            + "{\"id\":\"often\",\"firstLine\":\"How often do you weigh?\",\"type\":2,"
            + "\"options\":[\"Daily\",\"Weekly\"]}]}";

    /**
     * Made afresh in setUp and stopped in tearDown; its answers list gathers the form posts it
     * receives, which the tests read from index 0.
     */
    private FormServer server;

    /**
     * Polls up to 100 rounds, each running 100ms of main-looper time and then sleeping 20ms for
     * other threads. That is 10 seconds of looper time and at least 2 seconds of wall clock. The
     * final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        // idle() runs all main-looper work already due, so whatever the click posted is done
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches every fragment the survey's manager holds for the SurveyFragment whose
     * ARG_QUESTION_INDEX argument equals question. Other fragment types are skipped. Only pages
     * already created can be found, and a missing one fails the test with the question number.
     */
    private static View page(SurveyActivity survey, int question) {
        for (Fragment f : survey.getSupportFragmentManager().getFragments()) {
            if (f instanceof SurveyFragment && f.getArguments().getInt("ARG_QUESTION_INDEX") == question) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for question " + question);
    }

    @Before
    public void setUp() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        App.hasInternet = true;
        // The temp folder is the file host's root; the first test names s2.json in the remote
        // configuration so the app fetches it from here.
        File files = Files.createTempDirectory("surveys").toFile();
        Files.write(new File(files, "s2.json").toPath(), SURVEY.getBytes(StandardCharsets.UTF_8));
        server = new FormServer(files);
        // the app's addresses of the file host and of the forms, pointed at the loopback server
        Prefs.putString(NetworkClient.PREF_BASE_URL, server.filesUrl());
        Prefs.putString(GoogleFormUploader.PREF_FORMS_URL, server.formsUrl());
    }

    @After
    public void tearDown() {
        // Stops this test's server before the next test starts its own, and clears the email
        // property so a value set by one newsletter test cannot carry into another.
        server.stop();
        System.clearProperty("stub.auth.email");
        // the tests' sign-ins end with them, as later classes expect a signed-out phone
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void surveyFromTheFileHostIsAnsweredAndTheFormRecordsTheAnswers() throws Exception {
        // Remote configuration values naming the file setUp wrote and a token; they are installed
        // as defaults, so the app reads them without a fetch.
        Map<String, Object> remote = new HashMap<>();
        remote.put("survey_file_name_v2", "s2.json");
        remote.put("survey_token_v2", "token");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        // what the app posts once the remote configuration is activated
        EventBus.getDefault().post(new EmptyEvent());
        // The survey manager fetches s2.json in the background; polling ends once it reports a
        // survey, and the file must then be in the app's surveys folder.
        waitFor(() -> SurveyManager.getInstance().hasSurvey());
        assertTrue(new File(App.surveysFolder, "s2.json").exists());

        // A bare Activity hosts the start call, so the intent it starts can be read from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The colors, nulls and 2013 are passed as they are; the test only checks which activity
        // the call starts and builds that activity from the intent.
        SurveyManager.getInstance().startSurvey(host, Color.BLUE, Color.WHITE, null, Color.WHITE, null, 2013);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), start.getComponent().getClassName());
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, start).setup().get();

        ((EditText) page(survey, 0).findViewById(R.id.answer_et)).setText("Body fat chart");
        // Next moves from the text page to the choice page, which is then found as question 1.
        click(survey.findViewById(R.id.wel_button_next));
        RecyclerView options = page(survey, 1).findViewById(R.id.options_rv);
        // The option list binds its rows during a later layout pass, so the holder at position 1
        // is polled for instead of read at once.
        waitFor(() -> options.findViewHolderForAdapterPosition(1) != null);
        // a single choice moves on to the thank-you page by itself
        click(options.findViewHolderForAdapterPosition(1).itemView);
        // Done on the thank-you page sends the answers; the post runs off the main thread, so the
        // server's list is polled.
        click(survey.findViewById(R.id.wel_button_done));

        waitFor(() -> !server.answers.isEmpty());
        String answer = server.answers.get(0);
        // Expected shape: the answer starts with "s2form: " and has entry.wish set to the typed
        // text and entry.often=Weekly, the option at position 1.
        assertTrue(answer, answer.startsWith("s2form: "));
        assertTrue(answer, answer.contains("entry.wish=Body fat chart"));
        assertTrue(answer, answer.contains("entry.often=Weekly"));
        // The survey screen finishes itself once it has sent.
        assertTrue(survey.isFinishing());
    }

    @Test
    public void suggestionFromTheHelpScreenIsPostedToTheSupportForm() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Opens the feedback survey for a feature suggestion; the help screen must start it for a
        // result with request code 2015.
        help.showFeedbackActivity2(SupportRequestType.SUGGEST_A_FEATURE);
        ShadowActivity.IntentForResult start = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(2015, start.requestCode);
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, start.intent).setup().get();

        ((EditText) page(survey, 0).findViewById(R.id.answer_et)).setText("Waist chart");
        // The feedback survey has three pages: the text, then contact name and email, then done.
        click(survey.findViewById(R.id.wel_button_next));
        ((EditText) page(survey, 1).findViewById(R.id.contact_info_name)).setText("Ann");
        ((EditText) page(survey, 1).findViewById(R.id.contact_info_email)).setText("ann@mail.example");
        click(survey.findViewById(R.id.wel_button_next));
        click(survey.findViewById(R.id.wel_button_done));

        waitFor(() -> !server.answers.isEmpty());
        String answer = server.answers.get(0);
        // Support answers go under the "support" form name, and the request type appears by its
        // enum name in entry.SUPPORT_TYPE.
        assertTrue(answer, answer.startsWith("support: "));
        assertTrue(answer, answer.contains("entry.feedback=Waist chart"));
        assertTrue(answer, answer.contains("entry.email=ann@mail.example"));
        assertTrue(answer, answer.contains("entry.SUPPORT_TYPE=SUGGEST_A_FEATURE"));
    }

    @Test
    public void newsletterSubscriptionWithGoogleRecordsTheEmail() throws Exception {
        // The email the Google sign-in in this test is expected to yield; tearDown clears the
        // property again.
        System.setProperty("stub.auth.email", "ann@mail.example");
        // The extras set the newsletter type and source; the type comes back in the answer as
        // entry.news_type=NEW_FEATURE.
        SubscribeToNewsletterActivity screen = Robolectric.buildActivity(SubscribeToNewsletterActivity.class,
                new Intent().putExtra("EXTRA_NEWS_TYPE", "NEW_FEATURE").putExtra("EXTRA_SOURCE", "test"))
                .setup().get();
        click(screen.findViewById(R.id.newsletter_google_btn));
        signIn(screen);

        waitFor(() -> !server.answers.isEmpty());
        String answer = server.answers.get(0);
        assertTrue(answer, answer.startsWith("newsletter: "));
        assertTrue(answer, answer.contains("entry.email=ann@mail.example"));
        // entry.first_name=Local is not set anywhere in this test; it comes with the sign-in.
        assertTrue(answer, answer.contains("entry.first_name=Local"));
        assertTrue(answer, answer.contains("entry.news_type=NEW_FEATURE"));
    }

    @Test
    public void newsletterRefusesAnEmptyEmail() throws Exception {
        // An empty email: after sign-in the screen must refuse to subscribe.
        System.setProperty("stub.auth.email", "");
        SubscribeToNewsletterActivity screen = Robolectric.buildActivity(SubscribeToNewsletterActivity.class).setup().get();
        click(screen.findViewById(R.id.newsletter_google_btn));
        signIn(screen);

        // The refusal shows the missing-email toast and resets the Google flow, with the
        // subscribing flag off and the button enabled again.
        assertEquals(screen.getString(R.string.fui_missing_email_address), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isGoogleSubscribing);
        assertTrue(screen.googleButton.isEnabled());
        // One more second of looper time gives any late post a chance to reach the server before
        // checking that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(server.answers.isEmpty());
    }

    @Test
    public void facebookLoginThatComesBackCancelledSubscribesNobody() throws Exception {
        SubscribeToNewsletterActivity screen = Robolectric.buildActivity(SubscribeToNewsletterActivity.class).setup().get();
        click(screen.findViewById(R.id.newsletter_facebook_btn));
        // While a Facebook login is running, the flag is set and the Google button is disabled.
        assertTrue(screen.isFacebookSubscribing);
        assertFalse(screen.googleButton.isEnabled());

        // the Facebook SDK's login screen, with no Facebook app nor browser login here
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        // Hands the screen a cancelled result for the login it started; afterwards the flag must
        // be cleared, the button re-enabled, and nothing posted.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFacebookSubscribing);
        assertTrue(screen.facebookButton.isEnabled());
        assertTrue(server.answers.isEmpty());
    }

    @Test
    public void abortedSubscriptionFeedbackIsPostedToTheForm() throws Exception {
        // The fields are filled through the screen's own view fields rather than through typing.
        AbortedSubscriptionActivity screen = Robolectric.buildActivity(AbortedSubscriptionActivity.class).setup().get();
        screen.nameEt.setText("Ann");
        screen.emailEt.setText("ann@mail.example");
        screen.feedbackEt.setText("Too expensive");
        click(screen.findViewById(R.id.send_feedback_btn));

        waitFor(() -> !server.answers.isEmpty());
        String answer = server.answers.get(0);
        // This screen also posts to the support form, adding entry.name and entry.email to the
        // feedback text.
        assertTrue(answer, answer.startsWith("support: "));
        assertTrue(answer, answer.contains("entry.feedback=Too expensive"));
        assertTrue(answer, answer.contains("entry.name=Ann"));
        assertTrue(answer, answer.contains("entry.email=ann@mail.example"));
    }

    @Test
    public void feedbackThatCannotReachTheFormEndsTheLoadingWithTheErrorDialog() throws Exception {
        // nothing listens on this loopback port: the form post fails to connect
        Prefs.putString(GoogleFormUploader.PREF_FORMS_URL, "http://127.0.0.1:1/");
        AbortedSubscriptionActivity screen = Robolectric.buildActivity(AbortedSubscriptionActivity.class).setup().get();
        screen.nameEt.setText("Ann");
        screen.emailEt.setText("ann@mail.example");
        screen.feedbackEt.setText("Too expensive");
        click(screen.findViewById(R.id.send_feedback_btn));

        // A failed post must end with the tertiary dialog showing; this is polled because the
        // connection attempt runs off the main thread.
        waitFor(() -> screen.tertiaryDialog != null && screen.tertiaryDialog.isShowing());
        // The loading dialog must already be closed when the error dialog shows.
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(server.answers.isEmpty());
    }

    @Test
    public void feedbackWithoutEmailIsRefused() throws Exception {
        AbortedSubscriptionActivity screen = Robolectric.buildActivity(AbortedSubscriptionActivity.class).setup().get();
        // With no email entered, the screen refuses at once with the missing-email toast and
        // nothing reaches the server.
        screen.nameEt.setText("Ann");
        screen.feedbackEt.setText("Too expensive");
        click(screen.findViewById(R.id.send_feedback_btn));
        assertEquals(screen.getString(R.string.fui_missing_email_address), ShadowToast.getTextOfLatestToast());
        assertTrue(server.answers.isEmpty());
    }

    /** The sign-in screen the Google button starts (the FirebaseUI stand-in) and its result. */
    private static void signIn(SubscribeToNewsletterActivity screen) {
        // Expects FirebaseUI's KickoffActivity to have been started for a result. It is built so
        // its creation runs, then the screen receives RESULT_OK with an empty Intent, and idle()
        // lets the screen act on that result.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(KickoffActivity.class.getName(), started.intent.getComponent().getClassName());
        Robolectric.buildActivity(KickoffActivity.class, started.intent).setup();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

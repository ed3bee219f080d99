/*
 * Shows the help screen: a RecyclerView of FAQ rows whose adapter calls back into this activity as
 * its FaqListener. Support requests arrive in showFeedbackActivity2 and become either a support
 * email or an in-app survey started with request code 2015. onActivityResult matches that code,
 * logs the outcome and reinitialises the survey gate. openDetailsScreen routes an FAQ to an in-app
 * details page, a YouTube player intent or a plain view intent, depending on its web link and
 * type. A native library loaded at class load provides the developer key for the player.
 */
package com.valvino.bodydiary.view.menu.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.valvino.bodydiary.BuildConfig;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.analytics.GoogleFormExtra;
import com.valvino.bodydiary.datasource.model.FAQ;
import com.valvino.bodydiary.datasource.model.YoutubeVideo;
import com.valvino.bodydiary.view.base.DetailsActivity;
import com.valvino.survey.SurveyManager;

import app.core.DialogUtils;
import app.core.AppStrings;
import app.analytics.FacebookEvents;
import app.survey.SurveyGate;
import app.survey.SurveyLauncher;
import app.support.FeedbackHelper;
import app.ui.common.BaseThemedActivity;
import app.help.faq.FaqAdapter;
import app.help.faq.FaqListener;
import app.backup.viewmodel.MeasurementListViewModel;
import app.dialog.AppDialog;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Objects;

public class HelpActivity extends BaseThemedActivity implements FaqListener {
	public static final String TAG = HelpActivity.class.getSimpleName();

	@BindView(R.id.questions_rv)
	public RecyclerView questionsRv;

	/**
	 * Holds the last contact-support dialog shown after sending email fails; it is replaced on
	 * each failure.
	 */
	public AppDialog mailRequest;

	/**
	 * Starts true and is set false only when loading the native library fails; openDetailsScreen
	 * reads it before calling runUtil6.
	 */
	public static boolean keyLibraryLoaded = true;

	static {
		// The native library must be loaded before runUtil6 is called; loading it in the static
		// block ties that to class load. Without it there is no developer key.
		try {
			System.loadLibrary("native-lib");
		} catch (UnsatisfiedLinkError e) {
			keyLibraryLoaded = false;
		}
	}

	@OnClick
	public void onBackClicked() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before ButterKnife.bind, which needs the inflated views to fill
		// questionsRv.
		setContentView(R.layout.activity_help);

		ButterKnife.bind(this, getWindow().getDecorView());
		MeasurementListViewModel viewModel = new ViewModelProvider(this).get(MeasurementListViewModel.class);

		questionsRv.setNestedScrollingEnabled(true);
		// The adapter receives this activity as its FaqListener, so row taps reach
		// showFeedbackActivity2 and openDetailsScreen.
		questionsRv.setAdapter(new FaqAdapter(this));
	}

	@Override
	public void onLoadingFinished() {

	}

	@NonNull
	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return questionsRv;
	}

	@Override
	public void showFeedbackActivity2(@NonNull final SupportRequestType subject) {

		AppLogger.logInfo(TAG, "showFeedbackActivity() subject: " + subject);
		// Each handled case first logs a contact event to Facebook; the two survey cases also save
		// the subject name under the SUPPORT_TYPE preference key.
		switch (subject) {
			case CONTACT_US:
				FacebookEvents.logContactUs(AppEventsLogger.newLogger(this));
				// Contact us starts an email with an empty body.
				sendFeedbackViaEmail2("");
				break;
			case REPORT_A_PROBLEM:
				FacebookEvents.logContactUs(AppEventsLogger.newLogger(this));
				Prefs.putString(GoogleFormExtra.SUPPORT_TYPE.getPrefKey(), subject.name());
				// The last argument, 2015, is the request code that onActivityResult checks to
				// recognise the survey's result.
				SurveyLauncher.startSurvey2(TAG, this, getPrimaryColor(), getCtaTextColor(),
						getDrawable(R.drawable.button_cta_solid_selector),  getResources().getColor(R.color.grey_800),
						getDrawable(R.drawable.button_cta_solid_secondary_selector), subject, getString(R.string
								.report_bug), 2015);
				break;
			case SUGGEST_A_FEATURE:
				FacebookEvents.logContactUs(AppEventsLogger.newLogger(this));
				Prefs.putString(GoogleFormExtra.SUPPORT_TYPE.getPrefKey(), subject.name());
				SurveyLauncher.startSurvey2(TAG, this, getPrimaryColor(), getCtaTextColor(),
						getDrawable(R.drawable.button_cta_solid_selector),  getResources().getColor(R.color.grey_800),
						getDrawable(R.drawable.button_cta_solid_secondary_selector), subject, getString(R.string
								.suggest_feature), 2015);
				break;
			default:
				// An unknown subject is logged only when Crashlytics is enabled; otherwise it is
				// ignored silently.
				final String title = "showFeedbackActivity type not recognized: " + subject;

				if (AppLogger.crashlyticsEnabled) {
					AppLogger.crashlytics.recordException(new RuntimeException(title));
					Log.e(TAG, title);
				}
		}
	}

	@Override
	public void sendFeedbackViaEmail2(final String body) {
		// In a test-lab run, no email is attempted and no dialog appears.
		if (App.skipIfTestLab(TAG, "sendFeedbackViaEmail()")) {
			return;
		}

		// A false result from sendFeedbackEmail falls back to showing the contact-support dialog.
		if (!FeedbackHelper.sendFeedbackEmail(this, body)) {
			mailRequest = createContactSupportDialog();
			DialogUtils.showDialog(this, mailRequest);
		}
	}

	@Override
	public void openDetailsScreen(final FAQ faq) {
		// An FAQ without a web link opens DetailsActivity, which receives string resource ids for
		// the screen title, title, message and banner rather than the text itself.
		if (TextUtils.isEmpty(faq.getWebLink())) {
			Intent intent = new Intent(this, DetailsActivity.class);
			intent.putExtra("EXTRA_SCREEN_TITLE", R.string.troubleshooting);
			intent.putExtra("EXTRA_TITLE", faq.getQuestionResId());
			intent.putExtra("EXTRA_MESSAGE", faq.getAnswerResId());
			intent.putExtra("EXTRA_BANNER", R.string.banner_help_activity);
			startActivity(intent);
		} else if (!App.skipIfTestLab(TAG, "openDetailsScreen()")) {
			// Only YoutubeVideo constants with an ordinal below 6, meaning the first six declared,
			// open in the YouTube player; other videos and all other FAQ entries with a link go to
			// a generic view intent.
			if (faq instanceof YoutubeVideo && ((YoutubeVideo) faq).ordinal() < 6) {
				if (!keyLibraryLoaded) {
					// Without the key library the video opens as a watch link.
					startActivity(AppStrings.createViewIntent("https://www.youtube.com/watch?v=" + faq.getWebLink()));
					return;
				}
				// Play the video in the YouTube standalone player
				String videoId = faq.getWebLink();
				// Both values are checked for null before the intent is built, so a missing key
				// fails here with a clear message.
				String developerKey = runUtil6();
				Objects.requireNonNull(videoId, "The videoId cannot be null");
				Objects.requireNonNull(developerKey, "The developerKey cannot be null");
				// The player extras are set by hand on the StandalonePlayerActivity START action,
				// with autoplay and lightbox mode off and playback starting at 0 ms.
				Intent intent = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
						.putExtra("video_id", videoId);
				intent.putExtra("app_package", getPackageName())
						.putExtra("app_version", BuildConfig.VERSION_NAME)
						.putExtra("client_library_version", "1.2.2");
				// window_has_status_bar is true when bit 0x400 of this window's flags is clear;
				// for example, flags of 0x400 give false.
				intent.putExtra("developer_key", developerKey).putExtra("autoplay", false)
						.putExtra("lightbox_mode", false)
						.putExtra("start_time_millis", 0)
						.putExtra("window_has_status_bar", (getWindow().getAttributes().flags & 0x400) == 0);
				startActivity(intent);
				return;
			}
			startActivity(AppStrings.createViewIntent(faq.getWebLink()));
		}
	}


	@Override
	public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
		// 2015 is the code passed to startSurvey2, and any other code goes to the base class. The
		// survey gate is reinitialised from App.surveysFolder whether the survey completed or was
		// cancelled.
		if (requestCode == 2015) {
			if (resultCode == RESULT_OK) {
				AppLogger.logDebug(TAG, "onSurveyResult() survey completed, name: " + SurveyManager
						.extractEndedSurveyName(data));
				FeedbackHelper.logRequestId();
			}
			else {
				AppLogger.logDebug(TAG, "onSurveyResult() survey cancelled");
			}

			SurveyGate.init(App.surveysFolder);
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Provides the YouTube developer key
	public static native String runUtil6();

}

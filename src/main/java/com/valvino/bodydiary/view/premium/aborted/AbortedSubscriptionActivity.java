/*
 * Collects a name, an email address and a message from a user who abandoned a subscription, and
 * uploads them as a support survey. ButterKnife binds the three text fields and two click handlers
 * in onCreate. The send handler checks the fields in a fixed order and fills a Survey parsed by
 * Gson from SupportSurvey's JSON. It then hands the survey to a SurveyUploader whose listener is
 * an AbortedFeedbackCallback on this activity. The activity keeps one toast field and three dialog
 * fields, and onDestroy dismisses all three dialogs.
 */
package com.valvino.bodydiary.view.premium.aborted;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.analytics.GoogleFormExtra;
import com.valvino.bodydiary.controller.survey.SupportSurvey;
import com.valvino.bodydiary.view.menu.help.SupportRequestType;
import com.valvino.survey.FormEntry;
import com.valvino.survey.Survey;
import com.valvino.survey.SurveyUploader;

import app.core.DialogUtils;
import app.core.FormatStrings;
import app.common.util.views.FieldUtils;
import app.util.StringHelper;
import com.pixplicity.easyprefs.library.Prefs;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.analytics.GoogleFormBuilder;
import app.ui.common.BaseThemedActivity;
import app.premium.subscribe.aborted.AbortedFeedbackCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class AbortedSubscriptionActivity extends BaseThemedActivity {

    public static final String TAG = AbortedSubscriptionActivity.class.getSimpleName();
    @BindView(R.id.feedback_email_et)
    public EditText emailEt;
    @BindView(R.id.feedback_name_et)
    public EditText nameEt;
    @BindView(R.id.feedback_et)
    public EditText feedbackEt;
    /**
     * Holds the last toast shown, so showToast can cancel it before showing the next one.
     */
    public Toast toast;
    public AppDialog loadingDialog;
    /**
     * secondaryDialog and tertiaryDialog are public and never assigned in this class, but
     * onDestroy still dismisses them along with loadingDialog.
     */
    public AppDialog secondaryDialog;
    public AppDialog tertiaryDialog;

    /**
     * Cancelling first means quick repeated validation failures replace the visible message
     * instead of queuing several toasts one after another.
     */
    public final void showToast(@StringRes final int stringResId) {
        final Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }

        this.toast = FormatStrings.showShortToast(this, stringResId);
    }

    /**
     * The current loading dialog is always dismissed first, so show=true replaces it rather than
     * stacking a second one, and show=false just hides it.
     */
    public void showLoadingDialog(final boolean show) {
        StringHelper.logStrBoolean("showLoadingDialog ", show, TAG);
        DialogUtils.dismissDialogs(this.loadingDialog);

        if (show) {
            this.loadingDialog = createInfoDialog(R.string.sending, R.string.please_wait, false);
            DialogUtils.showDialog(this, this.loadingDialog);
        }

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // This screen has no list, so the base class receives null here.
        return null;
    }

    @Override
    public void onLoadingFinished() {
    }

    @OnClick
    public void onBackClicked() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aborted_subscription);
        // The bound fields stay null until this line runs, so nothing should read them earlier in
        // onCreate.
        ButterKnife.bind(this, this.getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        // All three dialog fields are dismissed before super.onDestroy(), so none is left showing
        // over a finished activity.
        DialogUtils.dismissDialogs(this.loadingDialog, this.tertiaryDialog, this.secondaryDialog);
        super.onDestroy();
    }

    @OnClick
    public void onSendFeedbackBtnClicked() {
        AppLogger.logDebug(TAG, "onSendFeedbackBtnClicked()");
        // Only the first failing field is reported to the user
        boolean isValid = true;
        // Checks run in order: name, empty email, email format, message. For example, name "Ann",
        // email "ann@" and an empty message stop at the format check, so only the invalid-address
        // toast appears.
        if (FieldUtils.isEmpty(this.nameEt)) {
            isValid = false;
            showToast(R.string.name_missing);
        } else if (TextUtils.isEmpty(this.emailEt.getText())) {
            isValid = false;
            showToast(R.string.fui_missing_email_address);
        } else if (!(!FieldUtils.isEmpty(this.emailEt)
                && Patterns.EMAIL_ADDRESS.matcher(this.emailEt.getText().toString()).matches())) {
            isValid = false;
            showToast(R.string.fui_invalid_email_address);
        } else if (FieldUtils.isEmpty(this.feedbackEt)) {
            isValid = false;
            showToast(R.string.error_email_invalid);
        }

        // Valid input alone does not send: when App.skipIfTestLab returns true the upload is
        // skipped and no loading dialog appears.
        if (isValid && !App.skipIfTestLab(TAG, "onSendFeedbackBtnClicked")) {
            // The template is built from SupportSurvey with an empty string argument, and init()
            // runs before any answer is set on it.
            final Survey survey = new Gson()
                    .fromJson(SupportSurvey.buildSurveyJson(this, ""),
                            Survey.class);
            survey.init();

            // Records ABORTED_SUBSCRIPTION under the SUPPORT_TYPE preference key before the survey
            // extras are turned into form entries.
            Prefs.putString(GoogleFormExtra.SUPPORT_TYPE.getPrefKey(), SupportRequestType.ABORTED_SUBSCRIPTION.name());

            final List<FormEntry> extraFormEntries = GoogleFormBuilder.buildFormEntries(survey.getExtras());
            // Answers go by index: question 0 takes the message, and sub-answers 0 and 1 of
            // question 1 take the name and the email. Each is trimmed, so "  Ann " is sent as
            // "Ann", and these indices must match the survey JSON.
            survey.setAnswer(0, this.feedbackEt.getText().toString().trim());
            survey.setAnswer(1, 0, this.nameEt.getText().toString().trim());
            survey.setAnswer(1, 1, this.emailEt.getText().toString().trim());

            // The uploader reaches the activity only through a WeakReference.
            final SurveyUploader surveyUploader = new SurveyUploader(new WeakReference<>((Context) this), survey, extraFormEntries);
            surveyUploader.setListener(new AbortedFeedbackCallback(this));

            // The dialog stays up until something calls showLoadingDialog(false) or onDestroy
            // dismisses it.
            showLoadingDialog(true);
            surveyUploader.upload();
        }
    }
}

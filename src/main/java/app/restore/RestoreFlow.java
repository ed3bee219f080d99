/*
 * Walks a user with no profile through restoring data or starting fresh, keeping the current step
 * in the integer state field of one shared instance. resume2 is the entry point on each resume: it
 * reads state, plus the result code from a sign-in screen, and either redraws a restore dialog,
 * starts the cloud import, re-shows the loading dialog, opens new-profile registration or waits.
 * Both restore dialog methods set state before building their views, so a later resume can redraw
 * the same step. Listener and callback objects receive this instance and move the flow forward.
 * onRestoreCompleted ends the flow by resetting state, marking onboarding hints as seen and
 * restarting the app.
 */
package app.restore;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.ads.TrickyAd;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.util.StringHelper;
import app.core.DialogUtils;
import app.core.FormatStrings;
import app.core.ScreenTracker;
import app.backup.restore.ZipImportController;
import com.valvino.bodydiary.App;
import app.core.diary.controller.OnboardingHints;
import app.ads.promo.TrickyAdHelper;
import app.sync.FirestoreWebService;
import app.backup.profile.ApplySettingsCallback;
import app.backup.profile.ImportFromCloudCallback;
import app.backup.profile.RepositoryImpl;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.dialog.AppDialog;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.ref.WeakReference;

/**
 * Drives the restore flow on start: the restore dialogs, restore from the cloud or the device
 * and the start of a new registration.
 */
public class RestoreFlow {

    /**
     * Used as the log tag and also as the key passed to ScreenTracker.unblockOrientation and
     * initApp.
     */
    public static final String TAG = "r";

    /**
     * Steps of the flow held in state. resume2 switches on them, and isWaitingForGoogleSignIn2
     * treats steps 3, 7 and 8 as waiting for a sign-in result.
     */
    private static final int STATE_RESTORE_INIT = 0;
    private static final int STATE_RESTORE_DIALOG_1 = 1;
    private static final int STATE_RESTORE_DIALOG_2 = 2;
    private static final int STATE_RESTORE_FROM_CLOUD_SIGN_IN = 3;
    private static final int STATE_RESTORE_FROM_CLOUD_IN_PROGRESS = 4;
    private static final int STATE_RESTORE_FROM_DEVICE = 5;
    private static final int STATE_NEW_REGISTRATION = 6;
    private static final int STATE_RESTORE_FROM_GDRIVE = 7;
    private static final int STATE_SIGN_IN_AND_COMPLETE_RESTORE = 8;
    private static final int STATE_ACCOUNT_RESTORE_IN_PROGRESS = 9;

    /**
     * Preference keys. reset removes the two in-progress keys, PREMIUM_IN_LAST_SESSION is written
     * on a successful cloud sign-in, and the last two are written on completion so onboarding is
     * skipped.
     */
    private static final String RESTORE_FROM_DEVICE_IN_PROGRESS = "com.valvino.bodydiary.RESTORE_FROM_DEVICE";
    private static final String RESTORE_FROM_GDRIVE_IN_PROGRESS = "com.valvino.bodydiary.RESTORE_FROM_GDRIVE";
    private static final String PREMIUM_IN_LAST_SESSION = "com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION";
    private static final String IS_FIRST_TIME_IN_LIST = "com.valvino.bodydiary.IS_FIRST_TIME_IN_LIST";
    private static final String WIDGET_INFO_SHOWN = "com.valvino.bodydiary.WIDGET_INFO_SHOWN";

    /**
     * Shown in the second dialog and used as the clickable part of the help text, so it must
     * appear verbatim in the formatted message.
     */
    private static final String CONTACT_EMAIL = "contact@mail.example";

    /**
     * Created lazily by getInstance; being static, it and its state outlive any single activity
     * for as long as the process lives.
     */
    public static RestoreFlow instance;

    public AppDialog loadingDialog;
    public AlertDialog restoreDialog1;
    public AlertDialog restoreDialog2;
    /**
     * When set, a resume in the cloud sign-in or Drive state shows the second dialog again and
     * clears the flag.
     */
    public boolean restoreDialogPending;
    public boolean premiumInLastSession;
    public int state = STATE_RESTORE_INIT;
    public Toast toast;

    public static RestoreFlow getInstance() {
        if (instance == null) {
            instance = new RestoreFlow();
        }
        return instance;
    }

    /**
     * dismiss all dialogs, clear vars
     */
    public final void reset(BaseBillingActivity activity) {
        // Undoes the flow's side effects: it closes dialogs, returns state to 0, drops the
        // in-progress flags and releases the portrait lock that the cloud restore applies.
        AppLogger.logAtLevel(Log.DEBUG, TAG, "clear()");

        //dismissAllDialogs
        dismissAllDialogs2(activity);

        //clear vars
        state = STATE_RESTORE_INIT;
        Prefs.remove(RESTORE_FROM_DEVICE_IN_PROGRESS);
        Prefs.remove(RESTORE_FROM_GDRIVE_IN_PROGRESS);

        ScreenTracker.unblockOrientation(TAG, activity);
    }

    /**
     * dismiss all dialogs
     */
    public final void dismissAllDialogs2(BaseBillingActivity activity) {

        // Nothing is dismissed while the activity is finishing; in that case the dialog fields
        // keep their references.
        if (!activity.isFinishing()) {
            if (restoreDialog1 != null) {
                String msg = "dismissAllDialogs() restoreDialog1";
                AppLogger.logDebug(TAG, msg);
                if (restoreDialog1.isShowing()) {
                    restoreDialog1.dismiss();
                }
                // Nulling the field means a second call skips this dialog instead of dismissing it
                // again.
                restoreDialog1 = null;
            }
            if (restoreDialog2 != null) {
                String msg = "dismissAllDialogs() restoreView2Dialog";
                AppLogger.logDebug(TAG, msg);
                if (restoreDialog2.isShowing()) {
                    restoreDialog2.dismiss();
                }
                restoreDialog2 = null;
            }

            //non loading dialogs
            if (activity.dismissAnyDialog()) {
                AppLogger.logDebug(TAG, "dismissAllDialogs() parent");
            }
            //loading
            if (loadingDialog != null) {
                AppLogger.logDebug(TAG, "dismissLoading()");
                DialogUtils.dismissDialogs(loadingDialog);
            }
        }
    }

    /**
     * True only for the three states that wait on a sign-in screen result.
     */
    public boolean isWaitingForGoogleSignIn2() {
        boolean result = state == STATE_RESTORE_FROM_CLOUD_SIGN_IN
                || state == STATE_RESTORE_FROM_GDRIVE
                || state == STATE_SIGN_IN_AND_COMPLETE_RESTORE;
        StringHelper.logStrBoolean("isWaitingForGoogleSignIn() ", result, TAG);
        return result;
    }

    /**
     * Does nothing while the activity is finishing. reset removes the device key, then the key is
     * written back as false, so afterwards it exists with value false rather than being absent.
     */
    public final void onRestoreCompleted(BaseBillingActivity activity) {
        if (!activity.isFinishing()) {
            AppLogger.logInfo(TAG, "onRestoreCompleted");
            reset(activity);
            Prefs.putBoolean(RESTORE_FROM_DEVICE_IN_PROGRESS, false);

            //skip all onboarding hints
            OnboardingHints hints = OnboardingHints.getInstance();
            String hintsTag = OnboardingHints.TAG;
            AppLogger.logDebug(hintsTag, "skipAll");
            hints.setFirstHintEnabled(false);
            hints.setSecondHintEnabled(false);
            hints.setThirdHintEnabled(false);
            AppLogger.logDebug(hintsTag, "setIsFirstTimeInList false");
            Prefs.putBoolean(IS_FIRST_TIME_IN_LIST, false);
            hints.setHintsSkipped(true);
            AppLogger.logDebug(hintsTag, "setWidgetInfoShown true");
            Prefs.putBoolean(WIDGET_INFO_SHOWN, true);

            ((App) activity.getApplication()).initApp(TAG);
            TrickyAdHelper.onAdConsumed2(TrickyAd.MAIN_HANGING);
            activity.restartApp();
        }
    }

    public void onNotImplemented() {
        AppLogger.recordMessage("IS A REST REALLY NEEDED HERE???", "TODO: !!! Feature not implemented yet !!!");
    }

    /**
     * handles all state resumes
     * @return true if in progress, false otherwise
     */
    public boolean resume2(BaseBillingActivity activity, FirebaseAnalytics firebaseAnalytics,
                          ZipImportController zipImportController, final MeasurementListViewModel measListViewModel, int resultCode) {

        AppLogger.logInfo(TAG, "resume() [ start ]");

        // Starts true, and only two paths set it false: state 0 with a profile set, or an unknown
        // state. For example, state 0 with a profile returns false, while state 5 returns true
        // even though nothing is shown.
        boolean isInProgress = true;
        switch (state) {
            case STATE_RESTORE_INIT:
                String msg = StringHelper.newBuilderStr("resume() STATE_RESTORE_INIT: currentProfileId: ")
                        .append(AppSettings.getCurrentProfileId()).toString();
                AppLogger.logDebug(TAG, msg);
                if (!AppSettings.isProfileSet()) {
                    showRestoreDialog12(activity, firebaseAnalytics, zipImportController, measListViewModel);
                } else {
                    isInProgress = false;
                }
                break;
            // Although placed among the cases, default only catches values outside 0–9, because
            // Java matches every case label first.
            default:
                isInProgress = false;
                break;
            case STATE_RESTORE_DIALOG_1:
                AppLogger.logDebug(TAG, "resume() STATE_RESTORE_DIALOG_1");
                showRestoreDialog12(activity, firebaseAnalytics, zipImportController, measListViewModel);
                break;
            case STATE_RESTORE_DIALOG_2:
                AppLogger.logDebug(TAG, "resume() STATE_RESTORE_DIALOG_2");
                showRestoreDialog22(activity, firebaseAnalytics, zipImportController, measListViewModel);
                break;
            case STATE_RESTORE_FROM_CLOUD_SIGN_IN:
                // The result code is checked before the pending flag. OK starts the import,
                // CANCELED returns to dialog 2, and any other code shows dialog 2 if one is
                // pending, or else a login error dialog.
                if (resultCode == RESULT_OK) {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_CLOUD_SIGN_IN - RESULT_OK");
                    // The preference is written only once; the in-memory flag becomes true only on
                    // the call that first writes it.
                    if (!Prefs.getBoolean(PREMIUM_IN_LAST_SESSION, false)) {
                        Prefs.putBoolean(PREMIUM_IN_LAST_SESSION, true);
                        premiumInLastSession = true;
                    }

                    //start restore from cloud, portrait only while it runs
                    AppLogger.logInfo(TAG, "startRestoreFromCloud()");
                    AppLogger.log(Log.DEBUG, ScreenTracker.TAG, "onlyPortrait() true", null, null);
                    // The lock is released by reset through ScreenTracker.unblockOrientation.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // State is set before the loading dialog is shown and the requests are sent,
                    // so a resume during the import only re-shows the loading dialog and does not
                    // start a second import.
                    state = STATE_RESTORE_FROM_CLOUD_IN_PROGRESS;
                    showLoading2(activity);
                    RepositoryImpl repository = RepositoryImpl.instance;
                    // The settings callback gets only a weak reference, so a pending cloud import
                    // does not keep a finished activity alive.
                    WeakReference activityRef = new WeakReference<>(activity);
                    DownloadBackupCallback cloudImportCallback = new DownloadBackupCallback(this, activity, firebaseAnalytics, zipImportController, measListViewModel);
                    AppLogger.logDebug(RepositoryImpl.TAG, "importFromCloud");
                    ((FirestoreWebService) repository.syncManager).setResetOrRestoreInProgress(true);
                    ((FirestoreWebService) repository.syncManager).syncKey(new ImportFromCloudCallback(repository, cloudImportCallback));
                    ((FirestoreWebService) repository.syncManager).getAppSettings(false, new ApplySettingsCallback(repository, activityRef));
                } else if (resultCode == RESULT_CANCELED) {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_CLOUD_SIGN_IN - RESULT_CANCELED");
                    showRestoreDialog22(activity, firebaseAnalytics, zipImportController, measListViewModel);
                } else if (restoreDialogPending) {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_CLOUD_SIGN_IN - showRestoreDialog2");
                    restoreDialogPending = false;
                    showRestoreDialog22(activity, firebaseAnalytics, zipImportController, measListViewModel);
                } else {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_CLOUD_SIGN_IN - ERROR");
                    activity.showErrorDialog(R.string.error_login, 0, new PostRestoreCallback(this, activity, firebaseAnalytics, zipImportController, measListViewModel));
                }
                break;
            case STATE_RESTORE_FROM_CLOUD_IN_PROGRESS:
                // The dialog is re-shown only when it is not visible, so resumes do not stack
                // loading dialogs.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_CLOUD_IN_PROGRESS");
                } else {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_CLOUD_IN_PROGRESS - showLoading");
                    showLoading2(activity);
                }
                break;
            // The device import runs through ZipImportController, so resume only logs and reports
            // that the flow is still in progress.
            case STATE_RESTORE_FROM_DEVICE:
                AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_DEVICE");
                break;
            case STATE_NEW_REGISTRATION:
                AppLogger.logDebug(TAG, "resume() STATE_NEW_REGISTRATION");
                startNewRegistration2(activity);
                break;
            case STATE_RESTORE_FROM_GDRIVE:
                // Unlike the cloud sign-in case, the pending flag here is checked before the
                // result code, so a pending dialog wins even when the result is OK.
                if (restoreDialogPending) {
                    restoreDialogPending = false;
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_GDRIVE - showRestoreDialog2");
                    showRestoreDialog22(activity, firebaseAnalytics, zipImportController, measListViewModel);
                } else if (resultCode == RESULT_OK) {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_GDRIVE - RESULT_OK");
                } else if (resultCode == RESULT_CANCELED) {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_GDRIVE - RESULT_CANCELED");
                    showRestoreDialog22(activity, firebaseAnalytics, zipImportController, measListViewModel);
                } else {
                    AppLogger.logDebug(TAG, "resume() STATE_RESTORE_FROM_GDRIVE - ERROR");
                    // Dialogs are cleared before the error dialog, whose RestoreProceedCallback
                    // continues the flow.
                    dismissAllDialogs2(activity);
                    activity.showErrorDialog(R.string.error_login, 0, new RestoreProceedCallback(this, activity, firebaseAnalytics, zipImportController, measListViewModel));
                }
                break;
            case STATE_SIGN_IN_AND_COMPLETE_RESTORE:
                AppLogger.logDebug(TAG, "resume() STATE_SIGN_IN_AND_COMPLETE_RESTORE");
                // The activity completes sign-in, and RestoreFromCloudCallback carries the flow on
                // from there.
                activity.onSignedIn(new RestoreFromCloudCallback(this, activity));
                break;
            case STATE_ACCOUNT_RESTORE_IN_PROGRESS:
                AppLogger.logDebug(TAG, "resume() STATE_ACCOUNT_RESTORE_IN_PROGRESS - do nothing");
                break;
        }

        AppLogger.logInfo(TAG, "resume() restoreInProgress: " + isInProgress + " [ end ]");
        return isInProgress;
    }

    /**
     * Creates a new info dialog on every call and stores it in loadingDialog for the resume check.
     */
    public final void showLoading2(BaseBillingActivity activity) {
        AppLogger.logDebug(TAG, "showLoading()");

        String msg = activity.getString(R.string.restoring_backup);
        StringHelper.logJoinTwo("showLoading() msg: ", msg, TAG);
        loadingDialog = activity.createInfoDialog(0, 0, false);
        // The message is stored on the dialog and also copied into messageView when that view
        // exists; a null string leaves the view's text unchanged.
        loadingDialog.message = msg;
        TextView textView = loadingDialog.messageView;
        if (textView != null) {
            if (msg != null) {
                textView.setText(msg);
            }
        }
        loadingDialog.show();
    }

    /**
     * Clears other dialogs, then records step 1 so that a resume in STATE_RESTORE_DIALOG_1
     * rebuilds this same dialog.
     */
    public void showRestoreDialog12(final BaseBillingActivity activity, final FirebaseAnalytics firebaseAnalytics,
                           final ZipImportController zipImportController, final MeasurementListViewModel measListViewModel) {
        dismissAllDialogs2(activity);
        AppLogger.logInfo(TAG, "showRestoreDialog1()");
        state = STATE_RESTORE_DIALOG_1;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.valvino.survey.R.style.MyDialog);
        builder.setView(R.layout.restore_view_1);
        builder.setCancelable(true);
        // Cancelling dialog 1 goes to CancelFinishListener with just the activity, while dialog
        // 2's cancel gets the full restore context.
        builder.setOnCancelListener(new CancelFinishListener(activity));

        restoreDialog1 = builder.create();
        // AlertDialog builds its content view when shown, so the findViewById lookups below must
        // come after this call or they find nothing.
        DialogUtils.showSupportDialog(activity, restoreDialog1);

        CallToActionView newUserCTA = restoreDialog1.findViewById(R.id.restore_view_new_user_cta);
        newUserCTA.setOnClickListener(new NewUserClickListener(this, firebaseAnalytics, activity));

        ((CallToActionView) restoreDialog1.findViewById(R.id.restore_view_restore_data_cta)).setOnClickListener(new RestoreDataClickListener(this, firebaseAnalytics, activity, zipImportController, measListViewModel));

        TextView helpTV = restoreDialog1.findViewById(R.id.restore_view_1_help_tv);
        String notSureStr = activity.getString(R.string.not_sure_how_to_start);
        String linkStr = activity.getString(R.string.watch_this_video);
        String str = StringHelper.concatThreeStrPlain(notSureStr, " ", linkStr);
        // The text is "not sure" + space + link, and only the link substring becomes clickable.
        FormatStrings.setClickableSpan(helpTV, str, linkStr, new HelpVideoClickListener(firebaseAnalytics, activity));
    }


    /**
     * Show the restore view.
     */
    public final void showRestoreDialog22(final BaseBillingActivity activity, final FirebaseAnalytics firebaseAnalytics,
                                     final ZipImportController zipImportController, final MeasurementListViewModel measListViewModel)
    {
        // Uses the same order as dialog 1: dismiss, record step 2, build, show, then look up
        // views.
        AppLogger.logInfo(TAG, "showRestoreDialog2()");
        dismissAllDialogs2(activity);
        state = STATE_RESTORE_DIALOG_2;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.valvino.survey.R.style.MyDialog);
        builder.setView(R.layout.restore_view_2);
        builder.setCancelable(true);
        builder.setOnCancelListener(new RestoreCancelListener(this, activity, firebaseAnalytics, zipImportController, measListViewModel));

        restoreDialog2 = builder.create();
        DialogUtils.showSupportDialog(activity, restoreDialog2);

        ((CallToActionView) restoreDialog2.findViewById(R.id.restore_from_cloud_cta)).setOnClickListener(new RestoreFromCloudClickListener(this, activity));

        //restore from Google Drive is hidden
        CallToActionView googleDriveCTA = restoreDialog2.findViewById(R.id.restore_from_gdrive_cta);
        // The Drive option stays in the layout but is hidden, so only the cloud and device options
        // are offered.
        googleDriveCTA.setVisibility(View.GONE);

        CallToActionView restoreFromDeviceCta = restoreDialog2.findViewById(R.id.restore_view_from_device_cta);
        // The device option's label is the folder and SD-card strings joined with a slash, for
        // example "Folder/SD card".
        String upperLevel = activity.getString(R.string.folder) + "/" + activity.getString(R.string.sd_card);
        restoreFromDeviceCta.textView.setText(upperLevel);
        restoreFromDeviceCta.setOnClickListener(new RestoreFromDeviceClickListener(this, activity, firebaseAnalytics, zipImportController, measListViewModel));

        TextView faqHelpTV = restoreDialog2.findViewById(R.id.restore_view_2_faq_help_tv);
        String needHelp = activity.getString(R.string.need_help);
        String link = activity.getString(R.string.see_faq_and_videos);
        String str = StringHelper.concatThreeStrPlain(needHelp, " ", link);
        FormatStrings.setClickableSpan(faqHelpTV, str, link, new HelpFaqClickListener(firebaseAnalytics, activity));
        TextView writeUsHelpTV = restoreDialog2.findViewById(R.id.restore_view_2_email_help_tv);
        // The contact address is formatted into write_to_us_at and then passed as the span target,
        // so the link only works if the resource places it in the text.
        str = activity.getString(R.string.cannot_find_your_answer) + " "
                + activity.getString(R.string.write_to_us_at, CONTACT_EMAIL);
        FormatStrings.setClickableSpan(writeUsHelpTV, str, CONTACT_EMAIL, new HelpEmailClickListener(firebaseAnalytics, activity));

        TextView backTextView = restoreDialog2.findViewById(R.id.restore_view_cancel_tv);
        backTextView.setOnClickListener(
                new GoBackRestoreClickListener(this, activity, firebaseAnalytics, zipImportController, measListViewModel));
    }

    /**
     * reset runs first so state is back at 0 and the orientation lock is released before the
     * new-profile screen opens.
     */
    public final synchronized void startNewRegistration2(BaseBillingActivity activity) {
        reset(activity);
        AppLogger.logInfo(TAG, "startNewRegistration()");
        Intent intent = UserInfoActivity.newProfileIntent(activity);
        activity.startActivity(intent);
    }

    /**
     * restore from a backup on the device
     */
    public final boolean startRestore(BaseBillingActivity activity, FirebaseAnalytics firebaseAnalytics,
                                 ZipImportController zipImportController, final MeasurementListViewModel measListViewModel) {
        // Always returns true. The outcome arrives later through RestoreResultCallback, and this
        // method does not change state itself.
        dismissAllDialogs2(activity);
        RestoreResultCallback callBack = new RestoreResultCallback(this, activity, firebaseAnalytics, zipImportController, measListViewModel);
        zipImportController.importFromDevice2(activity.getContentResolver(), measListViewModel, callBack);
        return true;
    }
}

/*
 * Handles the outcome of sending survey feedback from the aborted-subscription screen. It hides
 * the loading dialog first, then picks a dialog by result.isSuccess(). Success builds a thank-you
 * dialog stored in secondaryDialog, whose close action runs AbortedBackCallback. Failure builds an
 * error dialog stored in tertiaryDialog, with no close callback. Both dialogs are cancelable and
 * are kept on the activity after being shown.
 */
package app.premium.subscribe.aborted;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.premium.aborted.AbortedSubscriptionActivity;
import com.valvino.survey.OnCompletionListener;
import com.valvino.survey.Result;

import app.core.DialogUtils;
import app.log.AppLogger;

public final class AbortedFeedbackCallback implements OnCompletionListener {
    @NonNull

    public final AbortedSubscriptionActivity activity;

    @Override
    public final void onComplete(Object value) {
        AbortedSubscriptionActivity activity = this.activity;
        // The value must be a Result, or the cast throws ClassCastException.
        Result result = (Result) value;
        // The loading dialog is hidden on both paths, before either result dialog appears.
        activity.showLoadingDialog(false);
        if (result.isSuccess()) {
            AppLogger.logDebug(AbortedSubscriptionActivity.TAG, "showSuccessDialog()");
            (activity.secondaryDialog = activity.createConfirmDialog(2, 0,
                    R.string.thanks_for_your_feedback,
                    R.string.we_will_get_back_to_you_soon,
                    R.string.close, new AbortedBackCallback(activity))).setCancelable(true);

            // The dialog is shown only after it is assigned and set cancelable, so the stored
            // field matches the visible dialog.
            DialogUtils.showDialog(activity, activity.secondaryDialog);
        } else {
            AppLogger.logDebug(AbortedSubscriptionActivity.TAG, "showSweetDialog()");
            (activity.tertiaryDialog = activity.createConfirmDialog(1, 0,
                    R.string.ops_something_went_wrong,
                    R.string.make_sure_you_have_a_valid_internet_connection_and_try_again_later,
                    R.string.close, null)).setCancelable(true);

            // With a null callback, closing the error dialog leaves the user on the
            // aborted-subscription screen.
            DialogUtils.showDialog(activity, activity.tertiaryDialog);
        }
    }

    public AbortedFeedbackCallback(@NonNull AbortedSubscriptionActivity activity) {
        this.activity = activity;
    }
}

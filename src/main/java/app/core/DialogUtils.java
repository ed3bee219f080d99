/*
 * Shows and dismisses dialogs, skipping null dialogs, dialogs already in the wanted state and
 * activities that are finishing. Parallel methods handle platform Dialog and appcompat
 * AlertDialog. Errors during dismissal are logged and swallowed, so one failing dialog does not
 * stop the rest.
 */
package app.core;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;

import app.log.AppLogger;

public class DialogUtils {

	public static final String TAG = "q";

	public static void showDialog(Activity activity, Dialog dialog) {

		// Showing is skipped while the activity is finishing, and a dialog already on screen is
		// not shown twice.
		if (activity != null
                && ! activity.isFinishing()
				&& dialog != null
				&& ! dialog.isShowing()) {

			dialog.show();
		}

	}

    public static void showSupportDialog(Activity activity, AlertDialog dialog) {

        if (activity != null
                && ! activity.isFinishing()
                && dialog != null
                && ! dialog.isShowing()) {

            dialog.show();
        }

    }

	/**
	 * Takes any number of dialogs, including null entries. Each showing dialog is dismissed in
	 * turn, and an exception from one is logged so the loop goes on to the rest.
	 */
	public static void dismissDialogs(Dialog... dialogs) {

		for (Dialog dialog: dialogs) {

			if (dialog != null && dialog.isShowing()) {

				try {
					dialog.dismiss();

				} catch (Exception e) {
					AppLogger.logThrowable(TAG , e);
				}

			}

		}

	}

    public static void dismissSupportDialogs(AlertDialog... dialogs) {

        for (AlertDialog dialog: dialogs) {

            if (dialog != null && dialog.isShowing()) {

                try {
                    dialog.dismiss();

                } catch (Exception e) {
                    AppLogger.logThrowable(TAG , e);
                }

            }

        }

    }


}

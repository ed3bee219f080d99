package app.backup.restore;

import android.content.ContentResolver;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.R;

import app.core.Callback;
import app.core.DialogUtils;
import app.core.Result2;
import app.core.ScreenTracker;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import app.support.StartupLogger;
import app.ui.common.BaseThemedActivity;
import app.dialog.AppDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ZipImportController {

    /**
     * The activity is held weakly; only isActivityAlive, and through it showLoading, check whether
     * it is still there before using it.
     */
    public final WeakReference<BaseThemedActivity> activityRef;

    public final String logTag;

    public final ActivityResultLauncher<Intent> zipPickerLauncher;

    /**
     * Set by showLoading; dismissing it does not clear this reference.
     */
    public AppDialog loadingDialog;

    /**
     * The last dialog this controller showed; it is replaced after dismissDialogs has closed the
     * previous one.
     */
    public AppDialog currentDialog;

    /**
     * Reset to false by showZipPicker2 and resetState.
     */
    public boolean pickerPending;

    public final FirebaseAnalytics analytics;

    /**
     * Stored by showZipPicker2 before the picker is launched.
     */
    public Callback<Result2<DocumentFile>> zipCallback;

    /**
     * The part total read from the first valid zip name; it is 0 before that and again after a
     * reset.
     */
    public int expectedZipCount;

    // key: zip file name without duplicate-name suffix and ".zip", value: zip file
    public HashMap<String, DocumentFile> pendingZips;

    /**
     * The log tag is the class name, a '.' and the given tag, for example
     * "ZipImportController.settings" for the tag "settings". The picker launcher is registered
     * here with a PickerResultHandler bound to this controller. AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED, so the controller has to be
     * built while its activity is being created, and activityRef must still hold the activity
     * then.
     */
    public ZipImportController(final String tag, WeakReference<BaseThemedActivity> activityRef, FirebaseAnalytics analytics) {
        super();
        this.logTag = ZipImportController.class.getSimpleName() + '.' + tag;
        this.activityRef = activityRef;
        this.analytics = analytics;

        // -- launcher to open File Picker (We try several methods for max compatibility.) -------------------------------------------
        this.zipPickerLauncher = activityRef.get().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PickerResultHandler(this));
    }

    /**
     * Dismisses the controller's loading dialog, if one was ever created.
     */
    public static void dismissLoading3(final ZipImportController controller) {
        if (controller.loadingDialog != null) {
            AppLogger.logDebug(controller.logTag, "dismissLoading()");
            DialogUtils.dismissDialogs(controller.loadingDialog);
        }
    }

    public static String resolveString(final ZipImportController controller, final int resId) {
        return controller.activityRef.get().getString(resId);
    }

    /**
     * Updates the title of the loading dialog, or shows a new loading dialog if none is shown.
     */
    public static void setLoadingMessage(final ZipImportController controller, final String title) {
        // A null title is stored on the dialog but leaves the text view unchanged.
        final AppDialog loadingDialog = controller.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.title = title;
            final TextView titleView = loadingDialog.titleView;
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        } else {
            controller.showLoading(title);
        }
    }

    /**
     * Shows the first import dialog, whose buttons report to DeviceZipImportCallback; a cancel
     * goes to DismissFalseListener wrapping the same callback. Earlier dialogs are dismissed
     * before the new one is stored as currentDialog, so a later dismissDialogs closes this one.
     */
    public void importFromDevice2(final ContentResolver resolver, final MeasurementListViewModel listModel,
                                  final Callback<Boolean> completionCallback) {
        AppLogger.logDebug(this.logTag, "importFromDevice()");
        setScreenName();

        final DeviceZipImportCallback zipCallback = new DeviceZipImportCallback(this, resolver, listModel, completionCallback);
        final AppDialog dialog = this.getActivity().createDialogWithCallback(
                4, R.drawable.zip, R.string.import_zip, 0,
                R.string.select_verb, R.string.cancel, zipCallback);
        dialog.setOnCancelListener(new DismissFalseListener(zipCallback));
        this.dismissDialogs();
        this.currentDialog = dialog;
        DialogUtils.showDialog(this.getActivity(), dialog);
    }

    /**
     * Warns that the import replaces the data on this device, then starts the import from the
     * device.
     */
    public void importFromDeviceWithWarning(final ContentResolver resolver, final MeasurementListViewModel listModel,
                                            final Callback<Boolean> completionCallback) {
        AppLogger.logDebug(this.logTag, "importFromDeviceWithWarning()");
        setScreenName();

        // Same shape as importFromDevice2, but with the replace-data warning: the buttons report
        // to ImportWarningCallback and a cancel goes to CancelFalseListener.
        final ImportWarningCallback warningCallback = new ImportWarningCallback(this, resolver, listModel, completionCallback);
        final AppDialog dialog = this.getActivity().createDialogWithCallback(
                4, R.drawable.warning_sign_grey_600, R.string.are_you_sure, R.string.import_backup_replaces_data,
                R.string.import_verb, R.string.cancel, warningCallback);
        dialog.setOnCancelListener(new CancelFalseListener(warningCallback));
        this.dismissDialogs();
        this.currentDialog = dialog;
        DialogUtils.showDialog(this.getActivity(), dialog);
    }

    public final void importSelectedZip2(final ContentResolver resolver, final MeasurementListViewModel listModel,
                                         final DocumentFile zip, final Callback<Boolean> completionCallback) {
        // Counted before this zip is handled, so both log lines show the count without it.
        final int importedCount = (this.pendingZips == null) ? 0 : this.pendingZips.size();
        AppLogger.logInfo(this.logTag, "importSelectedZip() " + importedCount
                + '/' + this.expectedZipCount);
        String nameErrorMsg;
        int partsCount = 0;
        String partKey = null;
        boolean zipNameValid = false;

        // A null zip, or one with an empty display name, goes straight to the cannot-read error.
        if (zip != null && !TextUtils.isEmpty(zip.getName())) {

            // check name
            try {
                AppLogger.logDebug(this.logTag, "importSelectedZip() checking zip name\nuri: " + zip.getUri() + "\nname: " + zip.getName());
                String fileName = zip.getName();
                // Worked example: "bdbackup_<time>_p2of3 (1).zip" is cut at the last "(" and
                // trimmed to "bdbackup_<time>_p2of3", which becomes partKey. The text after the
                // last "_p" is "2of3", which splits into part 2 of 3. A parse error is caught
                // below and leaves zipNameValid false.
                if (fileName.startsWith("wdbackup_") || fileName.startsWith("bdbackup_")) {

                    // strip duplicate-name suffixes like "(1)"
                    if (fileName.contains("(") && fileName.contains(")")) {
                        fileName = fileName.substring(0, fileName.lastIndexOf("(")).trim();
                        AppLogger.log(Log.DEBUG, this.logTag,
                                "importSelectedZip() removed parenthesis: " + fileName, null, null);
                    }
                    int partNumb = 0;
                    fileName = fileName.replace(".zip", "");
                    partKey = fileName;
                    fileName = fileName.substring(fileName.lastIndexOf("_p") + 2);
                    String[] tokens = fileName.split("of");
                    if (tokens != null && tokens.length == 2) {
                        partNumb = Integer.parseInt(tokens[0]);
                        partsCount = Integer.parseInt(tokens[1]);
                        // Both the part number and the total must be at least 1.
                        zipNameValid = (partNumb >= 1 && partsCount >= 1);
                        if (zipNameValid) {
                            AppLogger.logDebug(this.logTag, "importSelectedZip() name valid!");
                        }
                    }
                }
            } catch (final Exception e) {
                // The exception is only reported; the name stays invalid and the wrong-file error
                // follows.
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(this.logTag);
                }
            }
            // # check name

            if (zipNameValid) {
                // Becomes false when the zip is refused because its key is already held or its
                // total differs from expectedZipCount; the next-part dialog then shows the
                // duplicate warning.
                boolean addedAsPart = true;

                // add to map:
                if (this.pendingZips == null) {
                    // first zip
                    this.expectedZipCount = partsCount;
                    this.pendingZips = new HashMap<String, DocumentFile>();
                    this.pendingZips.put(partKey, zip);
                } else if (partsCount != this.expectedZipCount || this.pendingZips.containsKey(partKey)) {
                    // could be a duplicate!!
                    addedAsPart = false;
                    AppLogger.log(Log.DEBUG, this.logTag, "importSelectedZip() already imported " + zip.getName(), null, null);
                } else {
                    // another part
                    this.pendingZips.put(partKey, zip);
                }

                // check if all parts are selected:
                if (this.expectedZipCount == this.pendingZips.size()) {

                    // all parts selected! -> proceed with extraction and import

                    AppLogger.logDebug(this.logTag, "importSelectedZip() all parts selected!");

                    // Example: with a total of 3, the third distinct key brings the map size to 3
                    // and leads here; a one-part backup arrives here on its first pick.
                    // HashMap.values() has no defined order, so the list is not sorted by part
                    // number.
                    final ArrayList<DocumentFile> selectedZips = new ArrayList<>();
                    selectedZips.addAll(this.pendingZips.values());

                    // reset
                    this.expectedZipCount = 0;
                    // The state is cleared before extraction starts, so any pick after this begins
                    // a new set, whatever the extraction outcome.
                    this.pendingZips = null;

                    this.extractAndImportBackup(resolver, listModel, selectedZips, completionCallback);
                } else {

                    // ask for the other parts:

                    AppLogger.log(Log.DEBUG, this.logTag, "importSelectedZip() aks for other parts (current "
                            + importedCount + '/' + this.expectedZipCount + ')',
                            null, null);
                    // Reached while parts are still missing or after a refused zip; the map keeps
                    // the parts already chosen.
                    final NextPartsCallback nextPartsCallback = new NextPartsCallback(this, resolver, listModel, completionCallback);
                    this.showSelectNextZipDialog(nextPartsCallback, !addedAsPart);
                }
            } else {
                // invalid zip name => ask again
                nameErrorMsg = this.getString3(R.string.error_wrong_backup_file) + " " +
                        this.getString3(R.string.restore_info)
                        + "\n\n" + this.getActivity().getString(R.string.restore_info2, this.getString3(R.string.title_profile_settings),
                        this.getString3(R.string.import_excel));
                // The message joins the wrong-file text, the restore info and a second hint filled
                // with two screen titles; completionCallback goes on to the error dialog.
                this.showError2(this.getString3(R.string.error), nameErrorMsg, completionCallback);
            }
        } else {
            this.showErrorRes(R.string.error, R.string.cannot_read_selected_file, completionCallback);
        }
    }

    /**
     * Extracts the selected zips into the cache folder and imports the backup.
     */
    private void extractAndImportBackup(final ContentResolver resolver, final MeasurementListViewModel listModel,
                                        final ArrayList<DocumentFile> selectedZips, final Callback<Boolean> completionCallback) {
        // Extraction runs as a ZipExtractTask into the app's cache directory under the name
        // "extracted.tmp", with the loading dialog shown meanwhile. ExtractTaskCallback, built
        // with listModel and completionCallback, receives the outcome.
        AppLogger.logDebug(this.logTag, "extractAndImportBackup() zips: " + selectedZips.size());
        this.showLoading(this.getString3(R.string.restoring_backup));
        final File cacheDir = this.getActivity().getCacheDir();
        final DocumentFile extractFolder = DocumentFile.fromFile(cacheDir);
        final ExtractTaskCallback extractionCallback = new ExtractTaskCallback(this, listModel, completionCallback);
        com.valvino.survey.AsyncTaskUtils.execute(new ZipExtractTask(resolver, extractFolder, "extracted.tmp", selectedZips, extractionCallback));
    }

    /**
     * Asks the user to select the next part.
     */
    private void showSelectNextZipDialog(final NextPartsCallback nextPartsCallback, boolean isAlreadyImported) {
        AppLogger.logDebug(this.logTag, "showSelectNextZipDialog() alreadyImported: " + isAlreadyImported);

        // In the duplicate case the icon and message resource change; the loaded-x-of-y text is
        // then set as the message. pendingZips is non-null here, because importSelectedZip2 has
        // just created or checked it.
        final AppDialog dialog = this.getActivity().createConfirmDialog(
                4,
                (isAlreadyImported ? R.drawable.warning_sign_grey_600 : R.drawable.zip),
                (isAlreadyImported ? R.string.error_import_zip_duplicate : R.string.select_next_zip_msg),
                R.string.select_verb,
                R.string.cancel, nextPartsCallback);

        String txt3 = this.getActivity().getString(R.string.loaded_x_of_x, this.pendingZips.size(), this.expectedZipCount);
        dialog.setMessage(txt3);
        this.dismissDialogs();
        this.currentDialog = dialog;
        DialogUtils.showDialog(this.getActivity(), dialog);
    }

    public final boolean isActivityAlive() {
        // A cleared weak reference and a finishing activity both count as not alive.
        return this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing();
    }

    /**
     * Whatever the picker returns comes back through the launcher registered in the constructor,
     * not as a return value.
     */
    public final void showZipPicker2(final Callback<Result2<DocumentFile>> callback) {
        AppLogger.logDebug(this.logTag, "showZipPicker()");
        this.zipCallback = callback;
        this.pickerPending = false;

        // When ScreenTracker.isAndroidNougat() is true, up to three ACTION_GET_CONTENT intents are
        // tried, each less specific than the last: one with a zip MIME filter, one with only the
        // default category, and a bare one. A failed launch moves on to the next intent, and if
        // the third fails a support error is shown. Otherwise a single ACTION_OPEN_DOCUMENT intent
        // typed as zip is tried.
        if (ScreenTracker.isAndroidNougat()) {
            try {

                AppLogger.logDebug(this.logTag, "showZipPicker() trying method 2");

                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/zip"});
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                zipPickerLauncher.launch(intent, null);

            } catch (final Exception e) {

                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(this.logTag);
                }

                // try different method if get_content doesn't work
                try {

                    AppLogger.logDebug(this.logTag, "showZipPicker() trying method 3");

                    final Intent fakeIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fakeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    zipPickerLauncher.launch(fakeIntent, null);
                } catch (final Exception e1) {

                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(this.logTag);
                    }

                    try {

                        AppLogger.logDebug(this.logTag, "showZipPicker() trying method 4");

                        final Intent fakeIntentMin = new Intent(Intent.ACTION_GET_CONTENT);
                        zipPickerLauncher.launch(fakeIntentMin, null);
                    } catch (final Exception e2) {
                        showErrorRes(R.string.ops_something_went_wrong, R.string.contact_support_for_help, null);
                    }
                }
            }
        } else {
            AppLogger.logDebug(this.logTag, "showZipPicker() trying method 1");
            try {
                final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("application/zip");
                zipPickerLauncher.launch(intent, null);
            } catch (final Exception ex) {

                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(ex);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(this.logTag);
                }

                this.showErrorRes(R.string.ops_something_went_wrong, R.string.contact_support_for_help, null);
            }
        }
    }

    /**
     * Does nothing once the activity is gone or finishing, so loadingDialog then keeps its
     * previous value.
     */
    public final void showLoading(final String title) {
        if (this.isActivityAlive()) {
            this.loadingDialog = this.getActivity().createInfoDialog(0, 0, false);
            this.loadingDialog.title = title;
            final TextView titleView = this.loadingDialog.titleView;
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
            this.loadingDialog.show();
        }
    }

    public final void showErrorRes(final int titleId, final int msgId, final Callback<Boolean> completionCallback) {
        // Resource ids of 0 or less mean no text and become null, which showError2 then leaves
        // out.
        final String title = (titleId > 0) ? this.activityRef.get().getString(titleId) : null;
        final String msg = (msgId > 0) ? this.activityRef.get().getString(msgId) : null;
        this.showError2(title, msg, completionCallback);
    }

    public final void showError2(final String title, final String msg, final Callback<Boolean> completionCallback) {
        AppLogger.logDebug(this.logTag, "showError() " + title + ", " + msg);
        // The close button goes to ImportSuccessCallback and a cancel goes to
        // ImportCancelListener, and both are given completionCallback.
        final ImportSuccessCallback cb = new ImportSuccessCallback(this, completionCallback);
        final AppDialog dialog = this.getActivity().createDialogWithCallback(1,
                0, 0, 0, R.string.close, 0, cb);
        dialog.setOnCancelListener(new ImportCancelListener(this, completionCallback));
        // An empty title or message leaves the dialog's own default in place.
        if (!TextUtils.isEmpty(title)) {
            dialog.title = title;
            final TextView titleView = dialog.titleView;
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            dialog.setMessage(msg);
        }

        this.dismissDialogs();
        this.currentDialog = dialog;
        DialogUtils.showDialog(ZipImportController.this.getActivity(), dialog);
    }

    /**
     * Calls ScreenTracker.blockOrientation2 with this controller's tag; clearScreenName makes the
     * matching unblockOrientation call.
     */
    public final void setScreenName() {
        ScreenTracker.blockOrientation2(this.logTag, this.activityRef.get());
    }

    public final void clearScreenName() {
        ScreenTracker.unblockOrientation(this.logTag, this.activityRef.get());
    }

    public final BaseThemedActivity getActivity() {
        return this.activityRef.get();
    }

    public final String getString3(final int resId) {
        return this.activityRef.get().getString(resId);
    }

    /**
     * Called before every new dialog is shown and from onDestroy; it closes both the loading
     * dialog and the current dialog.
     */
    public final void dismissDialogs() {
        DialogUtils.dismissDialogs(this.loadingDialog, this.currentDialog);
    }

    /**
     * Forgets the parts of an earlier import and the picker mode, before a new export or import.
     */
    public final void resetState() {
        this.pickerPending = false;
        this.pendingZips = null;
        this.expectedZipCount = 0;
    }

    public final void onDestroy() {
        // Closes any dialog still showing when the owning screen is destroyed.
        dismissDialogs();
    }
}

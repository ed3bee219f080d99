/*
 * Handles the answer to the export-success dialog. On yes it builds a send intent carrying a
 * subject, a body and each exported file's URI, then opens a chooser. The body's store link and
 * screen name depend on whether the app name matches one resource. Either answer ends by
 * dismissing the controller's dialogs and clearing the screen name.
 */
package app.backup.restore;

import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.R;

import app.analytics.FirebaseEvents;
import app.core.Callback;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Resumes after the user answers the export-success dialog. When confirmed, builds an
 * ACTION_SEND / ACTION_SEND_MULTIPLE intent with each backup file attached as a URI and
 * opens the system chooser.
 */
public final class SendBackupEmailCallback implements Callback {
    private final ZipImportController owner;
    /**
     * Each element is cast to DocumentFile when it is attached.
     */
    private final List files; // Exported backup files to attach

    public SendBackupEmailCallback(ZipImportController owner, List files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void onComplete(Object src) {
        boolean result = (boolean) src;
        if (result) {
            AppLogger.logDebug(this.owner.logTag, "sendBackupFilesViaEmail() " + this.files.size());

            FirebaseEvents.logEvent2(this.owner.logTag, this.owner.analytics, "send_backup_via_email_" + this.files.size());

            // Example: one file gives ACTION_SEND, while two or more, or none, give
            // ACTION_SEND_MULTIPLE. The stream extra below follows the same split.
            Intent intent = new Intent((this.files.size() == 1) ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
            intent.setType("plain/text");

            intent.putExtra(Intent.EXTRA_SUBJECT, this.owner.getString3(com.valvino.survey.R.string.app_name) + " - " + this.owner.getString3(R.string.backup));

            // Pick the store link and the settings screen name for the running app
            String appName = this.owner.getString3(com.valvino.survey.R.string.app_name);
            String appUrl;
            String path = "";
            if (appName.equals(this.owner.getString3(R.string.wd_app_name))) {
                appUrl = "https://play.google.com/store/apps/details?id=com.example.appone";
                path = this.owner.getString3(R.string.title_profile_settings);
            } else {
                appUrl = "https://play.google.com/store/apps/details?id=com.example.apptwo";
                path = this.owner.getString3(R.string.title_tools);
            }
            // The instructions string is formatted with the app name, store link and screen name
            // as its three arguments, and the signature is then appended.
            String emailContent = this.owner.getActivity().getString(R.string.email_backup_instructions, appName, appUrl, path);
            emailContent += this.owner.getString3(R.string.email_signature);

            intent.putExtra(Intent.EXTRA_TEXT, emailContent);

            // Collect the uri of each backup file
            List<Uri> uriList = new ArrayList<>();
            for (Object doc : this.files) {
                Uri uri = ((DocumentFile) doc).getUri();
                AppLogger.logDebug(this.owner.logTag, "sendBackupFilesViaEmail() " + uri.toString());
                uriList.add(uri);
            }
            if (uriList.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
            } else {
                // The multi-send intent takes its URIs as an ArrayList. The cast holds because
                // uriList was created as one.
                intent.putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) uriList);
            }

            // Grants the receiving app read access to the attached URIs. setFlags replaces any
            // flags already on the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.owner.getActivity().startActivity(Intent.createChooser(intent, this.owner.getString3(R.string.send_via_email)));
        }

        // Runs after a yes or a no, so the dialog state is reset either way.
        this.owner.dismissDialogs();
        this.owner.clearScreenName();
    }

}

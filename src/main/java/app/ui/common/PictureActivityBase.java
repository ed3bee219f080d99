/*
 * Base activity that holds the Uri of a created picture file and its progress dialog, and deletes
 * that file when the activity is destroyed.
 */
package app.ui.common;

import android.net.Uri;

import app.dialog.AppDialog;

import static app.core.FileUtils2.deleteFileByPath;
import static app.log.AppLogger.logErrorWithException;

public abstract class PictureActivityBase
        extends BaseThemedActivity {

    public Uri pictureUri;
    public AppDialog progressDialog;

    @Override
    public void onDestroy() {
        // A failed delete is only logged, so super.onDestroy still runs.
        if (pictureUri != null) {
            try {
                deleteFileByPath(getTag(), pictureUri.getPath());
            } catch (Exception e) {
                logErrorWithException(getTag(), "Filed to delete picComparison file", e);
            }
        }

        super.onDestroy();
    }


}

/*
 * Copies every photo referenced by the stored measurements from a chosen document folder into the
 * app's images folder, then rewrites measurements whose photo path is not a content URI.
 * doInBackground gathers the photo paths from each measurement's album. It looks each file up in
 * destFolder by its last path segment, replaces any local file with the same name and copies the
 * document over. A lookup, copy or exception that fails counts the photo as missing. Progress goes
 * through publishProgress, and the final TaskParams goes through onPostExecute, both on to the
 * ParamsListener; reads and saves share the one MeasurementDao passed in.
 */
package app.backup.restore;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import app.core.FileUtils;
import app.core.FileUtils2;
import app.core.Result2;
import app.log.AppLogger;
import app.async.ParamsListener;
import app.async.TaskParams;
import app.datasource.dao.MeasurementDao;
import app.support.StartupLogger;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoMigrationTask extends AsyncTask<Void, Integer, TaskParams> {

    public static final String TAG = PhotoMigrationTask.class.getSimpleName();

    public final ContentResolver resolver;
    public MeasurementDao measurementRepo;
    /**
     * Folder searched for each photo by file name only; the directory part of the stored path
     * plays no part in the lookup.
     */
    public DocumentFile destFolder;
    public ParamsListener callback;

    public PhotoMigrationTask(ContentResolver resolver, MeasurementDao measurementRepo, DocumentFile destFolder,
                              ParamsListener callback) {
        this.resolver = resolver;
        this.measurementRepo = measurementRepo;
        this.destFolder = destFolder;
        this.callback = callback;
    }

    @Override
    public TaskParams doInBackground(Void... voids) {
        AppLogger.logInfo(TAG, "doInBackground() [ start ]");

        List<Measurement> list = measurementRepo.getAll();
        AppLogger.logDebug(TAG, "doInBackground() found " + (list != null ? list.size() : "null") + " journals");

        ArrayList<String> photoPathList = new ArrayList<>();
        // Paths from every album go into one flat list, so progress counts photos rather than
        // measurements.
        for (Measurement measurement : list)
            photoPathList.addAll(measurement.getPhotoAlbum().getPhotoUris(false));

        int photoCount = photoPathList.size();
        AppLogger.logInfo(TAG, "files to copy: " + photoCount);

        int missingFileCount = 0;
        String missingFilenames = "";
        Result2 copyStatus = new Result2<>(false, null);
        copyStatus.success = true;
        String contentUriFile = null;
        ArrayList<String> imgToMigrate = new ArrayList<>();

        if (photoCount > 0) {
            for (int i = 0; i < photoCount; i++) {
                // Progress is 1-based: the first of 5 photos publishes (1, 5), and the last
                // publishes (5, 5).
                publishProgress(i + 1, photoCount);

                String photoPath = photoPathList.get(i);

                AppLogger.logDebug(TAG, "doInBackground() processing photo " + (i + 1) + " of " + photoCount + ": "
                        + photoPath);

                // lastIndexOf returns the slash position, and adding 1 moves past it: "/a/b/p.jpg"
                // gives dstDirPath "/a/b/" and name "p.jpg". With no slash, -1 + 1 = 0, so the
                // directory is empty and the name is the whole path; dstDir is only logged.
                int lastSlashIndex = photoPath.lastIndexOf('/') + 1;
                String dstDirPath = photoPath.substring(0, lastSlashIndex);
                File dstDir = new File(dstDirPath);

                String name = photoPath.substring(lastSlashIndex);

                AppLogger.logDebug(TAG, "doInBackground() name: " + name + ", dstDir: " + dstDir);

                // Migrate uri schema from file:// to content://
                if (!photoPath.startsWith("content://")) {
                    // contentUriFile holds the original path. The save loop
                    // below matches against these entries.
                    contentUriFile = photoPath;
                    imgToMigrate.add(contentUriFile);
                    AppLogger.logAtLevel(Log.DEBUG, TAG, imgToMigrate.size() + " - " + "to migrate to content schema: "
                            + contentUriFile);
                }

                try {
                    // Two photos with the same file name in different directories both resolve to
                    // the same document here.
                    DocumentFile photoFile = destFolder.findFile(name);

                    if (photoFile != null && photoFile.exists()) {
                        // REMOVE FILE IF EXISTS
                        File dstFile = new File(FileUtils.imagesFolder, name);
                        if (dstFile.exists()) {
                            AppLogger.logDebug(TAG, "doInBackground() deleting file");
                            if (dstFile.delete())
                                AppLogger.logDebug(TAG, "doInBackground() file deleted");
                        }

                        // The copy runs only when the new local file exists; otherwise the photo
                        // is neither copied nor counted as missing.
                        dstFile = FileUtils.createFile(name);
                        if (dstFile.exists()) {
                            Result2 result = FileUtils2.copyDocumentFileToFile2(resolver, photoFile, dstFile);

                            if (result.success)
                                AppLogger.logDebug(TAG, name + " copied to " + result.data);
                            else {
                                // Crash reporting happens only when it is enabled, but the failure
                                // is still counted below either way.
                                if (AppLogger.crashlyticsEnabled) {
                                    AppLogger.crashlytics.recordException(new RuntimeException(result.msg));
                                    StartupLogger.logStartupInfo();
                                    AppLogger.sendReports(TAG);
                                }
                                // A copy failure is recorded in copyStatus and counted as a
                                // missing photo in the returned TaskParams.
                                copyStatus.update2(TAG, result);
                                missingFilenames = concatNames(missingFilenames, name);
                                missingFileCount++;
                            }
                        }
                    } else {
                        missingFilenames = concatNames(missingFilenames, name);
                        missingFileCount++;
                    }
                } catch (Exception e) {
                    AppLogger.logThrowable(TAG, e);
                    // An exception adds the name to the list and increases missingFileCount.
                    missingFilenames = concatNames(missingFilenames, name);
                    missingFileCount++;
                }
            }

            // SAVE CONVERTED SCHEMA URI
            if(imgToMigrate.size() > 0) {
                // Each migrated path is compared with every measurement's getPhotoUri(), so the
                // work is migrated paths times measurements. A match gets a fresh front Photo
                // whose URI is a fixed content prefix plus the file name, for example
                // "/x/y/123.jpg" becomes prefix + "123.jpg".
                for (String contentUri : imgToMigrate) {
                    for (Measurement measurement : list) {
                        if(contentUri.equals(measurement.getPhotoUri())) {
                            String convertedUri = "content://com.valvino.bodydiary.fileprovider/images/"
                                    + contentUri.substring(contentUri.lastIndexOf('/') + 1);
                            AppLogger.logDebug(TAG, "convertedUri: " + convertedUri);

                            // Aggingo la foto alla measurement
                            PhotoAlbum photoAlbum = measurement.getPhotoAlbum();
                            Photo photo = new Photo();
                            photo.setUri(convertedUri);
                            photoAlbum.setFront(photo);
                            measurement.setPhotoAlbum(photoAlbum);

                            // Each match is saved at once, so a measurement matched by several
                            // entries is saved once per match.
                            measurementRepo.save(measurement);
                        }
                    }
                }
            }
        }

        AppLogger.logInfo(TAG, "doInBackground() [ end ]");
        // The message is null and the success flag true only when nothing was missing. Otherwise
        // the count and the joined names describe the failures.
        return new TaskParams(missingFileCount == 0 ? null : "Error: missing photos.", missingFileCount, missingFilenames, missingFileCount == 0, true);
    }

    /**
     * Joins names with a comma and a newline, skipping the separator for the first: "" + "a.jpg"
     * gives "a.jpg", then adding "b.jpg" gives "a.jpg,\nb.jpg".
     */
    public final String concatNames(String names, String name) {
        return names.isEmpty() ? name : names + ",\n" + name;
    }

    @Override
    public void onPostExecute(TaskParams result) {
        super.onPostExecute(result);
        callback.onResult(result);
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // progress[0] is the current 1-based photo and progress[1] the total, as published in
        // doInBackground.
        callback.onProgress(progress[0], progress[1]);
    }
}

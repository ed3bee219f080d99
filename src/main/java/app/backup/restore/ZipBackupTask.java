/*
 * Builds a split backup on a background thread. It gathers the photo URIs of every measurement
 * plus the "app-db" file from the root folder and streams them one at a time into zip parts
 * created in that folder. It starts a new part whenever the bytes written to the current one reach
 * maxZipSize. At the end it renames every part so the name carries its number and the total.
 * Progress reaches the callback through onProgressUpdate and the final Result2 through
 * onPostExecute, both on the main thread.
 */
package app.backup.restore;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.FileSizeFormatter;
import app.core.Result2;
import app.async.ResultListener;
import app.datasource.dao.MeasurementDao;
import app.log.AppLogger;
import app.support.StartupLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Task that zips the photos of all measurements and the "app-db" file into one or more backup zip parts.
 */
public class ZipBackupTask extends AsyncTask<Void, Integer, Result2<ArrayList<DocumentFile>>> {

    /**
     * Size in bytes after which a new zip part is started.
     */
    private static final long maxZipSize = 9000000;  // bytes
    public static final String logTag = ZipBackupTask.class.getSimpleName();

    public final Context context;
    public final ContentResolver resolver;

    // DAOs
    public MeasurementDao measurementSource;

    // callbacks
    public ResultListener callback;

    public DocumentFile rootFolder;

    /**
     * rootFolder is used twice: "app-db" is looked up in it and the zip parts are created in it.
     */
    public ZipBackupTask(final Context context, final ContentResolver resolver, final MeasurementDao measurementSource,
                         final DocumentFile rootFolder, final ResultListener callback) {
        super();
        this.context = context;
        this.resolver = resolver;
        this.measurementSource = measurementSource;
        this.rootFolder = rootFolder;
        this.callback = callback;
    }

    /**
     * Opens a write stream on the document through the content resolver and wraps it, buffered, in
     * a ZipOutputStream. The caller must finish and close the stream, as doInBackground does when
     * a part is full or the last file is written.
     */
    public final ZipOutputStream createNewZipFile2(final DocumentFile file) throws FileNotFoundException {
        AppLogger.logDebug(logTag, "createNewZipFile() " + file.getName());
        OutputStream os = this.resolver.openOutputStream(file.getUri());
        final ZipOutputStream newZipOS = new ZipOutputStream(new BufferedOutputStream(os));
        return newZipOS;
    }

    @Override
    public Result2<ArrayList<DocumentFile>> doInBackground(Void... params) {
        AppLogger.logInfo(logTag, "doInBackground() [ start ]");
        long startMs = System.currentTimeMillis();
        // This can be null if "app-db" is absent. Opening it later then throws inside the try, and
        // the delete at the end is skipped.
        DocumentFile appDBFile = this.rootFolder.findFile("app-db");
        Result2<ArrayList<DocumentFile>> result;

        // collect the photos of all measurements:
        List<Measurement> sensorSessions = this.measurementSource.getAll();
        Context context = this.context;

        // build files array
        ArrayList<DocumentFile> allFiles = new ArrayList<>();
        // Only measurements whose album reports at least one photo contribute, and their photos
        // are added in the order getPhotoUris returns them.
        for (final Measurement s : sensorSessions) {
            if (s.getPhotoAlbum().hasAtLeastOnePhoto(false)) {
                // add photos
                for (final String uriString : s.getPhotoAlbum().getPhotoUris(false)) {
                    android.net.Uri uri = android.net.Uri.parse(uriString);
                    allFiles.add(DocumentFile.fromSingleUri(context, uri));
                }
            }
        }

        // the database file goes last; photos of one measurement may end up in different zip parts
        allFiles.add(appDBFile);

        try {

            // prepare backup indexes:
            final int totFiles = allFiles.size();
            final ArrayList<DocumentFile> results = new ArrayList<>(1);
            int index = 0;
            int totZips = 0;
            DocumentFile zipFile;
            // bytesInZip counts uncompressed source bytes in the current part, so the split
            // follows input size, not compressed size; totBytes adds up all parts for the final
            // log.
            long bytesInZip = 0;
            double totBytes = 0;
            ZipOutputStream zipOS = null;

            // timestamp used in the zip names
            String timestamp = new SimpleDateFormat("yyyy-MMM-dd'T'HH-mm-ss", Locale.UK).format(new Date());

            // Example with the 9,000,000 limit and files of 5 MB, 5 MB and 2 MB: the first file
            // opens part 1; after the second file the part holds 10 MB, reaches the limit and is
            // closed; the third file opens part 2 and, being last, closes it. A file is never
            // split, so a part can exceed the limit by up to one file.
            for (DocumentFile file : allFiles) {
                AppLogger.logDebug(logTag, "doInBackground() publishProgress " + (index + 1) + '/' + totFiles);
                // The values are the 1-based position and the total, which onProgressUpdate reads
                // as values[0] and values[1].
                publishProgress(index + 1, totFiles);

                // start a new zip part when the size limit is reached
                if (bytesInZip >= ZipBackupTask.maxZipSize || index == 0) {
                    // The index == 0 check guarantees an open stream on the first pass. All parts
                    // share one timestamp and differ only in their "_p" number.
                    totZips++;
                    zipFile = this.rootFolder.createFile("application/zip",
                            "bdbackup_" + timestamp + "_p" + totZips);
                    results.add(zipFile);
                    zipOS = this.createNewZipFile2(zipFile);
                    bytesInZip = 0;
                }

                DocumentFile sourceFile = allFiles.get(index);
                AppLogger.logDebug(logTag, "doInBackground() add to zip: " + sourceFile.getUri());

                try (InputStream zipAsInputStream = this.resolver.openInputStream(sourceFile.getUri()); BufferedInputStream zipInputStreamReader = new BufferedInputStream(zipAsInputStream, 1024 * 6)) {

                    // Entries are named by the source's display name only, without any folder
                    // path.
                    zipOS.putNextEntry(new ZipEntry(sourceFile.getName()));
                    byte[] zipInputStreamBuffer = new byte[1024 * 6];
                    int count;
                    while ((count = zipInputStreamReader.read(zipInputStreamBuffer, 0, zipInputStreamBuffer.length)) != -1) {
                        zipOS.write(zipInputStreamBuffer, 0, count);
                        bytesInZip += count;
                        totBytes += count;
                    }
                }

                // close the zip when the size limit is reached or on the last file
                if (bytesInZip >= ZipBackupTask.maxZipSize || index == totFiles - 1) {
                    // finish writes the central directory that makes the part a readable zip.
                    // Closing here, before the next part is opened at the top of the loop, keeps
                    // one stream open at a time.
                    zipOS.flush();
                    zipOS.finish();
                    zipOS.close();
                }

                index++;
            }

            // append total zips to zip names:
            if (results.size() >= 1) {
                for (final DocumentFile zip : results) {
                    // For a backup of three parts, "bdbackup_<time>_p2.zip" becomes
                    // "bdbackup_<time>_p2of3.zip", which is the pattern ZipImportController parses
                    // back into part number and total.
                    String currentName = zip.getName().substring(0, zip.getName().indexOf(".zip")) +
                            "of" + totZips + ".zip";
                    zip.renameTo(currentName);
                    AppLogger.logDebug(logTag, "doInBackground() appended total to: " + currentName);
                }
            }

            AppLogger.logInfo(logTag, "doInBackground() DONE, totZips: " + results.size() + ", totBytes: " + FileSizeFormatter.formatSize(totBytes, true));

            result = new Result2<>(true, null, results);

        } catch (final Exception ex) {

            if (AppLogger.crashlyticsEnabled) {

                AppLogger.crashlytics.recordException(ex);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(logTag);
            }
            // A failure returns only the exception message; parts already created stay in
            // rootFolder.
            result = new Result2<>(false, ex.getMessage());
        }

        // "app-db" is deleted after both success and failure.
        if (appDBFile != null) {
            appDBFile.delete();
        }
        AppLogger.logInfo(logTag, "doInBackground() [ end ] elapsedTime: " +
                (System.currentTimeMillis() - startMs) + " ms");
        return result;
    }

    @Override
    public void onPostExecute(Result2<ArrayList<DocumentFile>> result) {
        super.onPostExecute(result);
        this.callback.onResult(result);
    }

    // -- progress
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        this.callback.onProgress(values[0], values[1]);
    }
    // -- # progress
}

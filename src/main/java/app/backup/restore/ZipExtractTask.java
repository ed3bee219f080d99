/*
 * Extracts a list of zip archives, read through a ContentResolver, into a new subfolder of a
 * document-tree folder, recreating entry directories as nested DocumentFiles. doInBackground
 * creates the subfolder, then walks each archive entry by entry and streams file bytes out through
 * the resolver, counting them for logging. Progress is published once per archive. Any exception
 * unwinds to the outer catch, which reports it, deletes the subfolder and returns a failed Result2
 * carrying the exception message. On success the subfolder is returned as data, and both results
 * and progress are forwarded to the ResultListener.
 */
package app.backup.restore;

import android.content.ContentResolver;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import app.core.FileSizeFormatter;
import app.core.Result2;
import app.log.AppLogger;
import app.async.ResultListener;
import app.support.StartupLogger;

import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractTask extends AsyncTask<Void, Integer, Result2<DocumentFile>> {
    public static final String TAG = ZipExtractTask.class.getSimpleName();
    public static final String ERROR_FILE_NOT_FOUND = "ERROR_FILE_NOT_FOUND";

    public final ContentResolver resolver;
    public final List<DocumentFile> zipFiles;
    public final DocumentFile outputFolder;
    public final String folderName;
    public final ResultListener callback;

    public ZipExtractTask(ContentResolver resolver, DocumentFile outputFolder, String folderName, List<DocumentFile> zipFiles,
                          ResultListener callback) {
        this.resolver = resolver;
        this.outputFolder = outputFolder;
        this.folderName = folderName;
        this.zipFiles = zipFiles;
        this.callback = callback;
    }

    @Override
    public Result2<DocumentFile> doInBackground(Void... voids) {
        AppLogger.logInfo(TAG, "doInBackground() [ start ]");
        long startTime = System.currentTimeMillis();
        DocumentFile folderNameFolder = null;

        try {
            int fileCount = zipFiles.size();
            AppLogger.logDebug(TAG, "doInBackground() processing " + fileCount + " zip files");
            // An empty list fails before any folder is created, so there is nothing to clean up.
            if (fileCount <= 0)
                return new Result2<DocumentFile>(false, "ERROR_FILE_NOT_FOUND");

            // A null result is turned into an exception so the outer catch builds the failure
            // result; folderNameFolder is still null then, so nothing is deleted.
            folderNameFolder = outputFolder.createDirectory(folderName);
            if (folderNameFolder == null)
                throw new IllegalStateException("Could not create folder " + folderName);

            // zipBytes is declared outside the archive loop, so each per-archive log shows the
            // running total up to that archive.
            double totZipBytes = 0d;
            double zipBytes = 0d;
            int progress = 0;

            for (DocumentFile zipFile : zipFiles) {
                // The pre-increment happens inside this log expression, so publishProgress below
                // sees the updated value: the first archive publishes (1, fileCount).
                AppLogger.logDebug(TAG, "doInBackground() publishProgress " + ++progress + "/" + fileCount);
                publishProgress(progress, fileCount);

                AppLogger.logDebug(TAG, "doInBackground() processing zip file: " + zipFile.getName());

                // One stream is opened per archive and closed in the finally below, whether
                // extraction succeeds or throws.
                ZipInputStream zis = new ZipInputStream(resolver.openInputStream(zipFile.getUri()));
                try {
                    ZipEntry entry = null;

                    while ((entry = zis.getNextEntry()) != null) {

                        AppLogger.logDebug(TAG, "doInBackground() processing zip entry: " + entry.getName());

                        // Directory entries create their folder chain even when no file later
                        // lands in it.
                        if (entry.isDirectory())
                            resolveDir(folderNameFolder, entry.getName());
                        else {
                            // The MIME type passed here is an empty string; path segments of the
                            // entry name become subfolders and the last segment is the file name.
                            String name = entry.getName();
                            int slash = name.lastIndexOf('/');
                            // For "photos/2/a.jpg", slash is 8, so the parent is resolveDir(root,
                            // "photos/2") and the file is "a.jpg". For "a.jpg", slash is -1, so
                            // the parent is the root and substring(0) keeps the whole name.
                            DocumentFile parent = slash >= 0 ? resolveDir(folderNameFolder, name.substring(0, slash)) : folderNameFolder;
                            DocumentFile file = parent.createFile("", name.substring(slash + 1));

                            OutputStream out = null;
                            try {
                                out = resolver.openOutputStream(file.getUri());
                                // 6 * 1024 = 6144 bytes per read. zis.read returns -1 at the end
                                // of the current entry, not of the whole archive.
                                int bufferSize = 6 * 1024;

                                int len = 0;
                                byte[] buffer = new byte[bufferSize];
                                while ((len = zis.read(buffer, 0, bufferSize)) != -1) {
                                    out.write(buffer, 0, len);

                                    zipBytes += len;
                                    totZipBytes += len;
                                }
                                // we must always close the zip entry!
                                zis.closeEntry();
                            } catch (Exception e) {
                                // A failure on one entry is logged and ends the extraction with
                                // a failure result.
                                AppLogger.logErrorWithException(TAG, e.getMessage(), e);
                                throw e;
                            } finally {
                                // The output stream is closed whether the copy finished or threw.
                                if (out != null)
                                    out.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logErrorWithException(TAG, e.getMessage(), e);
                    throw e;
                } finally {
                    // Closing the ZipInputStream also closes the resolver stream it wraps.
                    zis.close();

                    AppLogger.logInfo(TAG, "doInBackground() DONE, zipBytes: " + FileSizeFormatter.formatSize(zipBytes, true));
                }
            }

            AppLogger.logInfo(TAG, "doInBackground() DONE, totBytes: " + FileSizeFormatter.formatSize(totZipBytes, true));
            // The created subfolder is returned so the caller can read the extracted files from
            // it.
            return new Result2<DocumentFile>(true, null, folderNameFolder);
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }

            // The partly filled output folder is removed on failures that reach this outer
            // catch. Per-entry and per-archive errors are logged above and then rethrown here.
            if (folderNameFolder != null && folderNameFolder.exists()) {
                folderNameFolder.delete();
            }

            // The error text is the exception's message, which can be null.
            return new Result2<DocumentFile>(false, e.getMessage());
        } finally {
            // Elapsed time is logged on every exit, including the early return for an empty list.
            AppLogger.logInfo(TAG, "doInBackground() [ end ] elapsedTime: " + (System.currentTimeMillis() - startTime) + " ms");
        }
    }

    @Override
    public void onPostExecute(Result2<DocumentFile> result) {
        super.onPostExecute(result);
        callback.onResult(result);
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        callback.onProgress(progress[0], progress[1]);
    }

    /**
     * Walks the '/'-separated segments, finding each by name or creating it, and returns the last
     * folder reached. Empty segments from leading or doubled slashes are skipped, and split drops
     * trailing ones. "a//b/" visits "a" then "b", while "" or "/" returns root unchanged.
     */
    private static DocumentFile resolveDir(DocumentFile root, String path) {
        DocumentFile dir = root;
        for (String part : path.split("/")) {
            if (part.isEmpty())
                continue;
            DocumentFile next = dir.findFile(part);
            if (next == null)
                next = dir.createDirectory(part);
            dir = next;
        }
        return dir;
    }
}

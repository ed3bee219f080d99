/*
 * Gathers static file helpers: copying between URIs, streams and files, deleting single files or
 * folder trees, locating the app and cache directories, measuring sizes, and reading or writing
 * whole files as byte arrays. Most methods catch their own exceptions and report through
 * AppLogger, so callers learn of failure only from return values such as a Result, false, zero or
 * null. writeInFile, getFileSizeFromUri and the closing step of copyFileStreams do throw. The two
 * async readers do their work on an AsyncTask and hand the bytes to an OnCompletionListener.
 */
package com.valvino.survey;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

    public static final String IMG_NAME_PREFIX = "IMG_";
    private static final String TAG = "FileUtils";

    /**
     * Copies src into dst with a 1 KB buffer, opening content URIs through the ContentResolver and
     * treating any other URI, including one with a null scheme, as a local file path. IOExceptions
     * are logged, not thrown, and nothing is returned; if openInputStream returns null, dst is
     * never opened or created.
     */
    public static void copy(ContentResolver contentResolver, Uri src, File dst) {
        AppLogger.logDebug(TAG, "copy " + src.getPath() + " to " + dst.getPath());
        InputStream in = null;
        OutputStream out = null;

        try {
            if (src.getScheme() != null && src.getScheme().equals("content")) {
                in = contentResolver.openInputStream(src);
            } else {
                in = new FileInputStream(new File(src.getPath()));
            }
            if (in != null) {
                out = new FileOutputStream(dst);

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (IOException ioException) {
            AppLogger.logErrorWithException(TAG, "Failed to copy", ioException);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies the whole source into toFile with a single FileChannel.transferTo from position 0 for
     * the source's current size. Any exception during the transfer is logged and yields false; the
     * nested finally closes toChannel even when closing fromChannel throws, and an IOException
     * from either close propagates, hence the throws clause.
     */
    @SuppressWarnings("resource")
    public static boolean copyFileStreams(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = fromFile.getChannel();
            toChannel = toFile.getChannel();
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
            return true;
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
        } finally {
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
            } finally {
                if (toChannel != null) {
                    toChannel.close();
                }
            }
        }
        return false;
    }

    /**
     * @param srcFile       file to copy
     * @param dstParentDir  dir where to copy the file
     * @param dstFileName   name of the copied file
     * @param replaceOnDest whether an already existing destination file is replaced
     * @return result holding the path of the copied file
     */
    public static Result<String> copyFileTo(File srcFile, File dstParentDir, String dstFileName, boolean replaceOnDest) {
        // Works through a chain of checks, recording failures in errorMessage: the source exists,
        // the parent dir exists or can be made, the parent dir is writable, then one of three
        // branches chosen by replaceOnDest and whether the destination exists. The Result carries
        // the success flag, the message and the absolute path of the destination.
        File dstFile;
        boolean successfullyCreated = false;
        String errorMessage = null;
        String dstFileCreatedOrFoundPath = null;
        try {

            AppLogger.logDebug(TAG, "srcFile " + srcFile.getAbsolutePath());
            AppLogger.logDebug(TAG, "dstParentDir " + dstParentDir.getAbsolutePath());
            AppLogger.logDebug(TAG, "dstFileName " + dstFileName);

            if (!srcFile.exists()) {
                errorMessage = "src file not found " + srcFile.toString();
            } else {
                boolean okMkdir = true;
                if (!dstParentDir.exists()) {
                    // mkdir creates only dstParentDir itself, so its own parent must already exist
                    // or this step fails.
                    boolean mkdirResult = dstParentDir.mkdir();
                    if (!mkdirResult) {
                        okMkdir = false;
                        errorMessage = "cannot mkdir " + dstParentDir.getAbsolutePath();
                    }
                }
                if (okMkdir) {
                    boolean externalIsAvailableForWriting = dstParentDir.canWrite();
                    if (!externalIsAvailableForWriting) {
                        errorMessage = "cannot write to " + dstParentDir.getAbsolutePath() + " storage unmounted or permission missing";
                    } else {
                        dstFile = new File(dstParentDir, dstFileName);

                        // Replace branch: the old file is deleted and recreated empty before the
                        // channels copy into it.
                        if (replaceOnDest && dstFile.exists()) {
                            boolean deleted = dstFile.delete();
                            if (!deleted) {
                                errorMessage = "cannot delete old file " + dstFile.getAbsolutePath();
                            } else {

                                boolean created = dstFile.createNewFile();
                                if (!created) {
                                    errorMessage = "cannot create new file " + dstFile.getAbsolutePath();
                                }
                            }
                            AppLogger.logAtLevel(Log.DEBUG, TAG, "old file deleted " + dstFile.getAbsolutePath());
                            FileInputStream inputStream = new FileInputStream(srcFile);
                            FileOutputStream outputStream = new FileOutputStream(dstFile);
                            boolean okCopy = copyFileStreams(inputStream, outputStream);
                            if (!okCopy) {
                                errorMessage = "cannot copy file";
                            } else {
                                successfullyCreated = true;
                                dstFileCreatedOrFoundPath = dstFile.getAbsolutePath();
                                AppLogger.logInfo(TAG, "new file size " + dstFile.length() + " " + dstFile.getAbsolutePath());
                            }
                        } else if (!replaceOnDest && dstFile.exists()) {
                            errorMessage = "file already exist " + dstFile.getAbsolutePath();
                            successfullyCreated = false;
                            dstFileCreatedOrFoundPath = null;
                        } else {
                            FileInputStream inputStream = new FileInputStream(srcFile);
                            FileOutputStream outputStream = new FileOutputStream(dstFile);
                            boolean okCopy = copyFileStreams(inputStream, outputStream);
                            if (!okCopy) {
                                dstFileCreatedOrFoundPath = null;
                                successfullyCreated = false;
                                errorMessage = "cannot copy file";
                            } else {
                                successfullyCreated = true;
                                dstFileCreatedOrFoundPath = dstFile.getAbsolutePath();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception here, such as FileNotFoundException from opening a stream or an
            // IOException from closing a channel, is only logged; errorMessage keeps its prior
            // value, so the Result can report failure with a null message.
            AppLogger.logThrowable(TAG, e);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            AppLogger.logError(TAG, errorMessage);
        }
        return new Result<String>(successfullyCreated, errorMessage, dstFileCreatedOrFoundPath);
    }

    /**
     * Deletes the file at path if it exists, prefixing each log line with message so the logs show
     * which operation asked for it. Exceptions, such as the NullPointerException new File throws
     * for a null path, are logged rather than thrown.
     */
    public static void deleteFile(String message, String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                AppLogger.logDebug(TAG, message + ": file deleted: " + path);
            } else {
                AppLogger.logAtLevel(Log.DEBUG, TAG, message + ": file to delete not found: " + path);
            }
        } catch (Exception ex) {
            AppLogger.logErrorWithException(TAG, message + ": Error deleting file " + path, ex);
        }
    }

    /**
     * Removes dirToDelete and everything beneath it, depth first: File.delete refuses a non-empty
     * directory, so files and, through the recursive call, nested folders go before the folder
     * itself at the end. A path that is not a directory is left alone.
     */
    public static void deleteFilesAndFoldersFromFolder(File dirToDelete) {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "deleteFilesAndFoldersFromFolder() " + dirToDelete);
        if (dirToDelete.isDirectory()) {
            File[] files = dirToDelete.listFiles();
            // listFiles returns null on an I/O error, in which case only the final delete of the
            // folder is attempted.
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        //recursive
                        deleteFilesAndFoldersFromFolder(file);
                    } else {
                        file.delete();
                    }
                }
            }
            dirToDelete.delete();
        }
    }

    /**
     * Deletes only the direct entries of folder and keeps the folder itself; a subfolder goes only
     * if it is already empty, since File.delete does not recurse.
     */
    public static void deleteFilesFromFolder(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    AppLogger.logDebug(TAG, "Deleting file: " + file.getAbsolutePath());
                    file.delete();
                }
            }
        }
        AppLogger.logInfo(TAG, "All file deleted from " + folder.getAbsolutePath());
    }

    public static String getAppRootFolder(Context context) {
        File rootFolderFile = context.getFilesDir();
        return rootFolderFile.getAbsolutePath();
    }

    /**
     * This method returns the cache directory: the external cache directory is used when the external
     * storage is mounted and available, otherwise the internal cache directory; an empty file if neither is.
     */
    @NonNull
    public static File getCacheDir(Context context) {
        // state stays null when reading the storage state throws, and null is treated like a
        // mounted volume, so the external cache is still tried.
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception ex) {
            AppLogger.logErrorWithException(TAG, "Error in getCacheDir()", ex);
        }

        // startsWith matches both MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY, whose value begins
        // with mounted; a null getExternalCacheDir falls through to the internal cache.
        if (state == null || state.startsWith(Environment.MEDIA_MOUNTED)) {
            try {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    return externalCacheDir;
                }
            } catch (Exception ex) {
                AppLogger.logErrorWithException(TAG, "Error in getCacheDir()", ex);
            }
        }

        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                return cacheDir;
            }
        } catch (Exception ex) {
            AppLogger.logErrorWithException(TAG, "Error in getCacheDir()", ex);
        }

        return new File("");
    }


    /**
     * Returns the text after the last dot: photo.final.jpg gives jpg. With no dot, lastIndexOf
     * gives -1, so substring(0) returns the whole name, and README gives README.
     */
    public static String getFileExtension(File file) {
        String filename = file.getName();

        try {
            return filename.substring(filename.lastIndexOf('.') + 1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the length in bytes, or 0 when the path does not exist or handling it throws, as
     * with a null path; an empty file also gives 0.
     */
    public static long getFileSizeFromPath(String filePath) {
        long length = 0;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                length = file.length();
            }
        } catch (Exception e) {
            AppLogger.logErrorWithException(TAG, "Error in getFileSizeFromPath() path:" + filePath, e);
        }
        return length;
    }

    /**
     * File URIs use File.length, which gives 0 for a missing file; content URIs read the
     * provider's OpenableColumns.SIZE column from the first row and parse it as a long. A null
     * cursor, an empty cursor and any other scheme raise IllegalArgumentException, and a null
     * scheme makes the string switch throw NullPointerException, which is why
     * readFileAsyncFromContentUri catches both.
     */
    public static long getFileSizeFromUri(ContentResolver contentResolver, Uri uri) throws IllegalArgumentException {
        String scheme = uri.getScheme();

        switch (scheme) {
            case "file":
                return new File(uri.getPath()).length();
            case "content":
                Cursor cursor = null;
                try {
                    cursor = contentResolver
                            .query(uri, null, null, null, null);
                    if (cursor == null) {
                        throw new IllegalArgumentException("Failed to query file " + uri);
                    }

                    if (cursor.moveToFirst()) {
                        String fileSize = cursor.getString(cursor
                                .getColumnIndexOrThrow(OpenableColumns.SIZE));
                        return Long.valueOf(fileSize);
                    } else {
                        throw new IllegalArgumentException("Error in retrieving file size form the URI");
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            default:
                throw new IllegalArgumentException("Unsupported URI scheme");
        }
    }

    /**
     * Only an exact MEDIA_MOUNTED state counts, so a read-only mount returns false here even
     * though getCacheDir still accepts it.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Reads a whole file into an array sized from File.length cast to int, filled by
     * ByteUtils.inputStreamToBytes; a null or missing file returns null, and an IOException is
     * logged rather than thrown.
     */
    @Nullable
    public static byte[] readFile(File file) {
        byte[] bytes = null;
        if (file != null && file.exists()) {
            AppLogger.logDebug(TAG, "readFile() - Start reading: " + file.getPath());
            try {
                bytes = new byte[(int) file.length()];
                ByteUtils.inputStreamToBytes(new FileInputStream(file), bytes);
            } catch (IOException ex) {
                AppLogger.logErrorWithException(TAG, "error in readFile() " + file.getPath(), ex);
            }
        } else {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "readFile() - File doesn't exist: " + (file != null ? file.getPath() : null));
        }
        return bytes;
    }

    /**
     * Reads the local file at the URI's path on an AsyncTask handed to AsyncTaskUtils.execute,
     * then passes the bytes to listener.onComplete in onPostExecute. Only the path part of the URI
     * is used, so content URIs belong with readFileAsyncFromContentUri.
     */
    public static void readFileAsync(final Uri fileUri, final OnCompletionListener<byte[]> listener) {
        AsyncTaskUtils.execute(new AsyncTask<Void, Void, byte[]>() {
            @Override
            public byte[] doInBackground(Void... params) {
                byte[] result = null;
                AppLogger.logDebug(TAG, "Start reading file..." + fileUri.toString());
                try {
                    File file = new File(fileUri.getPath());
                    result = new byte[(int) file.length()];
                    ByteUtils.inputStreamToBytes(new FileInputStream(file), result);
                } catch (IOException ex) {
                    AppLogger.logErrorWithException(TAG, "error in readFileAsync()", ex);
                }
                return result;
            }

            @Override
            public void onPostExecute(byte[] result) {
                super.onPostExecute(result);
                AppLogger.logDebug(TAG, "... read " + result.length + " bytes");
                listener.onComplete(result);
            }
        });
    }

    /**
     * Content-URI counterpart: the buffer is sized from getFileSizeFromUri, so a reported size of
     * 5000 allocates 5000 bytes, then filled from contentResolver.openInputStream. Whatever result
     * holds after the background step reaches the listener.
     */
    public static void readFileAsyncFromContentUri(ContentResolver contentResolver, final Uri uri, final OnCompletionListener<byte[]> listener) {

        AsyncTaskUtils.execute(new AsyncTask<Void, Void, byte[]>() {
            @Override
            public byte[] doInBackground(Void... params) {
                byte[] result = null;

                try {
                    // A failed size lookup is logged and leaves result null.
                    long fileSizeFromUri = getFileSizeFromUri(contentResolver, uri);
                    result = new byte[(int) fileSizeFromUri];
                    InputStream inputStream = contentResolver.openInputStream(uri);
                    ByteUtils.inputStreamToBytes(inputStream, result);
                } catch (IOException | IllegalArgumentException | NullPointerException ex) {
                    AppLogger.logErrorWithException(TAG, "error in readFileAsync()", ex);
                }
                return result;
            }

            @Override
            public void onPostExecute(byte[] result) {
                super.onPostExecute(result);
                listener.onComplete(result);
            }
        });
    }

    public static void rename(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        oldFile.renameTo(newFile);
    }

    /**
     * Overwrites file with the string's bytes in the platform default charset, since getBytes()
     * takes no charset and append is false.
     */
    public static void writeInFile(File file, String value) throws IOException {
        writeInFile(file, value.getBytes(), false);
    }

    /**
     * Streams value into file through a 1 KB buffer, so 2,500 bytes go out as 1,024, 1,024 and
     * 452; append chooses between extending and replacing the file. An IOException is logged and
     * rethrown, and the input stream is closed in the outer finally either way.
     */
    public static void writeInFile(File file, byte[] value, boolean append) throws IOException {
        AppLogger.logDebug(TAG, "Start writing " + value.length + " bytes in " + file.getName());

        InputStream inputStream = new ByteArrayInputStream(value);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[1024];
                int readLen;
                while ((readLen = inputStream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, readLen);
                }
                fileOutputStream.flush();
            } finally {
                // Closing in the inner finally releases the file handle even when a write throws.
                fileOutputStream.close();
            }
            AppLogger.logDebug(TAG, file.getName() + " file size: " + file.length());
        } catch (IOException ex) {
            AppLogger.logErrorWithException(TAG, "Error in writing to file", ex);
            throw ex;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                AppLogger.logErrorWithException(TAG, "Error in closing input stream", ex);
            }
        }

        AppLogger.logDebug(TAG, "...end writing " + value.length + " bytes in " + file.getName());

    }
}

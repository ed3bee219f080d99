/*
 * Copies, reads, writes and deletes files on two kinds of storage: plain java.io.File paths, and
 * Storage Access Framework DocumentFile entries opened through a ContentResolver. The copy methods
 * share one shape: they check the source and destination, choose between overwriting and creating
 * fresh, move the bytes with copyStream through FileChannel.transferTo, and report through a
 * Result2 built from a success flag, a failure message and the destination path. Exceptions inside
 * the copy methods are logged and folded into a failed Result2, while writeBytesToFile and
 * pipeStream rethrow stream errors after logging them. openInputStream is the shared way to read a
 * DocumentFile.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import app.log.AppLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils2 {

    /**
     * Prefix for most log lines from this class; the copy methods append their own method label to
     * it.
     */
    public static final String TAG = "t";


    /**
     * Copies a DocumentFile into a File that must already exist, because no branch creates it;
     * FileOutputStream then truncates it before the copy. The returned Result2 has a true flag and
     * a path only when copyStream succeeds. An exception, such as openFileDescriptor failing, is
     * logged and leaves the message null, so the caller sees a false flag with no message.
     */
    public static Result2<String> copyDocumentFileToFile2(ContentResolver contentResolver, DocumentFile srcFile, File dstFile) {
        final String logPrefix = TAG + ".copyDocumentFileToFile()";
        String path = null;
        boolean result = false;
        String resultMsg = null;

        try {
            AppLogger.logDebug(logPrefix, "srcFile " + srcFile.getUri());
            AppLogger.logDebug(logPrefix, "dstFile " + dstFile.getPath());

            if (!srcFile.exists()) {
                resultMsg = "src file not found " + srcFile.toString();
            }

            else if (!dstFile.exists()) {
                resultMsg = "dst file not found " + srcFile.toString();
            }

            else {
                // Wrapping pfd in AutoCloseInputStream ties the descriptor's lifetime to the
                // stream, so pfd needs no separate close once the stream is closed.
                ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(srcFile.getUri(), "r");
                FileInputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
                FileOutputStream fos = new FileOutputStream(dstFile);
                boolean res = copyStream(fis, fos);

                if (res) {
                    path = dstFile.getPath();
                    result = true;

                    AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " path: " + path);

                } else {
                    resultMsg = "cannot copy file";
                }
            }
        } catch (Exception ex) {
            AppLogger.logThrowable(logPrefix, ex);
        }

        // Only failures that carry a message reach this log, because a caught exception already
        // went through logThrowable and left resultMsg null.
        if (!TextUtils.isEmpty(resultMsg)) {
            AppLogger.log(Log.DEBUG, logPrefix, "copyDocumentFileToFile() resultMsg: " + resultMsg, null, null);
        }

        return new Result2<>(result, resultMsg, path);

    }


    /**
     * Copies the whole source channel into the destination channel in one transferTo call,
     * starting at position 0 of the source. A failure during the transfer is logged and returns
     * false, but an IOException from closing either channel is thrown. For an empty source the
     * size is 0 and the result is true.
     */
    public static boolean copyStream(FileInputStream fis, FileOutputStream fos) throws IOException {
        boolean resultValue = false;
        FileChannel src = null;
        FileChannel dst = null;

        try {
            src = fis.getChannel();
            dst = fos.getChannel();
            // The destination is written from its current position, which is 0 for a
            // FileOutputStream opened without append.
            src.transferTo(0, src.size(), dst);
            resultValue = true;

        } catch (Exception ex) {
            AppLogger.logThrowable(TAG, ex);
            resultValue = false;

        } finally {
            // The nested try/finally makes sure dst is closed even when closing src throws.
            try {
                if (src != null) {
                    src.close();
                }
            } finally {
                if (dst != null) {
                    dst.close();
                }
            }
        }

        return resultValue;
    }


    /**
     * Copies a DocumentFile into dstParentDir under dstFileName, creating the directory if needed.
     * mkdir creates only the last path element, so a missing grandparent makes it fail with the
     * cannot mkdir message. With override false an existing target is reported as a failure; with
     * override true it is deleted and recreated before copying.
     */
    public static Result2<String> copyDocumentToDir(ContentResolver contentResolver, DocumentFile srcFile, File dstParentDir, String dstFileName, boolean override) {
        final String logPrefix = TAG + ".copyFileTo()";

        boolean result = false;
        String resultMsg = null;
        String path = null;

        try {
            AppLogger.logDebug(logPrefix, "srcFile " + srcFile.getUri());
            AppLogger.logDebug(logPrefix, "dstParentDir " + dstParentDir.getAbsolutePath());
            AppLogger.logDebug(logPrefix, "dstFileName " + dstFileName);

            if (!srcFile.exists()) {
                resultMsg = "src file not found " + srcFile.toString();
            }

            else if (!dstParentDir.exists() && !dstParentDir.mkdir()) {
                resultMsg = "cannot mkdir " + dstParentDir.getAbsolutePath();
            }

            else if (!dstParentDir.canWrite()) {
                resultMsg = "cannot write to " + dstParentDir.getAbsolutePath() + " storage unmounted or permission missing";
            }

            else  {
                File dstFile = new File(dstParentDir, dstFileName);

                // Case choice: override with the target present takes this branch, no override
                // with the target present fails below, and otherwise the target is absent and
                // FileOutputStream creates it.
                if (override && dstFile.exists()) {
                    if (!dstFile.delete()) {
                        resultMsg = "cannot delete old file " + dstFile.getAbsolutePath();
                    } else if (!dstFile.createNewFile()) {
                        resultMsg = "cannot create new file " + dstFile.getAbsolutePath();
                    }
                    AppLogger.log(Log.DEBUG, logPrefix, "old file deleted " + dstFile.getAbsolutePath(), null, null);

                    // openInputStream can throw FileNotFoundException, which falls to the outer
                    // catch and returns a failed Result2 without a message.
                    if (copyStream(openInputStream(contentResolver, srcFile), new FileOutputStream(dstFile))) {
                        result = true;
                        AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " " + dstFile.getAbsolutePath());

                        path = dstFile.getAbsolutePath();

                    } else {
                        resultMsg = "cannot copy file";
                    }

                } else if (!override && dstFile.exists()) {
                    resultMsg = "file already exist " + dstFile.getAbsolutePath();

                } else {
                    if (copyStream(openInputStream(contentResolver, srcFile), new FileOutputStream(dstFile))) {

                        AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " " + dstFile.getAbsolutePath());
                        path = dstFile.getAbsolutePath();
                        result = true;

                    } else {
                        resultMsg = "cannot copy file";
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logThrowable(logPrefix, ex);
        }

        if (!TextUtils.isEmpty(resultMsg)) {
            AppLogger.log(Log.DEBUG, logPrefix, "copyFileTo() resultMsg: " + resultMsg, null, null);
        }

        return new Result2<>(result, resultMsg, path);
    }


    /**
     * Copies a plain File into a Storage Access Framework directory. Unlike the File-based
     * versions, a missing dstParentDir is a failure rather than being created. On success the
     * returned path is the path component of the document URI, not a file system path.
     */
    public static Result2<String> copyFileToDocumentDir(ContentResolver contentResolver, File srcFile, DocumentFile dstParentDir, String dstFileName, boolean override) {
        final String logPrefix = TAG + ".copyFileTo()";

        boolean result = false;
        String resultMsg = null;
        String path = null;

        try {
            AppLogger.logDebug(logPrefix, "srcFile " + srcFile.getAbsolutePath());
            AppLogger.logDebug(logPrefix, "dstDir " + dstParentDir.getUri());
            AppLogger.logDebug(logPrefix, "dstFileName " + dstFileName + ", OVERRIDE: " + override);

            if (!srcFile.exists()) {
                resultMsg = "src file not found " + srcFile.toString();
            }

            else if (!dstParentDir.exists()) {
                resultMsg = "dstParentDir doesn't exist " + dstParentDir;
            }

            else if (!dstParentDir.canWrite()) {
                resultMsg = "cannot write to " + dstParentDir + " storage unmounted or permission missing";

            } else {
                // findFile looks the name up among the directory's children; null means no entry
                // with that display name exists, which routes to the create branch below.
                DocumentFile dstFile = dstParentDir.findFile(dstFileName);
                if (override && dstFile != null) {
                    if (!dstFile.delete()) {
                        resultMsg = "cannot delete old file " + dstFile;
                    } else {
                        AppLogger.log(Log.DEBUG, logPrefix, "old file deleted " + dstFile, null, null);
                        // createFile returns null when the provider cannot create the document,
                        // which ends in the failure message just below.
                        dstFile = dstParentDir.createFile("", dstFileName);
                        if (dstFile == null) {
                            resultMsg = "cannot create new file " + dstFileName;

                        } else if (copyStream(new FileInputStream(srcFile), new ParcelFileDescriptor.AutoCloseOutputStream(contentResolver.openFileDescriptor(dstFile.getUri(), "rw")))) {
                            path = dstFile.getUri().getPath();
                            AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " documentFile: " + path);
                            result = true;
                        } else {
                            resultMsg = "cannot copy file";
                        }
                    }

                } else if (!override && dstFile != null) {
                    resultMsg = "file already exist " + dstFile;

                } else {
                    dstFile = dstParentDir.createFile("", dstFileName);
                    if (dstFile == null) {
                        resultMsg = "cannot create new file " + dstFileName;

                    } else if (copyStream(new FileInputStream(srcFile), new ParcelFileDescriptor.AutoCloseOutputStream(contentResolver.openFileDescriptor(dstFile.getUri(), "rw")))) {
                        path = dstFile.getUri().getPath();
                        AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " documentFile: " + path);
                        result = true;
                    } else {
                        resultMsg = "cannot copy file";
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logThrowable(logPrefix, ex);
        }

        if (!TextUtils.isEmpty(resultMsg)) {
            AppLogger.log(Log.DEBUG, logPrefix, "copyFileTo() resultMsg: " + resultMsg, null, null);
        }

        return new Result2<>(result, resultMsg, path);
    }


    /**
     * A plain File to File copy with the same checks and overwrite rules as copyDocumentToDir;
     * only the source is opened with FileInputStream instead of through a content URI.
     */
    public static Result2<String> copyFileToDir(File srcFile, File dstParentDir, String dstFileName, boolean override) {
        final String logPrefix = TAG + ".copyFileTo()";

        boolean result = false;
        String path = null;
        String resultMsg = null;

        try {
            AppLogger.logDebug(logPrefix, "srcFile " + srcFile.getAbsolutePath());
            AppLogger.logDebug(logPrefix, "dstParentDir " + dstParentDir.getAbsolutePath());
            AppLogger.logDebug(logPrefix, "dstFileName " + dstFileName);

            if (!srcFile.exists()) {
                resultMsg = "src file not found " + srcFile.toString();
            }

            else if (!dstParentDir.exists() && !dstParentDir.mkdir()) {
                resultMsg = "cannot mkdir " + dstParentDir.getAbsolutePath();
            }

            else if (!dstParentDir.canWrite()) {
                resultMsg = "cannot write to " + dstParentDir.getAbsolutePath() + " storage unmounted or permission missing";
            }

            else  {
                File dstFile = new File(dstParentDir, dstFileName);

                // Example: with override true and an existing report.txt, the file is deleted,
                // recreated empty, and then filled with the source bytes.
                if (override && dstFile.exists()) {
                    if (!dstFile.delete()) {
                        resultMsg = "cannot delete old file " + dstFile.getAbsolutePath();
                    } else if (!dstFile.createNewFile()) {
                        resultMsg = "cannot create new file " + dstFile.getAbsolutePath();
                    }
                    AppLogger.log(Log.DEBUG, logPrefix, "old file deleted " + dstFile.getAbsolutePath(), null, null);

                    if (copyStream(new FileInputStream(srcFile), new FileOutputStream(dstFile))) {
                        result = true;
                        AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " " + dstFile.getAbsolutePath());
                        path = dstFile.getAbsolutePath();

                    } else {
                        resultMsg = "cannot copy file";
                    }

                } else if (!override && dstFile.exists()) {
                    resultMsg = "file already exist " + dstFile.getAbsolutePath();

                } else {
                    if (copyStream(new FileInputStream(srcFile), new FileOutputStream(dstFile))) {
                        AppLogger.logInfo(logPrefix, "new file size " + dstFile.length() + " " + dstFile.getAbsolutePath());
                        path = dstFile.getAbsolutePath();
                        result = true;

                    } else {
                        resultMsg = "cannot copy file";
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logThrowable(logPrefix, ex);
        }

        if (!TextUtils.isEmpty(resultMsg)) {
            AppLogger.log(Log.DEBUG, logPrefix, "copyFileTo() resultMsg: " + resultMsg, null, null);
        }

        return new Result2<>(result, resultMsg, path);

    }


    /**
     * Asks the content resolver to remove the document at fileUri with no selection. Any exception
     * is logged with the caller's tag in the message and not rethrown, so the caller cannot tell
     * success from failure.
     */
    public static void deleteFileByUri(String tag, Uri fileUri, ContentResolver contentResolver) {
        try {
            AppLogger.logDebug(TAG, "deleteFile() uri: " + fileUri);
            contentResolver.delete(fileUri, null, null);

        } catch (Exception ex) {
            AppLogger.logErrorWithException(TAG, tag + ": Error deleting file with uri " + fileUri, ex);
        }
    }


    /**
     * Deletes a single path if it exists, and logs a missing file at debug level instead of
     * treating it as an error. Exceptions, such as one from a null filePath, are logged and
     * swallowed.
     */
    public static void deleteFileByPath(String tag, String filePath) {
        try {
            File fc = new File(filePath);
            if (fc.exists()) {
                fc.delete();
                AppLogger.logDebug(TAG, tag + ": file deleted: " + filePath);
            } else {
                AppLogger.logAtLevel(Log.DEBUG, TAG, tag + ": file to delete not found: " + filePath);
            }

        } catch (Exception ex) {
            AppLogger.logErrorWithException(TAG, tag + ": Error deleting file " + filePath, ex);
        }
    }


    /**
     * Deletes every plain file under file and descends into subdirectories, but never calls delete
     * on a directory, so the tree of now-empty directories remains. Passing a plain file deletes
     * just that file.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or when the directory cannot be read, and
            // that directory is then skipped without a message.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            AppLogger.logInfo(TAG, "All file deleted from " + file.getAbsolutePath());
        } else {
            AppLogger.logDebug(TAG, "Deleting file: " + file.getAbsolutePath());
            file.delete();
        }
    }


    /**
     * Opens the document read-only through its descriptor, and AutoCloseInputStream closes the
     * descriptor when the stream is closed. Throws FileNotFoundException when the provider cannot
     * open the URI.
     */
    public static FileInputStream openInputStream(ContentResolver contentResolver, DocumentFile documentFile) throws FileNotFoundException {
        return new ParcelFileDescriptor.AutoCloseInputStream(contentResolver.openFileDescriptor(documentFile.getUri(), "r"));
    }


    /**
     * Returns null when documentFile is null or does not exist. The buffer is sized from length() cast to
     * int, so a length above Integer.MAX_VALUE wraps. A read failure is logged and returns null.
     * The stream is closed after reading.
     */
    public static byte[] readFileBytes(ContentResolver contentResolver, DocumentFile documentFile) {
        InputStream inputStream;
        byte[] bytes = null;
        if (documentFile != null && documentFile.exists()) {
            AppLogger.logDebug(TAG, "readFile() - Start reading: " + documentFile.getUri());
            try {
                // Example: a 10-byte document gives a 10-byte buffer; if the stream then yields
                // only 8 bytes, readFully throws EOFException, which is an IOException, so the
                // method returns null.
                bytes = new byte[(int) documentFile.length()];
                inputStream = openInputStream(contentResolver, documentFile);
                DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(inputStream));
                try {
                    dataInputStream.readFully(bytes);
                } catch (IOException ex) {
                    AppLogger.logError(FileSizeFormatter.TAG, "Error in inputStreamToBytes()");
                    bytes = null;
                } finally {
                    // Closing the DataInputStream closes the buffered and underlying streams in
                    // turn, and with them the file descriptor.
                    dataInputStream.close();
                }

            } catch (IOException ex) {
                AppLogger.logErrorWithException(TAG, "error in readFile() " + documentFile.getUri(), ex);
                bytes = null;
            }

        } else {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "readFile() - File doesn't exist: " + (documentFile != null ? documentFile.getUri() : null));
        }

        return bytes;
    }


    /**
     * An IOException from opening the stream, such as FileNotFoundException, or from pipeStream's
     * write is logged and thrown. A null bytes array throws NullPointerException at the first log
     * line.
     */
    public static void writeBytesToFile(File dstFile, byte[] bytes, boolean append) throws IOException {
        AppLogger.logDebug(TAG, "Start writing " + bytes.length + " bytes in " + dstFile.getName());
        InputStream is = new ByteArrayInputStream(bytes);

        try {
            // pipeStream closes both streams itself; append true adds the bytes after the existing
            // content, while false truncates the file first.
            pipeStream(new FileOutputStream(dstFile, append), is);
            AppLogger.logDebug(TAG, dstFile.getName() + " file size: " + dstFile.length());

        } catch (IOException ex) {
            AppLogger.logErrorWithException(TAG, "Error in writing to file", ex);
            throw ex;

        } finally {
            try {
                // ByteArrayInputStream.close has no effect, so this second close after pipeStream
                // changes nothing.
                is.close();

            } catch (IOException ex) {
                AppLogger.logErrorWithException(TAG, "Error in closing input stream", ex);
            }
        }

        AppLogger.logDebug(TAG,"...end writing " + bytes.length + " bytes in " + dstFile.getName());
    }


    /**
     * Copies in 1024-byte chunks and closes both streams. A write error is logged and thrown.
     */
    public static void pipeStream(OutputStream os, InputStream is) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int len;

            try {
                // read returns up to 1024 bytes per call; for a 2500-byte input the loop writes
                // 1024, 1024 and 452 bytes, then stops when read returns -1.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                // The flush comes before close so that buffered output streams push out their last
                // bytes; the inner finally closes os even when a read or write throws.
                os.flush();

            } finally {
                os.close();
            }
            os.close();


        } catch (IOException ex) {
            AppLogger.logErrorWithException(TAG, "Error in writing to file", ex);
            throw ex;

        } finally {
            try {
                // The input stream is closed whether or not the copy succeeded, and a failure
                // while closing it is only logged.
                is.close();

            } catch (IOException ex) {
                AppLogger.logErrorWithException(TAG, "Error in closing input stream", ex);
            }
        }
    }

}

/*
 * Creates folders and image files on local storage. Folder paths are held in public static fields
 * that other code assigns. createFile builds every file under imagesFolder, so that field must be
 * set before it is used. createImageFile names each file with a timestamp from FormatUtils
 * followed by ".jpeg".
 */
package app.core;

import java.io.File;
import java.io.IOException;

import app.log.AppLogger;

public class FileUtils {

	public static final String TAG = "s";

    /**
     * These paths stay null until assigned elsewhere; nothing in this class sets them.
     */
    public static String appFilesFolder;
    public static String mediaFolder;
    public static String imagesFolder;
    public static String videosFolder;
    public static String audioFolder;

    /**
     * Returns true when the folder already exists or is created now, and false when mkdir fails.
     * mkdir creates only the last path segment, so a missing parent directory makes it fail.
     */
    public static boolean createFolder(String path) {
        File file = new File(path);
        boolean result = true;
        if (file.exists()) {
            AppLogger.logDebug(TAG, "Folder already exist " + file.getAbsolutePath());
        } else {
            if (file.mkdir()) {
                AppLogger.logInfo(TAG, "Created folder " + file.getAbsolutePath());
            } else {
                AppLogger.recordMessage(TAG, "Cannot create folder " + file.getAbsolutePath());
                result = false;
            }
        }
        return result;
    }

    public static File createImageFile() throws IOException {
        String timestamp = FormatUtils.generateTimestampName();
        String imageFileName = timestamp + ".jpeg";
        // Create the image file
        return createFile(imageFileName);
    }

    /**
     * Creates the file under imagesFolder, which App.initApp sets. An existing file is returned
     * unchanged, and the createNewFile result is ignored.
     */
    public static File createFile(String fileName) throws IOException {
		// If imagesFolder is null, java.io.File treats this as File(fileName), resolving it
		// against the working directory.
		File file = new File(imagesFolder, fileName);
		if (!file.exists()) {
            AppLogger.logDebug(TAG, "Creating file: " + file.getAbsolutePath());
			file.createNewFile();
			AppLogger.logDebug(TAG, "...file created " + file.getAbsolutePath());
		}
		return file;
	}
}

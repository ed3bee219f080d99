package app.common.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The id written once to the app's INSTALLATION file; App reads it under a lock on this class.
 */
public class Installation {

    public static String installationId;

    public static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(installation, "r")) {
            // Reads the whole file in one piece; the int cast assumes a file under 2 GB.
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            // Decoded with the platform default charset.
            return new String(bytes);
        }
    }
}

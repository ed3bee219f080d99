package app.toolkit.core;

import android.os.Build;

public class SdkUtils {

    /**
     * Dangerous permissions are asked for at run time from Android 6.0 on.
     */
    public static boolean hasRuntimePermissions() {
        // Below API 23 every declared permission is granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}

package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.log.AppLogger;

import java.io.File;

/**
 * The app's version and the Android versions that need special handling.
 */
public class VersionUtils {

    public static final String TAG = "VersionUtils";

    /**
     * Null when the package manager can't find the app's own package. Callers turn that into "" or
     * 0 rather than passing null on.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logThrowable(TAG, e);
            return null;
        }
    }

    /**
     * @return the version name, or "" if the package can't be read
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The PackageInfo can be read while versionName is still null, so both cases fall back to
        // "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return the version code, or 0 if the package can't be read
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads only the int field. 0 also stands for "unreadable", so callers can't tell it from
        // a real code 0.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Name for a snapshot made from the given screen: its version name.
     */
    public static String forContext(Context context) {
        return getVersionName(context);
    }

    /**
     * Folder where shared images are written, under the app's files dir.
     */
    public static String getOutputPath(Context context) {
        // Only builds the path under getFilesDir(); the folder is not created here.
        return new File(context.getFilesDir(), "media/images").getPath();
    }

    /**
     * Android 5.0 and 5.1, whose material date and time pickers misbehave on some devices.
     */
    public static boolean isLegacyVersion() {
        // True only for API 21 and 22. API 23 and later return false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * The pickers are shown with the Holo dialog theme on legacy versions.
     */
    public static boolean needsPickerThemeWrapper() {
        return isLegacyVersion();
    }
}

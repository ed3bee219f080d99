/*
 * Locks an activity to the orientation it is currently showing and later releases it.
 * blockOrientation2 acts only when no orientation is requested, and reads the display rotation and
 * size to choose one of four fixed orientations. unblockOrientation resets the request to
 * unspecified, so the two are meant to be called in pairs. isAndroidNougat tests for API level 24
 * exactly.
 */
package app.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Surface;

import app.log.AppLogger;
import app.util.StringHelper;

public class ScreenTracker {

    public static final String TAG = "";

    public static void blockOrientation2(final String activityName, Activity activity) {

        int currentOrientation = activity.getRequestedOrientation();
        // Any orientation already requested, including one set by an earlier block, is left
        // unchanged, so repeated block calls do not stack.
        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            StringHelper.logStrInt("blockOrientation() skipped, current: ", currentOrientation, TAG);
            return;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        Point point = new Point();
        // getSize gives the usable area in pixels; below, only which side is longer matters.
        display.getSize(point);
        int height = point.y;
        int width = point.x;
        // Rotation is relative to the device's natural orientation, so the width and height test
        // tells naturally portrait devices from naturally landscape ones. Example: rotation 90 at
        // 2340 by 1080 locks LANDSCAPE, while rotation 90 at 1080 by 2340 locks REVERSE_PORTRAIT.
        switch (rotation) {
            case Surface.ROTATION_90:
                if (width > height) {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_LANDSCAPE");
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_REVERSE_PORTRAIT");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
                break;
            case Surface.ROTATION_180:
                // Upside down: a screen taller than it is wide gives REVERSE_PORTRAIT, otherwise
                // REVERSE_LANDSCAPE.
                if (height > width) {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_REVERSE_PORTRAIT");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_REVERSE_LANDSCAPE");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_270:
                // At 270 degrees a wide screen gives REVERSE_LANDSCAPE and a tall one gives
                // PORTRAIT.
                if (width > height) {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_REVERSE_LANDSCAPE");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_PORTRAIT");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default:
                // ROTATION_0 and any unlisted value land here and keep the natural shape: taller
                // gives PORTRAIT, otherwise LANDSCAPE, including a square screen.
                if (height > width) {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_PORTRAIT");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ START ------------ " + "SCREEN_ORIENTATION_LANDSCAPE");

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    public static boolean isAndroidNougat() {
        // True only for API 24; level 25, the second Nougat release, returns false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
    }

    public static void unblockOrientation(final String activityName, Activity activity) {

        int currentOrientation = activity.getRequestedOrientation();
        // Already unspecified means nothing is locked. Otherwise any requested orientation is
        // cleared, even one that blockOrientation2 did not set.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            StringHelper.logStrInt("unBlockOrientation() skipped, already: ", currentOrientation, TAG);
            return;
        }
        AppLogger.logDebug(TAG + "." + activityName, "BLOCK ORIENTATION ------------ END ------------");
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}

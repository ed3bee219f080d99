/*
 * Routes every log call through one static log method, which writes to Android logcat under a tag
 * prefixed "L.", mirrors the line to Crashlytics when that flag is on, and can also emit a
 * timestamped trace line with a rolling counter. Behaviour depends on public static fields
 * (loggingEnabled, crashlyticsEnabled, traceEnabled, crashlytics, customKeys, traceDate,
 * traceBuffer) that must be assigned before the paths that read them run. The level wrappers only
 * pick a level from 0 (verbose) to 4 (error) and forward. Crashlytics helpers record exceptions,
 * attach locale and ABI keys and flush reports, and a separate pair of methods builds view
 * animations from XML resources.
 */
package app.log;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppLogger {
    public static boolean loggingEnabled;
    public static boolean crashlyticsEnabled;
    public static boolean muted;
    public static boolean verbose;
    public static int maxMessageLength;
    public static boolean isCrashlyticsEnabled() {
        return crashlyticsEnabled;
    }

    /**
     * Walks pull-parser events from the parser's current depth, where 2 is START_TAG, 3 is END_TAG
     * and 1 is END_DOCUMENT. It returns the last animation built at this level, or null if there
     * were none.
     */
    public static Animation parseAnimation(Context context, XmlPullParser parser, AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        Animation animation = null;
        while (true) {
            int type = parser.next();
            // Keeps looping unless the event is end of document or an end tag at or above the
            // starting depth. For example, starting at depth 1, an end tag at depth 2 closes a
            // child, so the loop continues.
            if ((type != 3 || parser.getDepth() > depth) && type != 1) {
                if (type == 2) {
                    String name = parser.getName();
                    if (name.equals("set")) {
                        animation = new AnimationSet(context, attrs);
                        // The recursive call consumes the set's children and adds them to this
                        // set, so its return value is not needed.
                        parseAnimation(context, parser, (AnimationSet) animation, attrs);
                    } else if (name.equals("alpha")) {
                        animation = new AlphaAnimation(context, attrs);
                    } else if (name.equals("scale")) {
                        animation = new ScaleAnimation(context, attrs);
                    } else if (name.equals("rotate")) {
                        animation = new RotateAnimation(context, attrs);
                    } else if (name.equals("translate")) {
                        animation = new TranslateAnimation(context, attrs);
                    } else {
                        // Any other tag name is taken as a fully qualified class name with a
                        // (Context, AttributeSet) constructor and created by reflection. A missing
                        // class or constructor, or a failure while constructing, is rethrown as a
                        // RuntimeException.
                        try {
                            animation = (Animation)
                                    Class.forName(name).getConstructor(
                                            new Class[]{Context.class, AttributeSet.class}
                                    ).newInstance(
                                            context, attrs
                                    );
                        } catch (Exception e) {
                            throw new RuntimeException("Unknown animation name: " + parser.getName() + " error:" + e.getMessage());
                        }
                    }
                    // At the top level parent is null, so the outermost element is only returned
                    // and never added anywhere.
                    if (parent != null) {
                        parent.addAnimation(animation);
                    }
                }
            } else {
                return animation;
            }
        }
    }

    public static void logDebug(String logTag, String message) {
        log(1, logTag, message, null, null);
    }

    public static void logError(String logTag, String message) {
        log(4, logTag, message, null, null);
    }

    /**
     * A null exception is replaced by a marker in the message, so the error line still shows that
     * one was expected. A non-null one goes in the exception slot, which is the only slot whose
     * details reach Crashlytics.
     */
    public static void logErrorWithException(String logTag, String message, Exception exception) {
        if (exception == null) {
            log(4, logTag, message + " - exception is null - ", null, null);
        } else {
            log(4, logTag, message, null, exception);
        }
    }
    /**
     * Unlike the exception variant, this passes the throwable in the throwable slot, so
     * Crashlytics gets only tag and message, without its details.
     */
    public static void logErrorWithThrowable(String logTag, String message, Throwable exception) {
        if (exception == null) {
            log(4, logTag, message + " - throwable is null - ", null, null);
        } else {
            log(4, logTag, message, exception, null);
        }
    }
    /**
     * exception must be non-null, since its toString() becomes the message.
     */
    public static void logThrowable(String logTag, Throwable exception) {
        log(4, logTag, exception.toString(), exception, null);
    }

    /**
     * Turns on collection for both Crashlytics and Analytics immediately, independent of the
     * crashlyticsEnabled flag.
     */
    public static void enableDataCollection(String logTag, Context context) {
        logInfo(logTag, "enableDataCollection");
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
    }
    
    /**
     * Must be assigned before crashlyticsEnabled is set, because log and the report helpers call
     * it whenever that flag is true.
     */
    public static FirebaseCrashlytics crashlytics;
    public static FirebaseCrashlytics getCrashlytics() {
        return crashlytics;
    } 
    
    public static void logInfo(String logTag, String message) {
        log(2, logTag, message, null, null);
    }

    /**
     * The banner form wraps the message between asterisk rules and blank lines so it stands out in
     * logcat.
     */
    public static void logInfoBanner(String logTag, String message, boolean withBanner) {
        if (withBanner) {
            logInfo(
                    logTag,
                    "*" + "\n" + "*****************************" + "\n"+ "\n" +  message + "\n"+ "\n" + "*****************************" + "\n"
            );
        } else {
            logInfo(logTag, message);
        }
    }

    /**
     * Opens the resource's XML parser and parses from the root with no parent. Parse and I/O
     * failures become Resources.NotFoundException naming the ID in hex; for example, id 2130771968
     * gives "#0x7f010000". The finally block closes the parser on every path.
     */
    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return parseAnimation(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException e = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(id));
            e.initCause(ex);
            throw e;
        } catch (IOException ex) {
            Resources.NotFoundException e = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(id));
            e.initCause(ex);
            throw e;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    public static void logAtLevel(int logLevel, String logTag, String message) {
        log(logLevel, logTag, message, null, null);
    }

    public static String lastError;
    /**
     * Steps run in order: validate, write to logcat, mirror to Crashlytics, trace. An empty tag
     * sets lastError, which is thrown when logging is enabled; otherwise it replaces the
     * tag-and-message text sent to Crashlytics. An empty message only adds an extra Log.e under
     * the raw tag and continues.
     */
    public static void log(final int logLevel, final String logTag, final String message, final Throwable throwable, final Exception exception) {
        lastError = null;
        if (TextUtils.isEmpty(logTag)) {
            lastError = "Trying to log a message with null tag";
        } else if (TextUtils.isEmpty(message)) {
            Log.e(logTag, "Trying to log a null message");
        }

        // loggingEnabled gates only logcat output and the empty-tag exception; the Crashlytics and
        // trace steps run regardless.
        if (loggingEnabled) {
            if (lastError != null) {
                throw new RuntimeException(lastError);
            }

            // levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
            switch (logLevel){
                case 0:
                    Log.v("L." + logTag, message);
                    break;
                case 1:
                    Log.d("L." + logTag, message);
                    break;
                case 2:
                    Log.i("L." + logTag, message);
                    break;
                case 3:
                    Log.w("L." + logTag, message);
                    break;
                case 4:
                    // When both are given, throwable takes precedence over exception.
                    if (throwable != null) {
                        Log.e("L." + logTag, message, throwable);
                    } else if (exception != null) {
                        Log.e("L." + logTag, message, exception);
                    } else {
                        Log.e("L." + logTag, message);
                    }
                    break;
            }
        }

        if (crashlyticsEnabled) {
            if (exception == null) {
                crashlytics.log(lastError == null ? logTag + ": " + message : lastError);
            }
            else {
                // For an exception with message "x" and no cause, this yields "x, null", so the
                // Crashlytics line reads "tag: msg, exception: x, null".
                String exceptionMessage = exception.getMessage() + ", " + exception.getCause();
                crashlytics.log(
                        lastError == null
                        ? logTag + ": " + message + ", exception: " + exceptionMessage
                        : lastError
                );
            }
        }
        
        // traceCount rises from its initial 0 up to 15000, then resets to 0, which prints the
        // start banner. The nested logAtLevel calls re-enter log and advance the counter
        // themselves; at 500, for instance, the count line prints and the counter moves to 501.
        if (traceEnabled) {
            if (traceCount >= 15000) {
                traceCount = 0;
            } else {
                ++traceCount;
            }
            if (traceCount == 0) {
                logAtLevel(
                        3,
                        "L.", 
                        "\n" + "\n" + "################################" + "\n" + "           !!!!!!   LOG TRACE START   !!!!!!" + "\n" + "################################" + "\n"
                );
            }
            if ((traceCount % 500) == 0) {
                logAtLevel(3,"L.", "LogTrace count: " + traceCount);
            }
            // traceDate and traceBuffer are shared and reused on every call, so the buffer is
            // cleared first. The line reads "<date> I/Tag: message".
            traceDate.setTime(System.currentTimeMillis());
            traceBuffer.delete(0, traceBuffer.length());
            traceBuffer.append(traceDate.toString()).append(' ').append(levelName(logLevel))
                    .append('/').append(logTag).append(": ").append(message);
            // the trace line is written straight to logcat
            Log.i("L.", traceBuffer.toString());
        }
    }
    
    public static boolean traceEnabled;
    public static int traceCount;
    public static Date traceDate;
    public static StringBuffer traceBuffer;
    public static int pendingCount;
    /**
     * Maps levels 0 to 4 to V, D, I, W and E; any other level is printed as its number, so 7 gives
     * "7".
     */
    public static String levelName(int level) {
        switch (level) {
            case 0:
                return "V";
            case 1:
                return "D";
            case 2:
                return "I";
            case 3:
                return "W";
            case 4:
                return "E";
            default:
                return "" + level;
        }
    }

    /**
     * Without Crashlytics this only logs a warning banner. Otherwise it attaches device keys
     * first, so they accompany the flushed reports, then logs a confirmation at error level.
     */
    public static void sendReports(String logTag) {
        if (!crashlyticsEnabled) {
            logWarningBanner(logTag, "report() Logger need to be initialized with crashlytics to use this feature!", true);
            return;
        }
        reportDeviceInfo(logTag);
        crashlytics.sendUnsentReports();
        logError(logTag, "report() !!! REPORTED !!!\n");
    }

    /**
     * Wraps the message in a RuntimeException so it is recorded as a non-fatal, then sends
     * immediately. Without Crashlytics the message is only logged.
     */
    public static void recordMessage(String logTag, String message) {
        logError(logTag, "reportBasic() " + message);
        if (crashlyticsEnabled) {
            crashlytics.recordException(new RuntimeException(message));
            sendReports(logTag);
        }
    }

    /**
     * Same flow as recordMessage, but it records the given throwable itself.
     */
    public static void recordThrowable(String logTag, Throwable throwable) {
        logErrorWithThrowable(logTag, "reportBasic()", throwable);
        if (crashlyticsEnabled) {
            crashlytics.recordException(throwable);
            sendReports(logTag);
        }
    }

    public static void reportDeviceInfo(String logTag) {
        if (!crashlyticsEnabled) {
            logWarningBanner(logTag, "Logger need to be initialized with crashlytics to use this feature!", true);
            return;
        }
        // Each key goes through setCrashlyticsKey, which skips empty values; with no locale
        // variant, for example, LOCALE_VARIANT is not set.
        setCrashlyticsKey(logTag, "LOCALE_LANGUAGE", Locale.getDefault().getLanguage());
        setCrashlyticsKey(logTag, "LOCALE_DISPLAY_LANGUAGE", Locale.getDefault().getDisplayLanguage());
        setCrashlyticsKey(logTag, "LOCALE_ISO3_LANGUAGE", Locale.getDefault().getISO3Language());
        setCrashlyticsKey(logTag, "LOCALE_COUNTRY", Locale.getDefault().getCountry());
        setCrashlyticsKey(logTag, "LOCALE_ISO3_COUNTRY", Locale.getDefault().getISO3Country());
        setCrashlyticsKey(logTag, "LOCALE_VARIANT", Locale.getDefault().getVariant());
        try {
            // Reads only the first ABI. If the array is empty, the exception's message is stored
            // as the key value instead.
            setCrashlyticsKey(logTag, "SUPPORTED_32_BIT_ABIS", Build.SUPPORTED_32_BIT_ABIS[0]);
        } catch(Exception ex) {
            setCrashlyticsKey(logTag, "SUPPORTED_32_BIT_ABIS", ex.getMessage());
        }
        try {
            setCrashlyticsKey(logTag, "SUPPORTED_64_BIT_ABIS", Build.SUPPORTED_64_BIT_ABIS[0]);
        } catch(Exception ex) {
            setCrashlyticsKey(logTag, "SUPPORTED_64_BIT_ABIS", ex.getMessage());
        }
        try {
            setCrashlyticsKey(logTag, "SUPPORTED_ABIS", Build.SUPPORTED_ABIS[0]);
        } catch(Exception ex) {
            setCrashlyticsKey(logTag, "SUPPORTED_ABIS", ex.getMessage());
        }
    }

    /**
     * Records which keys have been set, so the count of distinct keys can be capped at 64.
     */
    public static HashMap<String, Boolean> customKeys;
    public static void setCrashlyticsKey(String logTag, String key, String value) {
        if (!crashlyticsEnabled) {
            logWarningBanner(logTag, "setCrashlyticsKey() Logger need to be initialized with crashlytics to use this feature!", true);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The check runs before put, so once 64 keys exist even updates to an existing key are
        // refused; re-setting a key below the cap does not grow the map.
        if (customKeys.size() == 64) {
            logWarningBanner(logTag, "setCrashlyticsKey() reached MAX_CRASHLYTICS_KEYS", true);
            return;
        }
        customKeys.put(key, true);
        crashlytics.setCustomKey(key, value);

        // Confirms at verbose level, for example "mapSize: 3 / 64".
        log(0, logTag, "setCrashlyticsKey() key: " + key + ", value: " + value + ", mapSize: " + customKeys.size() + " / " + 64, null, null);
    }


    public static void logWarning(String logTag, String message) {
        log(3, logTag, message, null, null);
    }

    /**
     * Calls log directly at warning level with the same asterisk framing as logInfoBanner.
     */
    public static void logWarningBanner(String logTag, String message, boolean withBanner) {
        if (withBanner) {
            log(
                    3,
                    logTag,
                    "*" + "\n" + "*****************************" + "\n"+ "\n" +  message + "\n"+ "\n" + "*****************************" + "\n",
                    null,
                    null
            );
        } else {
            log(3, logTag, message, null, null);
        }
    }
}

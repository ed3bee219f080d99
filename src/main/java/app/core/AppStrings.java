package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valvino.bodydiary.R;

import app.log.AppLogger;

/**
 * Intents that leave the app (web pages, e-mail, the store, social profiles) and ways to start
 * them only when some app can take them.
 */
public class AppStrings {

    public static final String TAG = "AppStrings";

    /**
     * ACTION_VIEW of the url; a null url leaves the data unset.
     */
    public static Intent getViewUrlIntent(String url) {
        // No target package is set, so any installed app that handles the uri's scheme may take
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        return intent;
    }

    /**
     * This and the next four methods only forward to getViewUrlIntent and build the same intent.
     */
    public static Intent viewUrlIntent(String url) {
        return getViewUrlIntent(url);
    }

    public static Intent createUrlIntent(String url) {
        return getViewUrlIntent(url);
    }

    public static Intent createViewIntent(String url) {
        return getViewUrlIntent(url);
    }

    public static Intent createBrowserIntent(String url) {
        return getViewUrlIntent(url);
    }

    public static Intent getHelpIntent(String url) {
        return getViewUrlIntent(url);
    }

    /**
     * An e-mail to one address, for the mail apps only.
     */
    public static Intent buildEmailIntent(Context context, String address, String subject, String body) {
        // SENDTO with a mailto uri offers only apps that handle mailto; EXTRA_EMAIL repeats the
        // address as a one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    /**
     * Alias of buildEmailIntent.
     */
    public static Intent createEmailIntent(Context context, String address, String subject, String body) {
        return buildEmailIntent(context, address, subject, body);
    }

    /**
     * The app's page in the store app.
     */
    public static Intent getPlayStoreIntent(Context context) {
        // A market uri needs an app that handles that scheme; if none does, the start helpers
        // below log the failure and do not start it.
        return getViewUrlIntent("market://details?id=" + context.getPackageName());
    }

    /**
     * This and the next method only forward to getPlayStoreIntent.
     */
    public static Intent createRateAppIntent(Context context) {
        return getPlayStoreIntent(context);
    }

    public static Intent createGoToPlayStoreAppPageIntent(Context context) {
        return getPlayStoreIntent(context);
    }

    /**
     * The profile in the Twitter app when it is installed, otherwise its web page.
     */
    public static Intent getTwitterProfileIntent(Context context, String username, String userId) {
        // userId and username must name the same account, since either one may end up being used.
        Intent intent = getViewUrlIntent("twitter://user?user_id=" + userId);
        // resolveActivity returns null when no installed app handles the twitter scheme; the web
        // url is used then.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = getViewUrlIntent("https://twitter.com/" + username);
        }
        return intent;
    }

    /**
     * @return true if an app took the intent
     */
    public static boolean startIfResolves(Activity activity, Intent intent) {
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // app can take the intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            AppLogger.logError(TAG, "no activity found for " + intent);
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * Alias of startIfResolves.
     */
    public static boolean tryStartActivity(Activity activity, Intent intent) {
        return startIfResolves(activity, intent);
    }

    /**
     * Starts the intent, or shows the error message when no app can take it.
     *
     * @return true if an app took the intent
     */
    public static boolean startOrShowError(Activity activity, Intent intent, int errorResId) {
        boolean started = startIfResolves(activity, intent);
        if (!started) {
            // errorResId must be a string resource.
            Toast.makeText(activity, errorResId, Toast.LENGTH_LONG).show();
        }
        return started;
    }

    /**
     * This and the next method forward to startOrShowError and drop its result.
     */
    public static void startActivityOrToast(Activity activity, Intent intent, int errorResId) {
        startOrShowError(activity, intent, errorResId);
    }

    public static void startIntentIfResolvesOrShowToast(Activity activity, Intent intent, int errorResId) {
        startOrShowError(activity, intent, errorResId);
    }

    /**
     * Starts the intent for a result with the request code, or shows that no app was found.
     *
     * @return true if an app took the intent
     */
    public static boolean startIntentForResultIfResolvesOrShowToast(Intent intent, int requestCode, Activity activity) {
        // Same check as startIfResolves, but the toast text is fixed and the outcome arrives in
        // onActivityResult under requestCode.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            AppLogger.logError(TAG, "no activity found for " + intent);
            Toast.makeText(activity, R.string.error_no_app_found, Toast.LENGTH_LONG).show();
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}

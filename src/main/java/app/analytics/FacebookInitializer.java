/*
 * Starts the Facebook SDK for the application. It activates app event logging, turns on auto-init
 * and fully initializes the SDK, then enables automatic event logging and advertiser ID
 * collection.
 */
package app.analytics;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.log.AppLogger;

public class FacebookInitializer {
    public static final String tag = "b";

    public static void initFacebook(Application application) {
        AppLogger.logDebug(tag, "onCreate() enable FacebookSdk");
        AppEventsLogger.activateApp(application);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }
}

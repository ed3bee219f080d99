package com.valvino.bodydiary;

import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.util.ReflectionHelpers;

/**
 * On a phone the app's ApplicationInfo names its process (the package name, by default); from
 * SDK 28 on Robolectric leaves it null, so WorkManager takes the app for a secondary process and
 * runs no work. This fills it in as the phone does.
 */
@Implements(className = "android.app.LoadedApk", isInAndroidSdk = false)
public class DefaultProcessLoadedApkShadow extends ShadowLoadedApk {

    @RealObject
    private Object loadedApk;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        // The real object's own ApplicationInfo, so the name set here is the one later callers
        // see.
        ApplicationInfo info = ReflectionHelpers.getField(loadedApk, "mApplicationInfo");
        // A process name that is already set is kept. A null ApplicationInfo is returned as is.
        if (info != null && info.processName == null) {
            info.processName = info.packageName;
        }
        return info;
    }
}

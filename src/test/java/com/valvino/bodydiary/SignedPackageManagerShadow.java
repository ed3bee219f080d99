package com.valvino.bodydiary;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * A phone's package always has a signing certificate; Robolectric's has none. This gives the app's
 * package one, so code that reads its signatures runs as on a phone.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManagerShadow extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // Only when signatures are asked for and the package has none; a signed package keeps its
        // own.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            // Built from the package name's bytes, so it is the same on every run for the same
            // package.
            info.signatures = new Signature[]{new Signature(packageName.getBytes())};
        }
        return info;
    }
}

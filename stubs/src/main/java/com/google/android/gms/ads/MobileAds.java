// Stand-in for the Google Mobile Ads MobileAds: initialize tells its listener, on the main looper,
// that it is done; the app volume is kept. Not the vendor's code.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private static float appVolume = 1f;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {
                }));
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}

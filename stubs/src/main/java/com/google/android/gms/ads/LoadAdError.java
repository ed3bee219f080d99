// Stand-in for the Google Mobile Ads LoadAdError: the error every ad load ends with here; not the
// vendor's code.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

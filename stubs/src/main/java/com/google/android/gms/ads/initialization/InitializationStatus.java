// Stand-in for the Google Mobile Ads InitializationStatus: passed to the listener, read by no
// one; not the vendor's code.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

// Stand-in for AdMobAdapter: only its class is used, as the key of network extras; not the
// vendor's code.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

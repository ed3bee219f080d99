// Stand-in for the Consent SDK's ConsentStatus; not the vendor's code.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}

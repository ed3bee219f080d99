// Stand-in for the Consent SDK's ConsentInfoUpdateListener; not the vendor's code.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}

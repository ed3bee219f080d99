// Stand-in for the Consent SDK's ConsentForm: no form can be shown here, so load() and show() end
// in onConsentFormError("not available"), posted on the main looper. Not the vendor's code.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        listener = builder.listener;
    }

    public void load() {
        reportNotAvailable();
    }

    public void show() {
        reportNotAvailable();
    }

    /**
     * This is always false, since show() opens nothing here.
     */
    public boolean isShowing() {
        return false;
    }

    private void reportNotAvailable() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormError("not available"));
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        /**
         * These flags are stored but never read, so the options change nothing in this stub.
         */
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;
        private boolean adFreeOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}

/*
 * Premium billing manager that adds nothing to BillingManagerBase beyond passing
 * BillingUtils.runUtil5() along with the caller's tag, context reference and callback.
 */
package app.offers;

import android.content.Context;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.valvino.bodydiary.utils.BillingUtils;

import java.lang.ref.WeakReference;

public class PremiumBillingManager extends BillingManagerBase {

    public PremiumBillingManager(String TAG, WeakReference<Context> wrContext, BillingManagerBase.BillingCallback callback) {
        super(TAG, wrContext, BillingUtils.runUtil5(), callback);
    }


}

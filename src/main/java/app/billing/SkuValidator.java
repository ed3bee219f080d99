package app.billing;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

/**
 * Tells SKU details that came from the store apart from made-up ones.
 */
public final class SkuValidator {

    /**
     * @return 1 when the details carry the store's skuDetailsToken, a SKU and a price; 0 otherwise
     */
    public static int verify(SkuDetails details) {
        try {
            JSONObject json = new JSONObject(details.getOriginalJson());
            // A missing token key fails the check the same way an empty one does.
            if (TextUtils.isEmpty(json.optString("skuDetailsToken")) || TextUtils.isEmpty(details.getSku())
                    || TextUtils.isEmpty(details.getPrice())) {
                return 0;
            }
        } catch (JSONException e) {
            return 0;
        }
        return 1;
    }
}

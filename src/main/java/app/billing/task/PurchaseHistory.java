/*
 * Holds the cached billing state: the purchase list, SKU details for subscriptions and one-time
 * products, their update times, and an illegalApp flag. The lookup methods scan the lists linearly
 * and, while illegalApp is true, act as if nothing were cached. SkuQueryCallback fills the SKU
 * detail lists and sets the flag through SkuCatalog.getInstance().
 */
package app.billing.task;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public abstract class PurchaseHistory {

    /**
     * Log tag shared with SkuQueryCallback when it writes SKU details into this cache.
     */
    public static final String TAG = "j";
    public List<Purchase> purchases;
    public List<SkuDetails> subsSkuDetails;
    public List<SkuDetails> inAppSkuDetails;
    /**
     * Once true, every lookup below returns null or false regardless of the list contents.
     */
    public boolean illegalApp;
    public long subsUpdateTime;
    public long inAppUpdateTime;

    /**
     * Returns the first purchase whose SKU list contains sku, whatever its purchase state; a null
     * purchases list yields null.
     */
    public Purchase getPurchase(String sku) {
        if (this.illegalApp) {
            return null;
        } else {
            if (this.purchases != null) {
                for (Purchase purchase : this.purchases) {
                    if (purchase.getSkus().contains(sku)) {
                        return purchase;
                    }
                }
            }
            return null;
        }
    }

    /**
     * itemType picks the list: "inapp" searches inAppSkuDetails and "subs" searches
     * subsSkuDetails; an empty sku or itemType, any other type, or a missing list gives null.
     */
    public SkuDetails getSkuDetails(String sku, String itemType) {
        if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty(itemType) && !this.illegalApp) {
            if ("inapp".equals(itemType) && this.inAppSkuDetails != null) {
                for (SkuDetails skuDetails : this.inAppSkuDetails) {
                    if (sku.equals(skuDetails.getSku())) {
                        return skuDetails;
                    }
                }
            } else if ("subs".equals(itemType) && this.subsSkuDetails != null) {
                for (SkuDetails skuDetails : this.subsSkuDetails) {
                    if (sku.equals(skuDetails.getSku())) {
                        return skuDetails;
                    }
                }
            }
        }

        return null;
    }

    /**
     * True when any purchase has state 0, the billing library's unspecified state.
     */
    public boolean hasPaymentError() {
        if (!this.illegalApp) {
            if (this.purchases != null) {
                for (Purchase purchase : this.purchases) {
                    if (purchase.getPurchaseState() == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when any purchase has state 2, the billing library's pending state.
     */
    public boolean hasPendingPayment() {
        if (!this.illegalApp) {
            if (this.purchases != null) {
                for (Purchase purchase : this.purchases) {
                    if (purchase.getPurchaseState() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isPurchased(String sku) {
        if (!this.illegalApp) {
            if (this.purchases != null) {
                for (Purchase purchase : this.purchases) {
                    // Matches only state 1 (purchased), so a pending purchase of the same SKU does
                    // not count.
                    if (purchase.getSkus().contains(sku) && purchase.getPurchaseState() == 1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // With the flag set and no purchases, the result reads "LIST OF PURCHASES:  !!!! ILLEGAL
        // !!!None".
        stringBuilder.append("LIST OF PURCHASES: ");
        if (this.illegalApp) {
            stringBuilder.append(" !!!! ILLEGAL !!!");
        }

        if (this.purchases != null && !this.purchases.isEmpty()) {
            stringBuilder.append("\n");
            for (Purchase purchase : this.purchases) {
                stringBuilder.append("\n");
                stringBuilder.append(purchase.toString());
                stringBuilder.append(";\n");
            }
        } else {
            stringBuilder.append("None");
        }

        return stringBuilder.toString();
    }
}

/*
 * Holds the context of one billing request for the billing manager: the requesting activity, the
 * product sku, the action to run, the messages for success and failure, and an extra string. Every
 * field is final and set only in the constructor, so a request does not change once it is built.
 */
package app.ui.common;

import com.dalvevel.commonutils.billing.BillingManagerBase;

public class PurchaseRequest
        implements BillingManagerBase.BillingCallback {

    public final BaseBillingActivity activity;
    public final String sku;
    public final BillingManagerBase.Action action;
    public final String successMessage;
    public final String errorMessage;
    public final String extra;

    public PurchaseRequest(
            BaseBillingActivity activity, String sku, BillingManagerBase.Action action, String successMessage,
            String errorMessage, String extra) {
        this.activity = activity;
        this.sku = sku;
        this.action = action;
        this.successMessage = successMessage;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }
}

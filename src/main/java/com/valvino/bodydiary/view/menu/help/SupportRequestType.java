package com.valvino.bodydiary.view.menu.help;

/**
 * Kind of support request; its name is sent with the request (GoogleFormExtra.SUPPORT_TYPE).
 */
public enum SupportRequestType {
    /**
     * Renaming a constant changes the value sent with the request.
     */
    CONTACT_US, REPORT_A_PROBLEM, SUGGEST_A_FEATURE, ABORTED_SUBSCRIPTION
}

package com.valvino.bodydiary.utils;

/**
 * The billing public key is a hidden value that is not part of this code: runUtil5() gives none,
 * so no purchase signature verifies and every purchase is refused.
 */
public final class BillingUtils {

    /**
     * Callers must handle a null return.
     */
    public static String runUtil5() {
        return null;
    }
}

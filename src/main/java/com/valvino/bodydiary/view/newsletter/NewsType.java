package com.valvino.bodydiary.view.newsletter;

/**
 * What the user subscribes to; sent by name with the subscription.
 */
public enum NewsType {
    /**
     * Sent by name, so renaming the constant changes the submitted value.
     */
    BD_KEEP_ME_UPDATED
}

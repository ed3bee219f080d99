package com.valvino.bodydiary.view.menu.manageprofile;

/**
 * Dark mode setting. Stored by ordinal, in the order of the settings check boxes: off, follow the
 * system, on.
 */
public enum DarkModePref {
    /**
     * Ordinals 0, 1 and 2 match the check box order, so do not reorder.
     */
    OFF,
    SYSTEM,
    ON
}

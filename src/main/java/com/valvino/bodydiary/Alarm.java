/*
 * Defines the alarm kinds the app knows, each bound to a fixed integer id that getId returns and
 * fromId maps back to its constant, returning null for any id that matches none.
 */
package com.valvino.bodydiary;

import androidx.annotation.Keep;

/**
 * Alarms which the app can make use of it.
 */
@Keep
public enum Alarm {

    /**
     * Ids are not consecutive: 1112 and 1113 are unused, so fromId(1112) returns null.
     */
    REMINDER_TO_WEIGHT(1111),
    @Deprecated CHECK_OUT_BEFORE_AND_AFTER(1114),
    @Deprecated CHECK_OUT_WEIGHT_TRACKER(1115),
    @Deprecated AFTER_3_DAYS(1116),
    @Deprecated AFTER_10_DAYS(1117),
    @Deprecated AFTER_15_DAYS(1118),
    @Deprecated SET_REMINDER(1119);

    private final int id;

    Alarm(int id) {
        this.id = id;
    }

    /**
     * Returns the alarm with the given id, or null if there is none.
     */
    @Deprecated
    public static Alarm fromId(int id) {
        // The cases repeat each constant's id by hand, so a new constant or a changed id needs a
        // matching case here.
        switch (id) {
            case 1111:
                return REMINDER_TO_WEIGHT;
            case 1114:
                return CHECK_OUT_BEFORE_AND_AFTER;
            case 1115:
                return CHECK_OUT_WEIGHT_TRACKER;
            case 1116:
                return AFTER_3_DAYS;
            case 1117:
                return AFTER_10_DAYS;
            case 1118:
                return AFTER_15_DAYS;
            case 1119:
                return SET_REMINDER;
            default:
                return null;
        }
    }

    public int getId() {
        return id;
    }
}

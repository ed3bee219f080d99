package com.valvino.bodydiary.utils;

/**
 * The ad publisher id is a hidden value that is not part of this code: runUtil3() gives an empty id.
 */
public final class AdUtils {

    /**
     * Takes no input; callers get the same value every time.
     */
    public static String runUtil3() {
        return "";
    }
}

/*
 * Enum with two constants, kept by @Keep, with no fields or methods.
 */
package com.valvino.bodydiary.controller.ads;

import androidx.annotation.Keep;

@Keep
public enum TrickyAd {

    MAIN_HANGING,
    MAIN_FLOAT_UP;

}

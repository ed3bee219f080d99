// Stand-in for BoomMenu's ButtonPlaceEnum: how the buttons are placed when shown; kept, the
// stand-in shows them in a row. Not the vendor's code.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_5_1
}

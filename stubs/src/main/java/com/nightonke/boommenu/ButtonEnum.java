// Stand-in for BoomMenu's ButtonEnum: the kind of buttons; only simple circles exist here. Not the
// vendor's code.
package com.nightonke.boommenu;

public enum ButtonEnum {
    SimpleCircle
}

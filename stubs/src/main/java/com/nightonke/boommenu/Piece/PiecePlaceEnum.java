// Stand-in for BoomMenu's PiecePlaceEnum: how the pieces sit on the menu button; kept, not drawn.
// Not the vendor's code.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_5_1
}

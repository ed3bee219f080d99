/*
 * Callback for when a tip card is closed.
 */
package app.ui.common;

public interface TipCardCloseListener {
    void onTipCardClosed2();
}

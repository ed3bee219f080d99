/*
 * Single-method listener that receives an on or off state as a boolean.
 */
package app.ui.common;

public interface BooleanListener {

    void onToggle(boolean status);
}

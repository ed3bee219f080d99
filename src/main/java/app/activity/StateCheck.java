/*
 * Single-method interface for code that needs a boolean condition evaluated on demand through
 * check().
 */
package app.activity;

public interface StateCheck {
    boolean check();
}

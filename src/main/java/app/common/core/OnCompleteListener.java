package app.common.core;

import app.core.Callback;

/**
 * A Callback under the name the screen helpers use, so they can be passed wherever a Callback is
 * expected.
 */
public interface OnCompleteListener<T> extends Callback<T> {
}

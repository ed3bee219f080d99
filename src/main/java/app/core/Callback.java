/*
 * One-method generic callback that receives a single result when an operation completes.
 */
package app.core;

public interface Callback<R> {
    void onComplete(R object);
}

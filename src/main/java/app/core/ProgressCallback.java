/*
 * Generic callback that receives a batch of results as an array.
 */
package app.core;

public interface ProgressCallback<R> {
    void onResults(R[] results);
}

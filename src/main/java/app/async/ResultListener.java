package app.async;

import app.core.Result2;

/**
 * Receives the progress and the result of a backup task.
 */
public interface ResultListener {
    /**
     * progress is the number of steps done out of max.
     */
    void onProgress(int progress, int max);

    void onResult(Result2 result);
}

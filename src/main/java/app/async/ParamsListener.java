package app.async;

/**
 * Receives the progress and the result of an import task.
 */
public interface ParamsListener {
    /**
     * progress is the number of steps done out of max.
     */
    void onProgress(int progress, int max);

    void onResult(TaskParams params);
}

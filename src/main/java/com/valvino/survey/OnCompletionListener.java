package com.valvino.survey;

/**
 * Generic callback that receives the outcome of a finished operation.
 */
public interface OnCompletionListener<R> {
    /**
     * Called after a process completes, with its result.
     */
    void onComplete(R r);
}

package com.valvino.survey;

/**
 * Exception to throw for Survey only
 */
public class SurveyException extends Exception {
    /**
     * Wraps the cause so that callers handle survey failures as one checked type.
     */
    public SurveyException(Exception e) {
        super(e);
    }

}

/*
 * Callbacks that report a survey download's success, or its failure as either a message or an
 * exception.
 */
package com.valvino.survey;

public interface OnSurveyDownloadedListener {

    void onSuccess();

    void onError(String errorMsg);

    void onError(Exception exception);
}

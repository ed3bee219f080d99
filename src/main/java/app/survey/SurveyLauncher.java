/*
 * Builds a survey from a named file and registers it with SurveyManager under the request type's
 * name. It then attaches form entries built from SurveyManager's extras and starts the survey on
 * the given activity, with the given titles, buttons and request code. A SurveyException from
 * starting is logged rather than thrown.
 */
package app.survey;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import app.analytics.GoogleFormBuilder;
import app.log.AppLogger;

import com.google.gson.Gson;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.controller.survey.SupportSurvey;
import com.valvino.bodydiary.view.menu.help.SupportRequestType;
import com.valvino.survey.FormEntry;
import com.valvino.survey.Survey;
import com.valvino.survey.SurveyException;
import com.valvino.survey.SurveyManager;

import java.util.List;

public class SurveyLauncher {

    public static final String TAG = "b";

    public static void startSurvey2(String callerTag, final Activity activity, int titleId, int messagePositiveButtonId,
                                    final Drawable okButtonBackground, int messageNegativeButtonId,
                                    final Drawable cancelButtonBackground, SupportRequestType requestType, String surveyFilename,
                                    int requestCode) {

        // Returns before any survey work when App.skipIfTestLab reports a test-lab run.
        if (App.skipIfTestLab(callerTag, "showSurvey"))
            return;

        String surveyJson = SupportSurvey.buildSurveyJson(activity, surveyFilename);

        Gson gson = new Gson();
        Survey survey = gson.fromJson(surveyJson, Survey.class);
        // Registered before the extras are read and before startSurvey is called.
        SurveyManager.getInstance().setSurvey(requestType.name(), survey);


        List<FormEntry> formEntries = GoogleFormBuilder.buildFormEntries(SurveyManager.getInstance().getExtras());
        SurveyManager.getInstance().setExtraEntries(formEntries);

        try {
            // A failure here is only recorded through AppLogger, and the caller gets no return
            // value or exception signalling that the survey did not open.
            SurveyManager.getInstance().startSurvey(activity, titleId, messagePositiveButtonId, okButtonBackground, messageNegativeButtonId, cancelButtonBackground, requestCode);

        } catch (SurveyException e) {

            AppLogger.recordThrowable(TAG, e);
        }
    }
}

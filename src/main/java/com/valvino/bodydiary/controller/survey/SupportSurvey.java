/*
 * Builds, as one JSON string, the support form that a survey screen shows: an open text question,
 * then a question asking for a name and an e-mail address. The string also carries the localized
 * button, thanks and error texts, and one extra entry for each GoogleFormExtra constant.
 * Everything is rebuilt from the context's strings on each call; nothing is cached.
 */
package com.valvino.bodydiary.controller.survey;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.analytics.GoogleFormExtra;
import com.valvino.survey.ContactInfo;
import com.valvino.survey.Question;

/**
 * The survey sent to the support form (form id "support"): question 0 takes the user's text under
 * the given title, question 1 the name (0) and e-mail (1); every GoogleFormExtra goes along as an
 * extra entry named after it.
 */
public class SupportSurvey {

    private static final String FORM_ID = "support";

    public static String buildSurveyJson(Context context, String title) {
        JsonObject survey = new JsonObject();
        survey.addProperty("id", FORM_ID);
        survey.addProperty("version", 2);
        survey.addProperty("introType", 0);
        survey.addProperty("doneTxt", context.getString(R.string.support_survey_send));
        survey.addProperty("thanksTitle", context.getString(R.string.thanks_for_your_feedback));
        survey.addProperty("errorMissingAnswerTxt", context.getString(R.string.missing_mandatory));

        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", "feedback");
        feedback.addProperty("firstLine", title);
        feedback.addProperty("type", Question.TYPE_OPEN);

        JsonArray contacts = new JsonArray();
        // The name entry is added first and the e-mail entry second, which gives them indexes 0
        // and 1 in contactInfoList.
        contacts.add(contactInfo("name", context.getString(R.string.support_survey_name), ContactInfo.TYPE_NAME,
                context.getString(R.string.name_missing)));
        contacts.add(contactInfo("email", context.getString(R.string.support_survey_email), ContactInfo.TYPE_EMAIL,
                context.getString(R.string.fui_invalid_email_address)));
        JsonObject contact = new JsonObject();
        contact.addProperty("id", "contact");
        contact.addProperty("type", Question.CONTACT_INFO);
        contact.add("contactInfoList", contacts);

        // Array order sets question order, so the feedback question must be added before the
        // contact question to stay question 0.
        JsonArray questions = new JsonArray();
        questions.add(feedback);
        questions.add(contact);
        survey.add("questions", questions);

        JsonArray extras = new JsonArray();
        // Each entry uses the constant's name as both its id and its name, so renaming a
        // GoogleFormExtra constant changes the entry that is sent. The entries follow the enum's
        // declaration order.
        for (GoogleFormExtra extra : GoogleFormExtra.values()) {
            JsonObject pair = new JsonObject();
            pair.addProperty("id", extra.name());
            pair.addProperty("name", extra.name());
            extras.add(pair);
        }
        survey.add("extras", extras);
        return survey.toString();
    }

    /**
     * Builds one contact field object, with the four values under fixed keys.
     */
    private static JsonObject contactInfo(String id, String name, int type, String errorTxt) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", name);
        info.addProperty("type", type);
        info.addProperty("errorTxt", errorTxt);
        return info;
    }
}

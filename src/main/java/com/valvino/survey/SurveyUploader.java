package com.valvino.survey;

import android.content.Context;
import android.text.TextUtils;

import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SurveyUploader {

    private static final String TAG = SurveyUploader.class.getSimpleName();
    private final Survey survey;
    private final WeakReference<Context> contextWeakReference;
    private List<FormEntry> extraEntries;
    private OnCompletionListener<Result<String>> onCompletionListener;

    public SurveyUploader(WeakReference<Context> contextWeakReference, Survey survey) {
        this.contextWeakReference = contextWeakReference;
        this.survey = survey;
    }

    public SurveyUploader(WeakReference<Context> contextWeakReference, Survey survey, List<FormEntry> extraEntries) {
        this.contextWeakReference = contextWeakReference;
        this.survey = survey;
        this.extraEntries = extraEntries;
    }

    /**
     * Extract and create a list of entries that contains id <-> answer value pair from multiple choise
     * questions, where the id is the same for every answer value as long as it belongs to the same question
     */
    private List<FormEntry> createMultipleEntryForSelectedChoices(Question question, Answer answer) {
        List<FormEntry> list = new ArrayList<>();

        // Assumes answer.options and question.options line up by index and that answer.options is
        // no longer.
        for (int i = 0; i < answer.options.length; i++) {
            if (answer.options[i]) {
                list.add(new FormEntry(question.id, question.options[i]));
            }
        }

        // Empty results are still returned and added, so the question just adds no choice entries.
        if (list.isEmpty()) {
            AppLogger.recordMessage(TAG, "createMultipleEntryForSelectedChoices() did not find any selection. This should never happen!!!");
        }
        return list;
    }

    /**
     * Extract and create a single entry that contain id <-> answer value pair from single choice
     * questions
     */
    private FormEntry createSingleEntryForSelectedChoice(Question question, Answer answer) {
        for (int i = 0; i < answer.options.length; i++) {
            if (answer.options[i]) {
                // Only the first selected option is used even if more than one is set.
                return new FormEntry(question.id, question.options[i]);
            }
        }

        AppLogger.recordMessage(TAG, "createSingleEntryForSelectedChoice() did not find any selection. This should never happen!!!");
        // A null entry is passed to addEntry() when nothing is selected.
        return null;
    }

    public void setListener(OnCompletionListener<Result<String>> l) {
        this.onCompletionListener = l;
    }

    /**
     * Creates an uploader, adds the entries of every question and the extra entries, and uploads them
     */
    public void upload() {
        AppLogger.logDebug(TAG, "upload()");

        GoogleFormUploader uploader = new GoogleFormUploader(contextWeakReference, survey.getId());

        if (onCompletionListener != null) {
            uploader.setListener(onCompletionListener);
        }

        // Questions and answers are paired by the same index i.
        for (int i = 0; i < survey.size(); i++) {
            final Question question = survey.getQuestion(i);
            final Answer answer = survey.getAnswer(i);

            switch (question.type) {
                case 1: // open answer
                    uploader.addEntry(question.id, answer.openAnswer);
                    break;
                case 2: // single choice
                    uploader.addEntry(createSingleEntryForSelectedChoice(question, answer));
                    break;
                case 3: // multiple choices
                    uploader.addMultipleChoicesEntries(question.id, createMultipleEntryForSelectedChoices(question, answer));
                    break;
                case 4: // single choice or other answer
                    // A non-empty free-text answer takes precedence over any selected option.
                    if (TextUtils.isEmpty(answer.openAnswer)) {
                        uploader.addEntry(createSingleEntryForSelectedChoice(question, answer));
                    } else {
                        uploader.addOtherAnswerEntry(question.id, answer.openAnswer);
                    }
                    break;
                case 5: // numeric value
                    uploader.addEntry(question.id, String.valueOf(answer.numericValue));
                    break;
                case 6: // contact info
                    // Each contact item is sent under its own id, not the question id.
                    for (final ContactInfo contactInfo : answer.contactInfoList) {
                        //add every contact info item to the entry
                        uploader.addEntry(contactInfo.getId(), contactInfo.getValue());
                    }
                    break;
                case 7: // multiple choices or other answer
                    if (TextUtils.isEmpty(answer.openAnswer)) {
                        uploader.addMultipleChoicesEntries(question.id, createMultipleEntryForSelectedChoices(question, answer));
                    } else {
                        uploader.addOtherAnswerEntry(question.id, answer.openAnswer);
                    }
                    break;
                case 8:
                    //don't add, we don't have any real data to be stored as answer...
                    break;
                default:
                    AppLogger.recordMessage(TAG, "terminateSurvey() Handle question type " + question.type + "");
                    break;
            }
        }

        //add extra, if any
        if (extraEntries != null) {
            // Extra entries are added after all question entries.
            for (FormEntry entry : extraEntries) {
                uploader.addEntry(entry);
            }
            AppLogger.logDebug(TAG, "upload() added " + extraEntries.size() + " extra entries");
        }

        uploader.upload();
    }
}

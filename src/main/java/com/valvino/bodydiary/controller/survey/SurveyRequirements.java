/*
 * Holds the conditions in private fields that have getters only, with no setters or constructor
 * arguments. Values can therefore enter only through reflection, such as Gson, which matches JSON
 * keys to these exact field names. Renaming a field silently changes the key it is read from, and
 * a key missing from the JSON leaves its field at the Java default.
 */
package com.valvino.bodydiary.controller.survey;

/**
 * Conditions a user must meet before the remote survey is offered (remote config
 * "survey_requirements", read with Gson).
 */
public class SurveyRequirements {

    /**
     * Stays null when the key is missing; the other fields default to false or 0 instead.
     */
    private String language;
    private boolean premiumUsers;
    private boolean withGoal;
    private boolean withReminder;
    private boolean seenBeforeAndAfter;
    private boolean usedExportToExcel;
    private int minJournals;
    private int minDays;
    private int minJournalsSinceLastSurvey;
    private int minDaysSinceLastSurvey;

    public String getLanguage() {
        return language;
    }

    public boolean isPremiumUsers() {
        return premiumUsers;
    }

    public boolean isWithGoal() {
        return withGoal;
    }

    public boolean isWithReminder() {
        return withReminder;
    }

    public boolean isSeenBeforeAndAfter() {
        return seenBeforeAndAfter;
    }

    public boolean isUsedExportToExcel() {
        return usedExportToExcel;
    }

    public int getMinJournals() {
        return minJournals;
    }

    public int getMinDays() {
        return minDays;
    }

    public int getMinJournalsSinceLastSurvey() {
        return minJournalsSinceLastSurvey;
    }

    public int getMinDaysSinceLastSurvey() {
        return minDaysSinceLastSurvey;
    }

    @Override
    public String toString() {
        // Lists every field, so that what was read can be logged in one line.
        return "SurveyRequirements{language=" + language + ", premiumUsers=" + premiumUsers
                + ", withGoal=" + withGoal + ", withReminder=" + withReminder
                + ", seenBeforeAndAfter=" + seenBeforeAndAfter + ", usedExportToExcel=" + usedExportToExcel
                + ", minJournals=" + minJournals + ", minDays=" + minDays
                + ", minJournalsSinceLastSurvey=" + minJournalsSinceLastSurvey
                + ", minDaysSinceLastSurvey=" + minDaysSinceLastSurvey + "}";
    }
}

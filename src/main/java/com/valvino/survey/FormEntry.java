/*
 * Pairs an entry id with its data string; both fields are mutable through plain setters.
 */
package com.valvino.survey;

public class FormEntry {

    private String entryId;
    private String data;

    public FormEntry(String entryId, String data) {
        this.entryId = entryId;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

}

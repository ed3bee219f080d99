/*
 * Holds one survey answer in whichever field the question type uses (options, free text, number or
 * contacts) and judges whether it is filled in.
 */
package com.valvino.survey;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * POJO containing a brief survey answer into its proper member field depending on the question type
 */
public class Answer {

    public boolean[] options;
    public String openAnswer;
    /**
     * The value -1 means no number was entered; isComplete treats any other value, including 0, as
     * an answer.
     */
    public int numericValue = -1;
    public ContactInfo[] contactInfoList;
    private final int type;
    /**
     * Optional answers always count as complete.
     */
    private boolean isOptional;

    public Answer(int type, boolean isOptional) {
        this.type = type;
        this.isOptional = isOptional;
    }

    /**
     * Complete when any option is checked, the text is non-empty, a number is set or the answer is
     * optional, and contactInfoList is not checked. Example: a required answer with options
     * {false, false}, empty text and numericValue -1 gives false, while setting numericValue to 0
     * gives true.
     */
    public boolean isComplete() {
        boolean anyOptionsChecked = false;
        // Null options count as none checked.
        if (options != null) {
            for (boolean checked : options) {
                if (checked) {
                    anyOptionsChecked = true;
                }
            }
        }

        return !(anyOptionsChecked == false && TextUtils.isEmpty(openAnswer) && numericValue == -1 && isOptional == false);
    }

    @Override
    public String toString() {
        return "\n\tAnswer{" +
                "\n\t\ttype=" + type +
                "\n\t\tisOptional=" + isOptional +
                "\n\t\toptions=" + Arrays.toString(options) +
                ",\n\t\topenAnswer='" + openAnswer +
                '\'' +
                ",\n\t\tnumericValue='" + numericValue +
                '\'' +
                "\n\t\tcontactInfoList=" + Arrays.toString(contactInfoList) +
                '}';
    }
}

/*
 * Plain, mutable record for one survey question, with all fields public. The type field holds one
 * of the int codes declared below. The constructor sets every field except contactInfoList, and
 * toString lays the values out as indented lines for logging.
 */
package com.valvino.survey;

import java.util.Arrays;

public class Question {

    // basic question information
    public static final int CONTACT_INFO = 6;
    /**
     * Type codes run from 1 to 8 and each value is distinct, with RATING at 5 and CONTACT_INFO at
     * 6.
     */
    public static final int TYPE_SINGLE_CHOICE_WITH_OPEN_ANSWER = 4;
    public static final int RATING = 5;
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_SINGLE_CHOICE = 2;
    public static final int TYPE_MULTIPLE_CHOICES_WITH_OPEN_ANSWER = 7;
    public static final int TYPE_MULTIPLE_CHOICES = 3;
    public static final int TYPE_OPEN_URL = 8;
    public String id;
    public String firstLine;
    public String secondLine;
    public int type;
    public int maxNumericValue;
    public boolean isOptional;
    public String openAnswerHint;
    public String[] options;
    /**
     * Not a constructor parameter, so it stays null until assigned directly.
     */
    public ContactInfo[] contactInfoList;
    // TYPE_MULTIPLE_CHOICES option
    public String otherHint;
    public String otherLine;
    // TYPE_OPEN_URL
    public String url;
    public String confirmBtn;

    public Question(String id, String firstLine, String secondLine, int type, String[] options, String openAnswerHint, int maxNumericValue, String otherHint, String otherLine, boolean isOptional, String url, String confirmBtn) {
        this.id = id;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.type = type;
        this.options = options;

        this.openAnswerHint = openAnswerHint;
        this.maxNumericValue = maxNumericValue;
        this.otherHint = otherHint;
        this.otherLine = otherLine;
        this.isOptional = isOptional;

        this.url = url;
        this.confirmBtn = confirmBtn;
    }

    @Override
    public String toString() {
        // Leaves out otherHint and otherLine. Arrays.toString prints a null array as null instead
        // of throwing.
        return "\n\tQuestion{" +
                "\n\t\tid='" + id + '\'' +
                ",\n\t\tfirstLine='" + firstLine + '\'' +
                ",\n\t\tsecondLine='" + secondLine + '\'' +
                ",\n\t\ttype=" + type +
                ",\n\t\turl=" + url +
                ",\n\t\tconfirmBtn=" + confirmBtn +
                ",\n\t\tisOptional=" + isOptional +
                ",\n\t\toptions=" + Arrays.toString(options) +
                ",\n\t\topenAnswerHint='" + openAnswerHint + '\'' +
                ",\n\t\tmaxNumericValue='" + maxNumericValue + '\'' +
                ",\n\t\tcontactInfoList=" + Arrays.toString(contactInfoList) +

                '}';
    }
}

/*
 * Holds one contact field of a form: a display name, an int type code, an optional flag, an id, an
 * error text and the user's entered value. Value is the only field with a setter; the rest are
 * read-only here, and the is* methods classify the entry by its type code.
 */
package com.valvino.survey;

import androidx.annotation.NonNull;

public class ContactInfo {

    /**
     * Type codes compared by isName, isEmail, isPhone and isSurname; a type outside 1 to 4 makes
     * all four return false.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_PHONE = 3;
    public static final int TYPE_SURNAME = 4;

    private String name;
    private int type;
    private boolean isOptional;
    private String id;
    private String value;
    private String errorTxt;

    public String getErrorTxt() {
        return errorTxt;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isEmail() {
        return type == TYPE_EMAIL;
    }

    public boolean isName() {
        return type == TYPE_NAME;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public boolean isPhone() {
        return type == TYPE_PHONE;
    }

    public boolean isSurname() {
        return type == TYPE_SURNAME;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        // Multi-line dump with three leading tabs and four for each field, so it reads as nested
        // inside a larger printout; value and errorTxt are printed as-is.
        return "\n\t\t\tContactInfo{" +
                "\n\t\t\t\tname=\'" + name + "\'" +
                ",\n\t\t\t\ttype=\'" + type + "\'" +
                ",\n\t\t\t\tisOptional=\'" + isOptional + "\'" +
                ",\n\t\t\t\tid=\'" + id + "\'" +
                ",\n\t\t\t\tvalue=\'" + value + "\'" +
                ",\n\t\t\t\terrorTxt=\'" + errorTxt + "\'" +
                '}';
    }
}

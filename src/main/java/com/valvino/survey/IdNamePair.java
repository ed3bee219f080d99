package com.valvino.survey;

/**
 * One extra of a survey file: the form entry id and the name of the value sent under it (a
 * GoogleFormExtra constant name).
 */
public class IdNamePair {

    /**
     * Set only in the constructor; there are no setters, so a pair never changes.
     */
    private String id;
    private String name;

    public IdNamePair(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Maps each macronutrient to its calories per gram: 4 for proteins and carbs, 9 for fats.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

@Keep
public enum Macro {
    PROTEINS(4), CARBS(4), FATS(9);

    private int calPerGram;

    Macro(int calPerGram) {
        this.calPerGram = calPerGram;
    }

    public int getCalPerGram() {
        return calPerGram;
    }
}

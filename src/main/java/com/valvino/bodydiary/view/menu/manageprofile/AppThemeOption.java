/*
 * Maps each colour theme the user can choose to the style resource that applies it; getStyle
 * returns that resource id.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import com.valvino.bodydiary.R;

/**
 * App colour themes. Stored by ordinal, so the order stays fixed; the first six are free.
 */
public enum AppThemeOption {
    /**
     * A theme's ordinal is what gets saved, so new themes go at the end; inserting or reordering
     * constants would change the theme behind every saved choice after that point.
     */
    THEME_1(R.style.AppTheme_Color1),
    THEME_2(R.style.AppTheme_Color2),
    THEME_3(R.style.AppTheme_Color3),
    THEME_4(R.style.AppTheme_Color4),
    THEME_5(R.style.AppTheme_Color5),
    THEME_6(R.style.AppTheme_Color6),
    THEME_7(R.style.AppTheme_Color7),
    THEME_8(R.style.AppTheme_Color8),
    THEME_9(R.style.AppTheme_Color9),
    THEME_10(R.style.AppTheme_Color10),
    THEME_11(R.style.AppTheme_Color11),
    THEME_12(R.style.AppTheme_Color12),
    THEME_13(R.style.AppTheme_Color13),
    THEME_14(R.style.AppTheme_Color14),
    THEME_15(R.style.AppTheme_Color15),
    THEME_16(R.style.AppTheme_Color16),
    THEME_17(R.style.AppTheme_Color17),
    THEME_18(R.style.AppTheme_Color18),
    THEME_19(R.style.AppTheme_Color19),
    THEME_20(R.style.AppTheme_Color20),
    THEME_21(R.style.AppTheme_Color21),
    THEME_22(R.style.AppTheme_Color22),
    THEME_23(R.style.AppTheme_Color23),
    THEME_24(R.style.AppTheme_Color24),
    THEME_25(R.style.AppTheme_Color25),
    THEME_26(R.style.AppTheme_Color26),
    THEME_27(R.style.AppTheme_Color27);

    /**
     * The R.style id given to the constant, fixed for its lifetime.
     */
    private final int style;

    AppThemeOption(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}

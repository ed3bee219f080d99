/*
 * Constant array of three theme attribute ids, exposed as static data.
 */
package onboarding;

public final class ThemeAttrs {

    // Attribute resource ids.
    public static final int[] themeAttrs = {2130968639, 2130969053, 2130969260};

}

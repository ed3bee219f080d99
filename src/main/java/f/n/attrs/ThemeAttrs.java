/*
 * Holds a fixed, ordered array of ten integer attribute ids; the array is public and mutable, so a
 * write through it is visible to every reader.
 */
package f.n.attrs;

public final class ThemeAttrs {
    public static final int[] themeAttrIds = new int[]{2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432,
            2130969433, 2130969434, 2130969435};
}

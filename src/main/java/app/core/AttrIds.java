/*
 * Holds four fixed int arrays, and the second one is empty; final fixes only the references, so
 * callers can still overwrite elements.
 */
package app.core;

public final class AttrIds {

    public static final int[] attrsGroupA = {2130968848, 2130968849, 2130968850, 2130968851, 2130968852};
    public static final int[] attrsGroupB = {};
    public static final int[] attrsGroupC = {2130969216, 2130969217, 2130969218, 2130969219};
    public static final int[] attrsGroupD = {2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634};
}

/*
 * Holder for a map of Typeface objects keyed by Integer, with a static INSTANCE slot for shared
 * access.
 */
package app.support;

import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    public HashMap<Integer, Typeface> typefaces = new HashMap<>();
    public static TypefaceCache INSTANCE;
}

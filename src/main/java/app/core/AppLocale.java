/*
 * Holds one mutable public static string and a static initializer block.
 */
package app.core;

import java.util.Locale;

public class AppLocale {

    public static String defaultValue = "";

    static {
        Locale locale = Locale.UK;
    }
}

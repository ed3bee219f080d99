package app.settings;

/**
 * Final class exposing one shared public static array of three int ids.
 */
public final class ResourceIds {
    // Compiled resource ids
    public static final int[] IDS = {
            2130969039,
            2130969051,
            2130969052
    };
}

/*
 * Holds one public string constant, named tag, readable without an instance.
 */
package app.backup.profile;

public class SyncTags {

    public static final String tag = "w1";
}

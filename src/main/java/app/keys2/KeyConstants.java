/*
 * Declares an abstract TaggableAction base whose only own member is the shared string constant
 * KEY.
 */
package app.keys2;

import app.settings.TaggableAction;

public abstract class KeyConstants implements TaggableAction {

    public static final String KEY = "a";
}

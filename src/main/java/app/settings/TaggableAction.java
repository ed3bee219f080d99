/*
 * Contract for a runnable action that also exposes a string tag.
 */
package app.settings;

public interface TaggableAction {
    void run();

    String getTag();
}

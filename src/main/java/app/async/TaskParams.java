package app.async;

/**
 * Outcome of an import step: a message (the error text on failure), a count and names of the
 * items concerned, whether it succeeded and whether it changed the stored data.
 */
public class TaskParams {
    public final String name;
    public final int count;
    public final String names;
    /**
     * The success marker; when it is false, name holds the error text.
     */
    public final boolean flag;
    public final boolean changed;

    public TaskParams(String name, int count, String names, boolean flag, boolean changed) {
        this.name = name;
        this.count = count;
        this.names = names;
        this.flag = flag;
        this.changed = changed;
    }
}

package app.backup.viewmodel;

import b.s.z;

/**
 * ViewModel holding a simple loaded flag.
 */
public class FlagViewModel extends z {

    /**
     * False until a caller sets it.
     */
    public boolean loaded = false;
}

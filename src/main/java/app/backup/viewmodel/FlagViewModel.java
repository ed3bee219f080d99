package app.backup.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel holding a simple loaded flag.
 */
public class FlagViewModel extends ViewModel {

    /**
     * False until a caller sets it.
     */
    public boolean loaded = false;
}

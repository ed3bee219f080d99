/*
 * Stateless shared click listener that consumes a click and only logs an error, so any view it is
 * set on swallows taps.
 */
package app.core;

import android.view.View;

import app.log.AppLogger;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        AppLogger.logError(LogTag.TAG, "click stopped");
    }
}

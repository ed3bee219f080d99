/*
 * Runs the macro activity's calculation refresh. The totals animation posts it with a delay, so
 * the values update after the pulses have begun.
 */
package app.ui.animation;

import com.valvino.bodydiary.view.tabs.tools.calories.MacroActivity;
import com.valvino.bodydiary.view.tabs.tools.calories.MacroActivity.MacroTotalsHandler;

public final class MacroActivityRefreshRunnable implements Runnable {
    public final MacroTotalsHandler owner;

    public MacroActivityRefreshRunnable(MacroTotalsHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final MacroActivity activity = owner.activity;
        final String tag = MacroActivity.TAG;
        activity.refreshCalculation();
    }
}

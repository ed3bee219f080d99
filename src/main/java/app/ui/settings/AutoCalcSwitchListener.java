/*
 * Maps the auto-calculation sticky switch to a boolean setting, with right meaning on and left
 * meaning off; a single stateless instance is shared.
 */
package app.ui.settings;

import com.valvino.bodydiary.datasource.model.AppSettings;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public final class AutoCalcSwitchListener implements StickySwitch.OnSelectedChangeListener {
    public static final AutoCalcSwitchListener INSTANCE = new AutoCalcSwitchListener();

    @Override
    public final void onSelectedChange(StickySwitch.Direction direction, String text) {
        AppSettings.setAutoCalcOn(direction == StickySwitch.Direction.RIGHT);
    }
}

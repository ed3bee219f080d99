/*
 * Turns the words of encouragement setting on when the sticky switch moves right and off when it
 * moves left. Each change is logged with the switch's text, and one stateless instance is shared.
 */
package app.ui.settings;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import app.log.AppLogger;
import app.util.StringHelper;

public final class WordsOfEncouragementListener implements StickySwitch.OnSelectedChangeListener {
    public static final WordsOfEncouragementListener INSTANCE = new WordsOfEncouragementListener();

    @Override
    public final void onSelectedChange(StickySwitch.Direction direction, String text) {
        AppLogger.logInfo(SettingsActivity.TAG,
                StringHelper.newBuilderStr("onSelectedChange ").append(direction.name()).append(" ").append(text).toString());
        // Any direction other than RIGHT counts as off, so only true or false is ever stored.
        if (direction == StickySwitch.Direction.RIGHT) {
            AppSettings.setWordsOfEncouragement(true);
        } else {
            AppSettings.setWordsOfEncouragement(false);
        }
    }
}

package app.events;

import com.valvino.bodydiary.AppAction;

/**
 * Asks the main screen to perform an app action; tag names the sender.
 */
public class ActionEvent {
    /**
     * The sender's tag, so receivers can tell apart who posted the action.
     */
    public final String tag;
    public final AppAction action;

    public ActionEvent(String tag, AppAction action) {
        this.tag = tag;
        this.action = action;
    }
}

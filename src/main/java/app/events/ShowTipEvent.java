package app.events;

import com.valvino.bodydiary.view.base.TipType;

/**
 * Asks the tab fragments to show a tip card.
 */
public class ShowTipEvent {
    /**
     * Which tip card to show. Each receiving fragment gets the same one.
     */
    public final TipType tip;

    public ShowTipEvent(TipType tip) {
        this.tip = tip;
    }
}

/*
 * Click handler for a TipCardFragment's help button. It flips helpVisible, swaps the icon and its
 * content description, and shows the tip cards only while help is off.
 */
package app.ui.common;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.TipCardViewHolder;

import static app.log.AppLogger.logInfo;

public final class TipCardsToggleListener implements View.OnClickListener {

    public final TipCardFragment panel;

    public TipCardsToggleListener(TipCardFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.helpVisible = !this.panel.helpVisible;
        // The filled icon marks helpVisible as true; the description is read after the flip, so it
        // matches the new state.
        this.panel.helpButton.setImageResource(panel.helpVisible
                ? R.drawable.ic_help_filled : R.drawable.ic_help);
        this.panel.helpButton.setContentDescription(panel.getHelpButtonDescription());
        // Cards are shown when help is hidden: when helpVisible turns true, show becomes false and
        // every card is hidden. A null tipCards list is skipped, and each item must be a
        // TipCardViewHolder for the cast to succeed.
        final boolean show = !this.panel.helpVisible;
        if (this.panel.tipCards != null) {
            logInfo(this.panel.getFragmentTag(), "showTipCards() " + show);
            for (TipCardItem tipCard : this.panel.tipCards) {
                ((TipCardViewHolder) tipCard).setVisible(show);
            }
        }
    }
}

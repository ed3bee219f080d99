/*
 * Click listener for the toolbar help button. It flips the activity's showHelpFilled flag, swaps
 * the button icon and content description to match, and then shows or hides every tip card the
 * activity returns.
 */
package app.ui.common;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.TipCardViewHolder;
import com.valvino.bodydiary.view.base.ToolbarActivityBase;

import app.log.AppLogger;

public final class TipCardsToggleListener2 implements View.OnClickListener {
    public final ToolbarActivityBase toolbar;

    public TipCardsToggleListener2(ToolbarActivityBase toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        // The ^= true toggles the shared flag in place and yields the new value; for example,
        // false becomes true, which selects the filled icon.
        boolean hidden = this.toolbar.showHelpFilled ^= true;
        this.toolbar.helpButton.setImageResource(hidden ? R.drawable.ic_help_filled : R.drawable.ic_help);
        this.toolbar.helpButton.setContentDescription(this.toolbar.getHelpDescription());
        // Cards are shown only when the flag is now false, so the filled icon goes with hidden
        // tips.
        boolean show = !this.toolbar.showHelpFilled;
        AppLogger.logInfo(this.toolbar.getTag(), "showTipCards() " + show);
        TipCardItem[] tipCards = this.toolbar.getTipCards();
        // Each item is cast to TipCardViewHolder, so getTipCards must hold only that type or a
        // ClassCastException is thrown.
        for (TipCardItem tipCard : tipCards) {
            ((TipCardViewHolder) tipCard).setVisible(show);
        }
    }
}

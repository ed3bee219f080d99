/*
 * Moves the promo flow on once the confirm-actions box is ticked. Otherwise it prompts the user
 * with a toast, red box text and a shake.
 */
package app.promo;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.promo.PromoSMActivity;

import app.core.FormatStrings;
import app.core.ViewAnimations;

public final class ConfirmActionsClickListener implements View.OnClickListener {

    public final PromoSMActivity activity;

    public ConfirmActionsClickListener(PromoSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox state alone decides the path, so each click re-checks it.
        if (this.activity.promoConfirmActionsCb.isChecked()) {
            View promoInstructions2Card = this.activity.promoInstructions2Card;
            // The second instructions card may be null and is hidden only when it is not already
            // gone, before the next card is shown.
            if (promoInstructions2Card != null && promoInstructions2Card.getVisibility() != View.GONE) {
                promoInstructions2Card.setVisibility(View.GONE);
            }
            this.activity.showCard(this.activity.promoWhichSmCard);
        } else {
            FormatStrings.showShortToast(this.activity, R.string.confirm_actions);
            this.activity.promoConfirmActionsCb.setTextColor(ContextCompat.getColor(this.activity, R.color.red_600));
            // The shake targets the checkbox found by its view id, not the clicked view v.
            ViewAnimations.shake(this.activity, this.activity.findViewById(R.id.promo_confirm_actions_cb), 50);
        }
    }
}

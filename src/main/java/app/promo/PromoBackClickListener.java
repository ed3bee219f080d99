/*
 * Sends a click to the promo activity's onBackPressed, so this view acts like the system back
 * action on that screen.
 */
package app.promo;

import android.view.View;

import com.valvino.bodydiary.view.promo.PromoSMActivity;

public final class PromoBackClickListener implements View.OnClickListener {

    public final PromoSMActivity activity;

    public PromoBackClickListener(PromoSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

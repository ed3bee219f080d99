/*
 * On any change to the Facebook box, records Facebook as the caller, unticks Instagram and shows
 * the username card; isChecked is not read.
 */
package app.promo;

import android.widget.CompoundButton;

import com.valvino.bodydiary.view.promo.PromoSMActivity;

public final class FacebookCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PromoSMActivity activity;

    public FacebookCheckedListener(PromoSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // requestPending guards re-entry. If unticking the other box runs a listener that checks
        // this flag, that call returns at once instead of overwriting caller. The flag is cleared
        // again at the end.
        if (!this.activity.requestPending) {
            this.activity.requestPending = true;
            this.activity.caller = "Facebook";
            this.activity.instagramCb.setChecked(false);
            this.activity.showCard(this.activity.promoUsernameCard);
            this.activity.requestPending = false;
        }
    }
}

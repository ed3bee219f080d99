/*
 * On any change to the Instagram box, records Instagram as the caller, unticks Facebook and shows
 * the username card; isChecked is not read.
 */
package app.promo;

import android.widget.CompoundButton;

import com.valvino.bodydiary.view.promo.PromoSMActivity;

public final class InstagramCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PromoSMActivity activity;

    public InstagramCheckedListener(PromoSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // requestPending guards re-entry. If unticking the Facebook box runs a listener that
        // checks this flag, that call returns at once instead of overwriting caller. The flag is
        // cleared again at the end.
        if (!this.activity.requestPending) {
            this.activity.requestPending = true;
            this.activity.caller = "Instagram";
            this.activity.facebookCb.setChecked(false);
            this.activity.showCard(this.activity.promoUsernameCard);
            this.activity.requestPending = false;
        }
    }
}

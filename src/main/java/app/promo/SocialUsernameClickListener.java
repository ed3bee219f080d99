/*
 * Opens the social media username screen, passing the promo activity's caller under
 * ARG_SOCIAL_MEDIA_NAME. caller is the network set by the Facebook or Instagram listener.
 */
package app.promo;

import android.content.Intent;
import android.view.View;

import com.valvino.bodydiary.view.promo.PromoSMActivity;
import com.valvino.bodydiary.view.promo.SMUsernameActivity;

public final class SocialUsernameClickListener implements View.OnClickListener {

    public final PromoSMActivity activity;

    public SocialUsernameClickListener(PromoSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = SMUsernameActivity.TAG;
        Intent intent = new Intent(this.activity, SMUsernameActivity.class);
        intent.putExtra("ARG_SOCIAL_MEDIA_NAME", this.activity.caller);
        this.activity.startActivity(intent);
    }
}

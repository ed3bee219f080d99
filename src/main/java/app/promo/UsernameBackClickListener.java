/*
 * Hands a click to the username activity's onBackPressed, giving this view the same effect as the
 * system back action on that screen.
 */
package app.promo;

import android.view.View;

import com.valvino.bodydiary.view.promo.SMUsernameActivity;

public final class UsernameBackClickListener implements View.OnClickListener {

    public final SMUsernameActivity usernameActivity;

    public UsernameBackClickListener(SMUsernameActivity usernameActivity) {
        this.usernameActivity = usernameActivity;
    }

    @Override
    public void onClick(View v) {
        this.usernameActivity.onBackPressed();
    }
}

/*
 * Click handler that launches PromoSMActivity from the before-and-after activity, passing that
 * activity's TAG under the ARG_CALLER extra.
 */
package app.beforeandafter.listeners;

import android.content.Intent;
import android.view.View;

import com.valvino.bodydiary.view.promo.PromoSMActivity;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

public final class PromoClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public PromoClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(activity, PromoSMActivity.class);
        intent.putExtra("ARG_CALLER", BeforeAndAfterActivity.TAG);
        activity.startActivity(intent);
    }
}

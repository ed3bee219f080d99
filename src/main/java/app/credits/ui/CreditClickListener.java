/*
 * Opens a credit's web link when its row is tapped. Nothing happens if the URL is empty or
 * App.skipIfTestLab returns true. Otherwise a VIEW intent for the URL is started from the
 * adapter's activity.
 */
package app.credits.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valvino.bodydiary.App;

import credits.model.CreditItem;

public final class CreditClickListener implements View.OnClickListener {
    public final CreditsAdapter provider;
    public final CreditItem credit;

    public CreditClickListener(CreditsAdapter provider, CreditItem credit) {
        this.provider = provider;
        this.credit = credit;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(credit.url) && !App.skipIfTestLab(CreditsAdapter.TAG, "open " + credit.url)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(credit.url));
            // Starting from the activity means no new-task flag is needed, which a plain
            // application context would require.
            provider.activity.startActivity(intent);
        }
    }
}

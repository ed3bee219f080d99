/*
 * Click handler that opens the privacy policy page in an app able to view links.
 */
package app.ui.newsletter;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.core.AppStrings;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SubscribeToNewsletterActivity activity;

    public PrivacyPolicyClickListener(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SubscribeToNewsletterActivity activity = this.activity;
        try {
            activity.startActivity(AppStrings.createViewIntent("https://www.app.example/privacy_policy/"));
        } catch (ActivityNotFoundException e) {
            if (!activity.isFinishing()) {
                Toast.makeText(activity, R.string.error_web_browser_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

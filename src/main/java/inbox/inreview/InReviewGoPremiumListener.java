/*
 * Opens GoPremiumActivity for a result when clicked, telling it through the EXTRA_IS_PREMIUM extra
 * whether SkuCatalog currently reports a premium SKU.
 */
package inbox.inreview;

import android.content.Intent;
import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;

import app.offers.SkuCatalog;

public final class InReviewGoPremiumListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewGoPremiumListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        Intent intent = new Intent(activity, GoPremiumActivity.class);
        intent.putExtra("EXTRA_IS_PREMIUM", SkuCatalog.hasPremiumSku());
        // The result returns to the activity's onActivityResult under request code 2008, so
        // handling there must check that same code.
        activity.startActivityForResult(intent, 2008);
    }
}

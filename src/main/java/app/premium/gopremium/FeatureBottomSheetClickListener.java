/*
 * Shows a bottom-sheet dialog that describes the feature bound to the clicked row. On click it
 * reads the holder's current feature, inflates the sheet layout, and fills its image, title and
 * description from that feature's resource ids. The feature is read when the click happens, not
 * when the listener is built, so a recycled holder shows whatever the adapter bound to it last.
 * The host must be a GoPremiumActivity at runtime.
 */
package app.premium.gopremium;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.premium.gopremium.Feature;
import com.valvino.bodydiary.view.premium.gopremium.FeatureVH;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;

public final class FeatureBottomSheetClickListener implements View.OnClickListener {

    @NonNull
    public final FeatureVH holder;
    @Nullable

    public final PremiumHost premiumHost;

    @Override
    public final void onClick(View view) {
        Feature feature = holder.feature;

        // The adapter assigns a feature only to rows after the header, so a holder without a
        // feature does nothing here.
        if (feature == null) {
            return;
        }


        if (premiumHost == null) {
            return;
        }

        // The cast throws ClassCastException for any other PremiumHost implementation.
        Activity activity = (GoPremiumActivity) premiumHost;
        // The root is null because the dialog's content view becomes the parent.
        View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.prm_feature_bottom_sheet,
                null, false);
        ImageView imageView = bottomSheetView.findViewById(R.id.prm_bs_iv);
        TextView titleTv = bottomSheetView.findViewById(R.id.prm_bs_title_tv);
        TextView descriptionTv = bottomSheetView.findViewById(R.id.prm_bs_description_tv);
        imageView.setImageResource(feature.getImageResId());
        titleTv.setText(feature.getTitleResId());
        descriptionTv.setText(feature.getDescriptionResId());
        // A new dialog is built on every click, so repeated taps stack separate sheets.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    public FeatureBottomSheetClickListener(@NonNull FeatureVH holder, @Nullable PremiumHost premiumHost) {
        this.holder = holder;
        this.premiumHost = premiumHost;
    }
}

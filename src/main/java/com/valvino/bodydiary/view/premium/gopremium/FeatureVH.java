/*
 * Holds one feature row of the premium list. ButterKnife binds an image and a text view when the
 * holder is built, and a click on the row goes to a FeatureBottomSheetClickListener built from
 * this holder and the PremiumHost.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.premium.gopremium.FeatureBottomSheetClickListener;
import app.premium.gopremium.PremiumHost;

public class FeatureVH extends RecyclerView.ViewHolder {

    @BindView(R.id.prm_feature_basic)
    public ImageView basicIv;
    @BindView(R.id.prm_feature_tv)
    public TextView tv;
    /**
     * Assigned outside this class.
     */
    public Feature feature;

    public FeatureVH(final View view, final PremiumHost host) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(new FeatureBottomSheetClickListener(this, host));
    }
}

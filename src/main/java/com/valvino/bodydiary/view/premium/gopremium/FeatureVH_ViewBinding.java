/*
 * Binds FeatureVH's text and image views from the row view.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class FeatureVH_ViewBinding implements Unbinder {

    @UiThread
    public FeatureVH_ViewBinding(final FeatureVH target, View source) {
        View view;
        // Plain findViewById is used here rather than findRequiredView, so the lookup itself does
        // not throw when an id is absent from the row.
        view = source.findViewById(R.id.prm_feature_tv);
        target.tv = Utils.castView(view, R.id.prm_feature_tv, "field 'tv'", TextView.class);

        view = source.findViewById(R.id.prm_feature_basic);
        target.basicIv = Utils.castView(view, R.id.prm_feature_basic, "field 'basicIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

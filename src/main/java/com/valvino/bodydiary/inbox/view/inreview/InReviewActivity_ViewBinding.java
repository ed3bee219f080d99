/*
 * Assigns the in-review activity's two LinearLayout containers and its forward ImageView from the
 * source layout by id. A missing id or wrong view type throws during construction. Unbind leaves
 * the references in place.
 */
package com.valvino.bodydiary.inbox.view.inreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class InReviewActivity_ViewBinding implements Unbinder {
    public InReviewActivity_ViewBinding(InReviewActivity target, View source) {
        target.inReviewContentContainer = Utils.castView(Utils.findRequiredView(source, R.id.in_review_content_container, "field 'inReviewContentContainer'"), R.id.in_review_content_container, "field 'inReviewContentContainer'", LinearLayout.class);
        target.inReviewCtaContainer = Utils.castView(Utils.findRequiredView(source, R.id.in_review_cta_container, "field 'inReviewCtaContainer'"), R.id.in_review_cta_container, "field 'inReviewCtaContainer'", LinearLayout.class);
        target.forwardIv = Utils.castView(Utils.findRequiredView(source, R.id.forward_iv, "field 'forwardIv'"), R.id.forward_iv, "field 'forwardIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

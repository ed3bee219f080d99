/*
 * Binds SuccessStoryVH's username and review text views from the row view. Unlike the feature row
 * binding, both lookups use findRequiredView, so a row layout without either id fails when the
 * holder is built rather than leaving a field null.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class SuccessStoryVH_ViewBinding implements Unbinder {
    @UiThread
    public SuccessStoryVH_ViewBinding(final SuccessStoryVH target, View source) {
        target.usernameTv = Utils.castView(
                Utils.findRequiredView(source, R.id.success_story_username_tv, "field 'usernameTv'"),
                R.id.success_story_username_tv,
                "field 'usernameTv'",
                TextView.class
        );
        target.reviewTv = Utils.castView(
                Utils.findRequiredView(source, R.id.success_story_review_tv, "field 'reviewTv'"),
                R.id.success_story_review_tv,
                "field 'reviewTv'",
                TextView.class
        );
    }

    @Override
    public void unbind() {
    }
}

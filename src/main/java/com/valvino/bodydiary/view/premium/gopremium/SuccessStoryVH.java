/*
 * Holds one success-story row: ButterKnife binds the username and review text views when the
 * holder is created, so both are set before the holder is used.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

public class SuccessStoryVH extends RecyclerView.ViewHolder {
    @BindView(R.id.success_story_username_tv)
    public TextView usernameTv;
    @BindView(R.id.success_story_review_tv)
    public TextView reviewTv;

    public SuccessStoryVH(final View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}

/*
 * Binds the diary fragment's views by resource id onto its public fields, once, in the
 * constructor. Each lookup uses ButterKnife's required-view helpers, which throw when the id is
 * missing from the view and, for the list and the shimmer, when the view has the wrong type. The
 * landscape flag is read from resources rather than from the view tree.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class DiaryTabFragment_ViewBinding implements Unbinder {
    public DiaryTabFragment_ViewBinding(DiaryTabFragment fragment, View view) {
        fragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.diary_rv, "field 'recyclerView'"), R.id.diary_rv, "field 'recyclerView'", RecyclerView.class);
        fragment.viewTypeOptionsContainer = Utils.findRequiredView(view, R.id.view_type_options_container, "field 'viewTypeOptionsContainer'");
        fragment.tipCustomizeCard = Utils.findRequiredView(view, R.id.tip_diary_customize_card, "field 'tipCustomizeCard'");
        fragment.tipAddOldWeightsCard = Utils.findRequiredView(view, R.id.tip_diary_add_old_card, "field 'tipAddOldWeightsCard'");
        fragment.tipEditCard = Utils.findRequiredView(view, R.id.tip_diary_edit_card, "field 'tipEditCard'");
        fragment.tipViewFullPhotoCard = Utils.findRequiredView(view, R.id.tip_diary_view_full_photo_card, "field 'tipViewFullPhotoCard'");
        fragment.shimmerViewContainer = Utils.castView(Utils.findRequiredView(view, R.id.shimmer_view_container, "field 'shimmerViewContainer'"), R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
        fragment.isLandscape = view.getContext().getResources().getBoolean(R.bool.is_landscape);
    }

    @Override
    public void unbind() {
        // Unbinding is never supported: every call throws, and the bound fields stay set.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

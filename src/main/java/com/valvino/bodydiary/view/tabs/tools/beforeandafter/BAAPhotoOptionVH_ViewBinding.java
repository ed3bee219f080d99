/*
 * Assigns BAAPhotoOptionVH's two carousel fields when ButterKnife.bind runs on that class, looking
 * up each id in the activity's decor view.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class BAAPhotoOptionVH_ViewBinding implements Unbinder {
    /**
     * If either id is missing from the window, or belongs to a view that is not a ViewGroup, this
     * throws instead of leaving the field null.
     */
    public BAAPhotoOptionVH_ViewBinding(BAAPhotoOptionVH target, View view) {
        target.beforeCarouselViewGroup = Utils.castView(Utils.findRequiredView(view, R.id.before_carousel, "field 'beforeCarouselViewGroup'"), R.id.before_carousel, "field 'beforeCarouselViewGroup'", ViewGroup.class);
        target.afterCarouselViewGroup = Utils.castView(Utils.findRequiredView(view, R.id.after_carousel, "field 'afterCarouselViewGroup'"), R.id.after_carousel, "field 'afterCarouselViewGroup'", ViewGroup.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}

/*
 * Assigns the eleven view fields of BAADataOptionVH: seven checkboxes, three text views and the
 * logo lock image. Each is looked up by id in the given view and cast to the declared widget type.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

    public class BAADataOptionVH_ViewBinding implements Unbinder {

        public BAADataOptionVH_ViewBinding(BAADataOptionVH vh, View view) {
            // The field name string in each lookup is the description ButterKnife puts in its
            // error when the id is missing or the view has a different type.
            vh.photoCb = Utils.castView(Utils.findRequiredView(view, R.id.photo_cb, "field 'photoCb'"), R.id.photo_cb, "field 'photoCb'", CheckBox.class);
            vh.bmiCb = Utils.castView(Utils.findRequiredView(view, R.id.bmi_cb, "field 'bmiCb'"), R.id.bmi_cb, "field 'bmiCb'", CheckBox.class);
            vh.fatCb = Utils.castView(Utils.findRequiredView(view, R.id.fat_cb, "field 'fatCb'"), R.id.fat_cb, "field 'fatCb'", CheckBox.class);
            vh.weightCb = Utils.castView(Utils.findRequiredView(view, R.id.weight_cb, "field 'weightCb'"), R.id.weight_cb, "field 'weightCb'", CheckBox.class);
            vh.datesCb = Utils.castView(Utils.findRequiredView(view, R.id.dates_cb, "field 'datesCb'"), R.id.dates_cb, "field 'datesCb'", CheckBox.class);
            vh.showPhotoTv = Utils.castView(Utils.findRequiredView(view, R.id.show_photo_tv, "field 'showPhotoTv'"), R.id.show_photo_tv, "field 'showPhotoTv'", TextView.class);
            // diffCb and logoCb are checkboxes like the first five, and each gets its own toggle
            // listener in the holder.
            vh.diffCb = Utils.castView(Utils.findRequiredView(view, R.id.diff_cb, "field 'diffCb'"), R.id.diff_cb, "field 'diffCb'", CheckBox.class);
            vh.logoCb = Utils.castView(Utils.findRequiredView(view, R.id.logo_cb, "field 'logoCb'"), R.id.logo_cb, "field 'logoCb'", CheckBox.class);
            vh.logoTv = Utils.castView(Utils.findRequiredView(view, R.id.logo_tv, "field 'logoTv'"), R.id.logo_tv, "field 'logoTv'", TextView.class);
            // The lock image is the only ImageView among these fields. The holder later attaches a
            // click listener to it and switches it against logoCb.
            vh.logoLockIv = Utils.castView(Utils.findRequiredView(view, R.id.logo_lock_iv, "field 'logoLockIv'"), R.id.logo_lock_iv, "field 'logoLockIv'", ImageView.class);
            vh.onlyWithPremiumTv = Utils.castView(Utils.findRequiredView(view, R.id.only_with_premium_tv, "field 'onlyWithPremiumTv'"), R.id.only_with_premium_tv, "field 'onlyWithPremiumTv'", TextView.class);
        }

        /**
         * Releases nothing, so every field stays assigned after unbind.
         */
        @Override
        public void unbind() {
        }
    }

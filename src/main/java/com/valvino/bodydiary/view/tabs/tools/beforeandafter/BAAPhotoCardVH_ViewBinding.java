/*
 * Assigns each @BindView field of BAAPhotoCardVH to its view. ButterKnife.bind(this, viewGroup) in
 * that class finds this class by name and calls its constructor with the card holder and the view.
 * Each field is found with findRequiredView under that view and cast to the field's type. A
 * missing id or a view of another type throws at bind time, with the quoted field description in
 * the message, instead of leaving the field null. The order of the assignments has no effect,
 * since each lookup is independent.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class BAAPhotoCardVH_ViewBinding implements Unbinder {
    /**
     * view is the ViewGroup passed to BAAPhotoCardVH's constructor, so every id below must exist
     * inside that card layout.
     */
    public BAAPhotoCardVH_ViewBinding(BAAPhotoCardVH target, View view) {
        // The four fat labels, center and bottom for each side; selectSideViews later chooses
        // between the pic1 pair and the pic2 pair.
        target.pic1CenterFatTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_center_fat_tv, "field 'pic1CenterFatTv'"), R.id.pic1_center_fat_tv, "field 'pic1CenterFatTv'", TextView.class);
        target.pic2CenterFatTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_center_fat_tv, "field 'pic2CenterFatTv'"), R.id.pic2_center_fat_tv, "field 'pic2CenterFatTv'", TextView.class);
        target.pic1BottomFatTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_bottom_fat_tv, "field 'pic1BottomFatTv'"), R.id.pic1_bottom_fat_tv, "field 'pic1BottomFatTv'", TextView.class);
        target.pic2BottomFatTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_bottom_fat_tv, "field 'pic2BottomFatTv'"), R.id.pic2_bottom_fat_tv, "field 'pic2BottomFatTv'", TextView.class);
        // The two photo targets that bindMeasurement loads into or clears.
        target.pic1 = Utils.castView(Utils.findRequiredView(view, R.id.pic1, "field 'pic1'"), R.id.pic1, "field 'pic1'", ImageView.class);
        target.pic2 = Utils.castView(Utils.findRequiredView(view, R.id.pic2, "field 'pic2'"), R.id.pic2, "field 'pic2'", ImageView.class);
        // The remaining pic1 labels, followed by their pic2 counterparts. Each pair must exist for
        // selectSideViews to hand valid views to the overlay methods.
        target.pic1CenterWeightTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_center_weight_tv, "field 'pic1CenterWeightTv'"), R.id.pic1_center_weight_tv, "field 'pic1CenterWeightTv'", TextView.class);
        target.pic1CenterBmiTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_center_bmi_tv, "field 'pic1CenterBmiTv'"), R.id.pic1_center_bmi_tv, "field 'pic1CenterBmiTv'", TextView.class);
        target.pic1CenterDateTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_center_date_tv, "field 'pic1CenterDateTv'"), R.id.pic1_center_date_tv, "field 'pic1CenterDateTv'", TextView.class);
        target.pic1BottomWeightTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_bottom_weight_tv, "field 'pic1BottomWeightTv'"), R.id.pic1_bottom_weight_tv, "field 'pic1BottomWeightTv'", TextView.class);
        target.pic1BottomBmiTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_bottom_bmi_tv, "field 'pic1BottomBmiTv'"), R.id.pic1_bottom_bmi_tv, "field 'pic1BottomBmiTv'", TextView.class);
        target.pic1BottomDateTv = Utils.castView(Utils.findRequiredView(view, R.id.pic1_bottom_date_tv, "field 'pic1BottomDateTv'"), R.id.pic1_bottom_date_tv, "field 'pic1BottomDateTv'", TextView.class);
        target.pic2CenterWeightTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_center_weight_tv, "field 'pic2CenterWeightTv'"), R.id.pic2_center_weight_tv, "field 'pic2CenterWeightTv'", TextView.class);
        target.pic2CenterBmiTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_center_bmi_tv, "field 'pic2CenterBmiTv'"), R.id.pic2_center_bmi_tv, "field 'pic2CenterBmiTv'", TextView.class);
        target.pic2CenterDateTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_center_date_tv, "field 'pic2CenterDateTv'"), R.id.pic2_center_date_tv, "field 'pic2CenterDateTv'", TextView.class);
        target.pic2BottomWeightTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_bottom_weight_tv, "field 'pic2BottomWeightTv'"), R.id.pic2_bottom_weight_tv, "field 'pic2BottomWeightTv'", TextView.class);
        target.pic2BottomBmiTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_bottom_bmi_tv, "field 'pic2BottomBmiTv'"), R.id.pic2_bottom_bmi_tv, "field 'pic2BottomBmiTv'", TextView.class);
        target.pic2BottomDateTv = Utils.castView(Utils.findRequiredView(view, R.id.pic2_bottom_date_tv, "field 'pic2BottomDateTv'"), R.id.pic2_bottom_date_tv, "field 'pic2BottomDateTv'", TextView.class);
        // Written only by bindWeightDiff.
        target.picWeightDiffTv = Utils.castView(Utils.findRequiredView(view, R.id.pic_weight_diff_tv, "field 'picWeightDiffTv'"), R.id.pic_weight_diff_tv, "field 'picWeightDiffTv'", TextView.class);
        // Besides showing its own text, this view supplies the context that bindMeasurement uses
        // to build its label strings.
        target.userTextOnPic = Utils.castView(Utils.findRequiredView(view, R.id.user_text_on_pic, "field 'userTextOnPic'"), R.id.user_text_on_pic, "field 'userTextOnPic'", TextView.class);
        target.madeByTv = Utils.castView(Utils.findRequiredView(view, R.id.made_by_tv, "field 'madeByTv'"), R.id.made_by_tv, "field 'madeByTv'", TextView.class);
        // Cast to AppCompatImageView, so the layout must declare a view of that class or a
        // subclass under logo_iv.
        target.logoIv = Utils.castView(Utils.findRequiredView(view, R.id.logo_iv, "field 'logoIv'"), R.id.logo_iv, "field 'logoIv'", AppCompatImageView.class);
        // The id differs from the field name: picContainer is the view with id
        // before_and_after_card, and it receives the card's click listener once binding finishes.
        target.picContainer = Utils.castView(Utils.findRequiredView(view, R.id.before_and_after_card, "field 'picContainer'"), R.id.before_and_after_card, "field 'picContainer'", ViewGroup.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}

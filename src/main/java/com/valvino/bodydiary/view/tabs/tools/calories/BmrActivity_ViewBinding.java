/*
 * Binds BmrActivity's view fields to the views in source. The super call runs first and binds the
 * base activity's fields. Then each of the 15 fields is found by its id and cast to TextView or
 * CheckBox. The quoted field name is used only in the error raised when a view is missing or has
 * the wrong type. Every @BindView field in BmrActivity needs a matching line here with the same id
 * and type.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class BmrActivity_ViewBinding extends CaloriesCalculatorBaseActivity_ViewBinding {
  public BmrActivity_ViewBinding(BmrActivity target, View source) {
    // Runs before the lookups below, so the base class's views are assigned before this class's
    // fields.
    super(target, source);

    // ButterKnife's findRequiredView fails with an error naming the field when the layout has no
    // view with this id, rather than leaving bmrTv null.
    target.bmrTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_tv, "field 'bmrTv'"), R.id.bmr_tv, "field 'bmrTv'", TextView.class);
    target.f1NameTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f1_name_tv, "field 'f1NameTv'"), R.id.bmr_f1_name_tv, "field 'f1NameTv'", TextView.class);
    target.f2NameTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f2_name_tv, "field 'f2NameTv'"), R.id.bmr_f2_name_tv, "field 'f2NameTv'", TextView.class);
    target.f3NameTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f3_name_tv, "field 'f3NameTv'"), R.id.bmr_f3_name_tv, "field 'f3NameTv'", TextView.class);
    // These three lookups cast to CheckBox because BmrActivity passes them to ToggleGroupHelper as
    // a CheckBox array. If the layout used another view type here, the cast would fail.
    target.f1Cb = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f1_cb, "field 'f1Cb'"), R.id.bmr_f1_cb, "field 'f1Cb'", CheckBox.class);
    target.f2Cb = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f2_cb, "field 'f2Cb'"), R.id.bmr_f2_cb, "field 'f2Cb'", CheckBox.class);
    target.f3Cb = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f3_cb, "field 'f3Cb'"), R.id.bmr_f3_cb, "field 'f3Cb'", CheckBox.class);
    target.f1DescriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f1_description_tv, "field 'f1DescriptionTv'"), R.id.bmr_f1_description_tv, "field 'f1DescriptionTv'", TextView.class);
    target.f2DescriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f2_description_tv, "field 'f2DescriptionTv'"), R.id.bmr_f2_description_tv, "field 'f2DescriptionTv'", TextView.class);
    target.f3DescriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_f3_description_tv, "field 'f3DescriptionTv'"), R.id.bmr_f3_description_tv, "field 'f3DescriptionTv'", TextView.class);
    target.weightTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_weight_tv, "field 'weightTv'"), R.id.bmr_weight_tv, "field 'weightTv'", TextView.class);
    target.heightTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_height_tv, "field 'heightTv'"), R.id.bmr_height_tv, "field 'heightTv'", TextView.class);
    target.ageTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_age_tv, "field 'ageTv'"), R.id.bmr_age_tv, "field 'ageTv'", TextView.class);
    target.genderTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_gender_tv, "field 'genderTv'"), R.id.bmr_gender_tv, "field 'genderTv'", TextView.class);
    // A layout missing any one of these 15 ids stops binding at that line, and the fields after it
    // stay unassigned.
    target.fatTv = Utils.castView(Utils.findRequiredView(source, R.id.bmr_fat_tv, "field 'fatTv'"), R.id.bmr_fat_tv, "field 'fatTv'", TextView.class);
  }
}

/*
 * Connects the views in activity_user_info to the fields of UserInfoActivity and routes their
 * clicks to its handler methods. The constructor looks up each required view by id, casts it to
 * the field type and assigns it to the target. Views that take clicks also get a
 * DebouncingOnClickListener and are kept in this object's fields. A view id that is absent from
 * the layout makes findRequiredView fail with the description given for that id.
 */
package com.valvino.bodydiary.view.menu.manageprofile.userinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevel.commonutils.widget.wheelpicker.LengthWheelsView;
import com.dalvevel.commonutils.widget.wheelpicker.WeightWheelsView;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.ghyeok.stickyswitch.widget.StickySwitch;

/**
 * Holds the clickable views found while binding one UserInfoActivity.
 */
public class UserInfoActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {

    /**
     * The discard button wired to onDiscardClicked.
     */
    public View discardView;

    /**
     * The profile image; clicks go to onTakeAPictureClicked.
     */
    public View profilePhotoView;

    /**
     * The confirm button, which has no field on the activity and is wired only to onSaveClicked.
     */
    public View confirmView;

    public View heightPlaceholderView;

    /**
     * Second entry point to onTakeAPictureClicked, so both the image and this view open the photo
     * source dialog.
     */
    public View takePictureView;

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        // The superclass binds its own views before the fields of this screen are assigned.
        super(target, source);

        // Each lookup fails if the id is absent, and castView fails if the view is not of the
        // expected class.
        target.lengthWheelsView = Utils.castView(Utils.findRequiredView(source, R.id.length_wheels_view,
                "field 'lengthWheelsView'"), R.id.length_wheels_view, "field 'lengthWheelsView'", LengthWheelsView.class);
        target.adViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.ad_view_container,
                "field 'adViewContainer'"), R.id.ad_view_container, "field 'adViewContainer'", RelativeLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.heightTv = Utils.castView(Utils.findRequiredView(source, R.id.height_value_tv,
                "field 'heightTv'"), R.id.height_value_tv, "field 'heightTv'", TextView.class);
        // Assigned as a plain View, so no cast is needed.
        target.unitCard = Utils.findRequiredView(source, R.id.unit_card, "field 'unitCard'");
        View view;
        // One lookup both fills the discardBtn field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.discard_iv, "field 'discardBtn' and method 'onDiscardClicked'");
        target.discardBtn = view;

        this.discardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which limits double saves from the
        // confirm button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDiscardClicked();
            }
        });
        target.profileNameEt = Utils.castView(Utils.findRequiredView(source, R.id.profile_name_et,
                "field 'profileNameEt'"), R.id.profile_name_et, "field 'profileNameEt'", EditText.class);
        target.yearOfBirthContainer = Utils.castView(Utils.findRequiredView(source, R.id.year_of_birth_container,
                "field 'yearOfBirthContainer'"), R.id.year_of_birth_container, "field 'yearOfBirthContainer'", LinearLayout.class);
        target.yearOfBirthEt = Utils.castView(Utils.findRequiredView(source, R.id.date_of_birth_et,
                "field 'yearOfBirthEt'"), R.id.date_of_birth_et, "field 'yearOfBirthEt'", EditText.class);
        target.genderSwitch = Utils.castView(Utils.findRequiredView(source, R.id.gender_switch,
                "field 'genderSwitch'"), R.id.gender_switch, "field 'genderSwitch'", StickySwitch.class);
        target.kgCmCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.units_kg_cm_cb,
                "field 'kgCmCheckbox'"), R.id.units_kg_cm_cb, "field 'kgCmCheckbox'", CheckBox.class);
        target.lbsInchesCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.units_lbs_inches_cb,
                "field 'lbsInchesCheckbox'"), R.id.units_lbs_inches_cb, "field 'lbsInchesCheckbox'", CheckBox.class);
        target.stonesInchesCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.units_stones_inches_cb,
                "field 'stonesInchesCheckbox'"), R.id.units_stones_inches_cb, "field 'stonesInchesCheckbox'", CheckBox.class);
        target.avatarsRv = Utils.castView(Utils.findRequiredView(source, R.id.profile_avatars_rv,
                "field 'avatarsRv'"), R.id.profile_avatars_rv, "field 'avatarsRv'", RecyclerView.class);
        // Assigns the profile image to profileIv and also routes its clicks to
        // onTakeAPictureClicked.
        view = Utils.findRequiredView(source, R.id.profile_iv, "field 'profileIv' and method 'onTakeAPictureClicked'");
        target.profileIv = Utils.castView(view,  R.id.profile_iv, "field 'profileIv'", ImageView.class);

        this.profilePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTakeAPictureClicked();
            }
        });
        target.heightBodyTv = Utils.castView(Utils.findRequiredView(source, R.id.height_body_tv,
                "field 'heightBodyTv'"), R.id.height_body_tv, "field 'heightBodyTv'", TextView.class);
        target.weightWheelsView = Utils.castView(Utils.findRequiredView(source, R.id.weight_wheels_view,
                "field 'weightWheelsView'"), R.id.weight_wheels_view, "field 'weightWheelsView'", WeightWheelsView.class);
        target.currentWeightCard = Utils.findRequiredView(source, R.id.current_weight_card,
                "field 'currentWeightCard'");
        // The description names only the method because the confirm button has no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.confirm_iv, "method 'onSaveClicked'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveClicked();
            }
        });
        // The height placeholder's handler receives the clicked view, unlike the other handlers.
        view = Utils.findRequiredView(source, R.id.height_placeholder, "method 'onHeightPlaceholderClicked'");
        this.heightPlaceholderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHeightPlaceholderClicked(clickedView);
            }
        });
        // Same handler as the profile image, matching the two ids in the activity's @OnClick
        // annotation.
        view = Utils.findRequiredView(source, R.id.profile_take_a_picture_view, "method 'onTakeAPictureClicked'");
        this.takePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTakeAPictureClicked();
            }
        });
    }

}

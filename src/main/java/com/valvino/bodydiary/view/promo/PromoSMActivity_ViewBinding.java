/*
 * Connects a PromoSMActivity to its inflated views. The constructor, reached through
 * ButterKnife.bind, casts each view found under the given root into the matching public field of
 * the target and hooks the help card button to onHelpClicked. Most lookups are required and throw
 * if the id is absent or the view has the wrong type, while adViewContainer and instructions4Tv
 * are optional. The activity's own listener setup in onCreate runs after this constructor and
 * relies on the fields it fills.
 */
package com.valvino.bodydiary.view.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromoSMActivity_ViewBinding implements Unbinder {

    /**
     * Each castView call gets the id and a field description, used only for its error message; a
     * view of the wrong class raises an IllegalStateException naming that field. Fields are filled
     * one by one, so a failing lookup leaves the earlier ones set and the later ones null.
     */
    public PromoSMActivity_ViewBinding(PromoSMActivity target, View view) {
        target.backIv = Utils.castView(Utils.findRequiredView(view, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'", ImageView.class);
        target.requestCouponBtn = Utils.castView(Utils.findRequiredView(view, R.id.request_coupon_btn, "field 'requestCouponBtn'"), R.id.request_coupon_btn, "field 'requestCouponBtn'", Button.class);
        target.promoConfirmActionsCb = Utils.castView(Utils.findRequiredView(view, R.id.promo_confirm_actions_cb, "field 'promoConfirmActionsCb'"), R.id.promo_confirm_actions_cb, "field 'promoConfirmActionsCb'", CheckBox.class);
        target.promoInstructions2Card = Utils.castView(Utils.findRequiredView(view, R.id.promo_instructions_2_card, "field 'promoInstructions2Card'"), R.id.promo_instructions_2_card, "field 'promoInstructions2Card'", ViewGroup.class);
        target.promoWhichSmCard = Utils.castView(Utils.findRequiredView(view, R.id.promo_which_sm_card, "field 'promoWhichSmCard'"), R.id.promo_which_sm_card, "field 'promoWhichSmCard'", ViewGroup.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.instagramCb = Utils.castView(Utils.findRequiredView(view, R.id.instagram_cb, "field 'instagramCb'"), R.id.instagram_cb, "field 'instagramCb'", CheckBox.class);
        target.facebookCb = Utils.castView(Utils.findRequiredView(view, R.id.facebook_cb, "field 'facebookCb'"), R.id.facebook_cb, "field 'facebookCb'", CheckBox.class);
        target.promoUsernameCard = Utils.castView(Utils.findRequiredView(view, R.id.promo_username_card, "field 'promoUsernameCard'"), R.id.promo_username_card, "field 'promoUsernameCard'", ViewGroup.class);
        target.helpWithSmUsername = Utils.castView(Utils.findRequiredView(view, R.id.help_with_sm_username, "field 'helpWithSmUsername'"), R.id.help_with_sm_username, "field 'helpWithSmUsername'", TextView.class);
        target.sendBtn = Utils.castView(Utils.findRequiredView(view, R.id.send_btn, "field 'sendBtn'"), R.id.send_btn, "field 'sendBtn'", Button.class);
        target.promoUsernameEt = Utils.castView(Utils.findRequiredView(view, R.id.promo_username_et, "field 'promoUsernameEt'"), R.id.promo_username_et, "field 'promoUsernameEt'", EditText.class);
        target.promoUsernameTil = Utils.castView(Utils.findRequiredView(view, R.id.promo_username_til, "field 'promoUsernameTil'"), R.id.promo_username_til, "field 'promoUsernameTil'", TextInputLayout.class);
        // Plain findViewById returns null when the id is missing, and castView passes null
        // through. These two fields can therefore end up null without any error.
        target.adViewContainer = Utils.castView(view.findViewById(R.id.ad_view_container), R.id.ad_view_container, "field 'adViewContainer'", RelativeLayout.class);
        target.instructions4Tv = Utils.castView(view.findViewById(R.id.instructions_4_tv), R.id.instructions_4_tv, "field 'instructions4Tv'", TextView.class);

        // The view is kept in helpCardButton, and its listener captures the target activity
        // directly.
        helpCardButton = Utils.findRequiredView(view, R.id.help_card_btn, "method 'onHelpClicked'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap calls onHelpClicked once.
        helpCardButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClicked();
            }
        });
    }

    /**
     * Holds the help card view found in the constructor; written only there.
     */
    public View helpCardButton;

    /**
     * Empty: the fields and the help button listener stay in place after it is called.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Shows the promotion screen where a user works through instruction cards, picks Instagram and/or
 * Facebook, and sends a social-media username. onCreate inflates the layout and lets ButterKnife
 * fill the annotated view fields through PromoSMActivity_ViewBinding. Only then does it attach
 * listener objects from app.promo. Each listener is given this activity, so it can read and change
 * the shared public fields, such as the cards, the check boxes and requestPending. showCard is the
 * one helper here for revealing a hidden card, and the help card's click reaches onHelpClicked
 * through the binding.
 */
package com.valvino.bodydiary.view.promo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarWDVH;

import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.promo.ConfirmActionsClickListener;
import app.promo.FacebookCheckedListener;
import app.promo.InstagramCheckedListener;
import app.promo.PromoBackClickListener;
import app.promo.SendUsernameClickListener;
import app.promo.SocialUsernameClickListener;
import app.core.AppStrings;
import app.core.Callback;
import app.core.Result2;

public class PromoSMActivity extends BaseBillingActivity {
    public static final String TAG = PromoSMActivity.class.getSimpleName();

    @BindView(R.id.ad_view_container)
    public RelativeLayout adViewContainer;

    @BindView(R.id.request_coupon_btn)
    public Button requestCouponBtn;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.back_iv)
    public ImageView backIv;

    @BindView(R.id.promo_confirm_actions_cb)
    public CheckBox promoConfirmActionsCb;

    @BindView(R.id.promo_instructions_2_card)
    public ViewGroup promoInstructions2Card;

    @BindView(R.id.promo_which_sm_card)
    public ViewGroup promoWhichSmCard;

    @BindView(R.id.instagram_cb)
    public CheckBox instagramCb;

    @BindView(R.id.facebook_cb)
    public CheckBox facebookCb;

    @BindView(R.id.promo_username_card)
    public ViewGroup promoUsernameCard;

    @BindView(R.id.help_with_sm_username)
    public TextView helpWithSmUsername;

    @BindView(R.id.send_btn)
    public Button sendBtn;

    @BindView(R.id.promo_username_et)
    public EditText promoUsernameEt;

    @BindView(R.id.promo_username_til)
    public TextInputLayout promoUsernameTil;

    public String caller;

    /**
     * Shared with the app.promo listeners, which receive this activity. onCreate sets it to false
     * each time the activity is created.
     */
    public boolean requestPending;

    @BindView(R.id.instructions_4_tv)
    public TextView instructions4Tv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_promo_sm;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_promo_sm_activity;
    }

    @Override
    public String getTag() {
        return PromoSMActivity.TAG;
    }

    @Override
    public boolean isInboxScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_sm);

        // Binding must follow setContentView, since ButterKnife looks the views up in the decor
        // view. Every field it fills is null before this call, so the listener setup below depends
        // on this order.
        ButterKnife.bind(this, getWindow().getDecorView());

        // Created only for its constructor; no reference to the holder is kept.
        new ToolbarWDVH(toolbar);

        backIv.setOnClickListener(new PromoBackClickListener(this));

        requestCouponBtn.setOnClickListener(new ConfirmActionsClickListener(this));

        requestPending = false;

        instagramCb.setOnCheckedChangeListener(new InstagramCheckedListener(this));

        facebookCb.setOnCheckedChangeListener(new FacebookCheckedListener(this));

        helpWithSmUsername.setOnClickListener(new SocialUsernameClickListener(this));

        sendBtn.setOnClickListener(new SendUsernameClickListener(this));

        // The discount text is passed as the format argument of the common instructions string,
        // filling its placeholder.
        instructions4Tv.setText(getString(R.string.promo_instructions_4_common,
                                          getString(R.string.promo_instructions_4_discount)));


        final Intent intent = getIntent();
        // Read only for the debug log below; a missing extra logs as "null".
        final String caller = intent.getStringExtra("ARG_CALLER");
        AppLogger.logDebug(TAG, "onCreate() from " + caller);

        setTitle(R.string.promotion);
    }

    /**
     * Has no ids of its own. PromoSMActivity_ViewBinding wires it to the help_card_btn view with a
     * debouncing click listener.
     */
    @OnClick
    public void onHelpClicked() {
        final Intent intent = AppStrings.getViewUrlIntent("https://www.youtube.com/watch?v=fuHTzqdFCuI");

        // The view intent is started only when App.skipIfTestLab returns false; otherwise nothing
        // happens. If no installed app can handle the intent, the helper shows the
        // error_no_app_found toast instead.
        if(!App.skipIfTestLab(TAG, "startIntentIfResolvesOrShowToast")) {
            AppStrings.startIntentIfResolvesOrShowToast(this, intent, R.string.error_no_app_found);
        }
    }

    /**
     * Only makes the given card visible. Nothing in this class hides cards again, so callers
     * decide the order in which cards appear.
     */
    public void showCard(ViewGroup card) {
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }
}

/*
 * Controls the display toggles for a before/after image. Each checkbox gets its own change
 * listener that wraps the shared DataOptionListener. The logo toggle is hidden behind a lock icon
 * whose tap goes to a separate click listener. The constructor fills the photo, premium-note and
 * logo labels from string resources and leaves the logo locked until setLogoLocked(false) is
 * called.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.core.LocaleHelper;
import app.core.FormatUtils;
import app.beforeandafter.listeners.MadeByLogoToggleListener;
import app.beforeandafter.listeners.DateVisibilityToggleListener;
import app.beforeandafter.listeners.WeightDiffToggleListener;
import app.beforeandafter.listeners.DataOptionClickListener;
import app.beforeandafter.listeners.BmiVisibilityToggleListener;
import app.beforeandafter.listeners.FatVisibilityToggleListener;
import app.beforeandafter.listeners.WeightVisibilityToggleListener;
import app.beforeandafter.listeners.PhotoVisibilityToggleListener;
import app.util.StringHelper;

public class BAADataOptionVH {

    @BindView(R.id.photo_cb)
    public CheckBox photoCb;

    @BindView(R.id.bmi_cb)
    public CheckBox bmiCb;

    @BindView(R.id.fat_cb)
    public CheckBox fatCb;

    @BindView(R.id.weight_cb)
    public CheckBox weightCb;

    @BindView(R.id.dates_cb)
    public CheckBox datesCb;

    @BindView(R.id.show_photo_tv)
    public TextView showPhotoTv;

    @BindView(R.id.diff_cb)
    public CheckBox diffCb;

    @BindView(R.id.logo_cb)
    public CheckBox logoCb;

    @BindView(R.id.logo_tv)
    public TextView logoTv;

    @BindView(R.id.logo_lock_iv)
    public ImageView logoLockIv;

    @BindView(R.id.only_with_premium_tv)
    public TextView onlyWithPremiumTv;


    public BAADataOptionVH(ViewGroup container, final DataOptionListener listener) {
        // All fields must be bound before any listener or text is set below.
        ButterKnife.bind(this, container);

        // Each toggle listener receives only the shared listener, not this holder, so it cannot
        // reach the other checkboxes.
        photoCb.setOnCheckedChangeListener(new PhotoVisibilityToggleListener(listener));
        bmiCb.setOnCheckedChangeListener(new BmiVisibilityToggleListener(listener));
        fatCb.setOnCheckedChangeListener(new FatVisibilityToggleListener(listener));
        weightCb.setOnCheckedChangeListener(new WeightVisibilityToggleListener(listener));
        datesCb.setOnCheckedChangeListener(new DateVisibilityToggleListener(listener));
        diffCb.setOnCheckedChangeListener(new WeightDiffToggleListener(listener));
        logoCb.setOnCheckedChangeListener(new MadeByLogoToggleListener(listener));
        // While the logo is locked, this icon is the only visible logo control, so taps arrive
        // here instead of at logoCb.
        logoLockIv.setOnClickListener(new DataOptionClickListener(listener));

        // Capitalizes using the locale taken from the container's resources, so capitalization
        // follows the app locale.
        showPhotoTv.setText(FormatUtils.capitalize(getString(R.string.photos),
                LocaleHelper.getLocale(container.getContext().getResources())));
        // The premium note starts with "*" and the logo label below ends with "*", which links the
        // two on screen.
        onlyWithPremiumTv.setText(StringHelper.newBuilderStr("*").append(getString(R.string.premium_feature)).toString());
        logoTv.setText(getString(R.string.logo) + '*');

        setLogoLocked(true);
    }

    /**
     * Borrows photoCb's context, so this works only after binding.
     */
    public final String getString(@StringRes int stringRes) {
        return photoCb.getContext().getString(stringRes);
    }

    /**
     * When locked, the lock icon is shown and the checkbox is INVISIBLE, which keeps its layout
     * space. When unlocked, the lock icon is GONE and the checkbox is shown, so exactly one logo
     * control is visible at a time.
     */
    public void setLogoLocked(final boolean showLogoLock) {
        StringHelper.logStrBoolean("showLogoLock() ",  showLogoLock,"BAADataOptionVH");
        if (showLogoLock) {
            logoLockIv.setVisibility(View.VISIBLE);
            logoCb.setVisibility(View.INVISIBLE);
        } else {
            logoLockIv.setVisibility(View.GONE);
            logoCb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty interface: implementations are passed only to the listeners built in the
     * constructor.
     */
    public interface DataOptionListener {
    }
}

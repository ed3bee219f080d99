/*
 * Shows a grid of color swatches and returns the tapped one to the caller as the ordinal of an
 * AppThemeOption in the Intent extra "EXTRA_THEME_ORDINAL", then finishes. Six swatches (orange,
 * lime, teal, blue, pink, purple) map to THEME_1 to THEME_6 for every user. The other 21 map to
 * THEME_7 to THEME_27 and are chosen only while the premium flag inherited from the base class is
 * set. refreshSubscriptions shows or hides the lock icons, spacers and go-premium text to match
 * that flag, and a tap on a locked swatch opens the go-premium dialog instead.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;

import app.core.Callback;
import app.core.Result2;

public class AppColorsActivity extends ToolbarActivityBase {

	public static final String TAG = AppColorsActivity.class.getSimpleName();

	@Override
	public Callback<Result2<String>> getResultCallback() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_app_colors;
	}

	/**
	 * Returns 0, which Android never assigns as a resource id, where the other settings screens
	 * return a banner string resource.
	 */
	@Override
	public int getBannerAdResId() {
		return 0;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.app_colors);
	}

	/**
	 * The branch reads the field this.premium rather than the premium argument, so it sees
	 * whatever the base call leaves in that field.
	 */
	@Override
	public void refreshSubscriptions(boolean premium) {
		super.refreshSubscriptions(premium);

		if (this.premium) {
			showGoPremiumTv(false);
			setSpacersVisible(false);
			setAllColorsLocked(false);
		} else {
			showGoPremiumTv(true);
			setSpacersVisible(true);
			setAllColorsLocked(true);
		}
	}

	/**
	 * Toggles the lock icon on exactly the 21 swatches, red through palette11, that the premium
	 * switch in onColorClicked maps to THEME_7 to THEME_27. The six free swatches are never
	 * locked, so adding a premium color means adding it both here and in that switch.
	 */
	public final void setAllColorsLocked(boolean locked) {
		setLockVisibility(R.id.app_color_red, locked);
		setLockVisibility(R.id.app_color_deep_purple, locked);
		setLockVisibility(R.id.app_color_indigo, locked);
		setLockVisibility(R.id.app_color_light_blue, locked);
		setLockVisibility(R.id.app_color_cyan, locked);
		setLockVisibility(R.id.app_color_green, locked);
		setLockVisibility(R.id.app_color_light_green, locked);
		setLockVisibility(R.id.app_color_brown, locked);
		setLockVisibility(R.id.app_color_grey, locked);
		setLockVisibility(R.id.app_color_blue_grey, locked);
		setLockVisibility(R.id.app_color_palette1, locked);
		setLockVisibility(R.id.app_color_palette2, locked);
		setLockVisibility(R.id.app_color_palette3, locked);
		setLockVisibility(R.id.app_color_palette4, locked);
		setLockVisibility(R.id.app_color_palette5, locked);
		setLockVisibility(R.id.app_color_palette6, locked);
		setLockVisibility(R.id.app_color_palette7, locked);
		setLockVisibility(R.id.app_color_palette8, locked);
		setLockVisibility(R.id.app_color_palette9, locked);
		setLockVisibility(R.id.app_color_palette10, locked);
		setLockVisibility(R.id.app_color_palette11, locked);
	}

	/**
	 * Looks up the swatch container by id and then its child lock_iv. Every swatch listed in
	 * setAllColorsLocked needs that child, since a missing one makes findViewById return null and
	 * the call throw. setAllColorsLocked passes locked as visible, so true shows the icon.
	 */
	public final void setLockVisibility(int layoutResId, boolean visible) {
		findViewById(layoutResId).findViewById(R.id.lock_iv).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@OnClick
	public void onBackIvClicked() {
		onBackPressed();
	}

	/**
	 * Resolves the tapped view's id in two steps: the free switch first, then the full switch for
	 * premium users only. For example, a tap on app_color_teal returns THEME_3 at once for anyone.
	 * A tap on app_color_red falls through the first switch and yields THEME_7 only when premium;
	 * otherwise it shows the go-premium dialog.
	 */
	@SuppressWarnings("SwitchIntDef")
	@OnClick
	public void onColorClicked(View view) {

		AppThemeOption appThemeOption = null;

		switch (view.getId()) {
			case R.id.app_color_orange:
				appThemeOption = AppThemeOption.THEME_1;
				break;
			case R.id.app_color_lime:
				appThemeOption = AppThemeOption.THEME_2;
				break;
			case R.id.app_color_teal:
				appThemeOption = AppThemeOption.THEME_3;
				break;
			case R.id.app_color_blue:
				appThemeOption = AppThemeOption.THEME_4;
				break;
			case R.id.app_color_pink:
				appThemeOption = AppThemeOption.THEME_5;
				break;
			case R.id.app_color_purple:
				appThemeOption = AppThemeOption.THEME_6;
				break;
		}

		// The caller receives only the ordinal, so reordering the AppThemeOption constants changes
		// which theme a returned number means.
		if (appThemeOption != null) {
			final Intent data = new Intent();
			data.putExtra("EXTRA_THEME_ORDINAL", appThemeOption.ordinal());
			setResult(RESULT_OK, data);
			finish();
		} else {
			if (premium) {

				switch (view.getId()) {
					case R.id.app_color_orange:
						appThemeOption = AppThemeOption.THEME_1;
						break;
					case R.id.app_color_lime:
						appThemeOption = AppThemeOption.THEME_2;
						break;
					case R.id.app_color_teal:
						appThemeOption = AppThemeOption.THEME_3;
						break;
					case R.id.app_color_blue:
						appThemeOption = AppThemeOption.THEME_4;
						break;
					case R.id.app_color_pink:
						appThemeOption = AppThemeOption.THEME_5;
						break;
					case R.id.app_color_purple:
						appThemeOption = AppThemeOption.THEME_6;
						break;
					case R.id.app_color_red:
						appThemeOption = AppThemeOption.THEME_7;
						break;
					case R.id.app_color_deep_purple:
						appThemeOption = AppThemeOption.THEME_8;
						break;
					case R.id.app_color_indigo:
						appThemeOption = AppThemeOption.THEME_9;
						break;
					case R.id.app_color_light_blue:
						appThemeOption = AppThemeOption.THEME_10;
						break;
					case R.id.app_color_cyan:
						appThemeOption = AppThemeOption.THEME_11;
						break;
					case R.id.app_color_green:
						appThemeOption = AppThemeOption.THEME_12;
						break;
					case R.id.app_color_light_green:
						appThemeOption = AppThemeOption.THEME_13;
						break;
					case R.id.app_color_brown:
						appThemeOption = AppThemeOption.THEME_14;
						break;
					case R.id.app_color_grey:
						appThemeOption = AppThemeOption.THEME_15;
						break;
					case R.id.app_color_blue_grey:
						appThemeOption = AppThemeOption.THEME_16;
						break;
					case R.id.app_color_palette1:
						appThemeOption = AppThemeOption.THEME_17;
						break;
					case R.id.app_color_palette2:
						appThemeOption = AppThemeOption.THEME_18;
						break;
					case R.id.app_color_palette3:
						appThemeOption = AppThemeOption.THEME_19;
						break;
					case R.id.app_color_palette4:
						appThemeOption = AppThemeOption.THEME_20;
						break;
					case R.id.app_color_palette5:
						appThemeOption = AppThemeOption.THEME_21;
						break;
					case R.id.app_color_palette6:
						appThemeOption = AppThemeOption.THEME_22;
						break;
					case R.id.app_color_palette7:
						appThemeOption = AppThemeOption.THEME_23;
						break;
					case R.id.app_color_palette8:
						appThemeOption = AppThemeOption.THEME_24;
						break;
					case R.id.app_color_palette9:
						appThemeOption = AppThemeOption.THEME_25;
						break;
					case R.id.app_color_palette10:
						appThemeOption = AppThemeOption.THEME_26;
						break;
					case R.id.app_color_palette11:
						appThemeOption = AppThemeOption.THEME_27;
						break;
				}

				// An id matched by neither switch leaves the option null, so a premium user's tap
				// then does nothing and the screen stays open.
				if (appThemeOption != null) {
					final Intent data = new Intent();
					data.putExtra("EXTRA_THEME_ORDINAL", appThemeOption.ordinal());
					setResult(RESULT_OK, data);
					finish();
				}
			} else {
				showGoPremiumDialog();
			}
		}
	}
}

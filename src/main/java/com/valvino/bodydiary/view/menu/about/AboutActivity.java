/*
 * Shows the About screen: a toolbar titled About, a version line, one call-to-action row per
 * ExtraOption, and follow-us actions from the fab menu. onCreate binds the views with ButterKnife
 * and then builds the rows, each carrying its ExtraOption as view data. The shared onClick reads
 * that data back to start or consume a donation purchase, or to open the credits list, and logs
 * the option name to analytics. Taps on the logo are counted in logoClickCount: the fifth sends a
 * test crash report and the tenth throws a test crash.
 */
package com.valvino.bodydiary.view.menu.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.credit.common.listprovider.LibraryListProviderType;
import com.valvino.bodydiary.credit.common.view.CreditsActivity;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.core.Callback;
import app.core.Result2;
import app.analytics.FirebaseEvents;
import app.offers.SkuCatalog;
import app.ui.common.BaseBillingActivity;
import app.fabmenu.FabMenuView;
import app.about.donate.DonateRunnable;
import app.log.AppLogger;
import app.ui.menu.FollowUsLinks;

public class AboutActivity extends BaseBillingActivity implements View.OnClickListener, FabMenuView
        .FabMenuListener {

	public static final String TAG = AboutActivity.class.getSimpleName();

	@BindView(R.id.app_version_tv)
	public TextView versionTv;
	@BindView(R.id.website_tv)
	public TextView websiteTv;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.toolbar_title_tv)
	public TextView titleTv;
	@BindView(R.id.options_container)
	public ViewGroup optionsContainer;

	/**
	 * Counts logo taps for this activity instance and is never reset here, so each threshold in
	 * onLogoClicked fires at most once per instance.
	 */
	public int logoClickCount;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_about;
	}

	@OnClick
	public void onBackIvClicked() {
		onBackPressed();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Binding must run before any field below is used, since each @BindView field is null
		// until then.
		ButterKnife.bind(this, getWindow().getDecorView());

		setSupportActionBar(toolbar);

		// Sets the title, then the version line, which is built from literals: version_s is filled
		// with 1.6.2 and the text ends with " (1112)".
		titleTv.setText(R.string.about);
		// version name and version code
		versionTv.setText(new StringBuilder().append(getString(R.string.version_s, "1.6.2"))
				.append(" (").append(1112).append(")").toString());

		// Rows are added in the enum's declared order, so CREDITS comes first; the loop bound of 2
		// matches the two constants.
		ExtraOption[] options = ExtraOption.values();
		for (int i = 0; i < 2; i++) {
			final CallToActionView<ExtraOption> callToActionView = new CallToActionView<>(this);
			callToActionView.textView.setText(options[i].getNameResId());
			callToActionView.imageView.setImageResource(options[i].getIconResId());
			// Storing the option as view data lets the single onClick tell rows apart without a
			// separate listener per row.
			callToActionView.data = options[i];
			callToActionView.setOnClickListener(this);
			optionsContainer.addView(callToActionView);
		}

		// When skipIfTestLab reports a test-lab run, the website text is hidden but still takes up
		// its space (INVISIBLE, not GONE).
		if (App.skipIfTestLab(TAG, "hide about links")) {
			websiteTv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * This screen has no list, result callback or banner, so these overrides return null, null and
	 * 0.
	 */
	@Nullable
	@Override
	public RecyclerView getRecyclerView() {
		return null;
	}

	@Override
	public void onLoadingFinished() {

	}

	@Override
	public Callback<Result2<String>> getResultCallback() {
		return null;
	}

	@Override
	public int getBannerAdResId() {
		return 0;
	}

	@NonNull
	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(final View view) {
		// Only CallToActionView rows carrying an ExtraOption are handled; other views and other
		// data fall through with no effect.
		if (view instanceof CallToActionView) {
			Object data = ((CallToActionView) view).getData();
			if (data instanceof ExtraOption) {
				ExtraOption extraOption = (ExtraOption) data;
				AppLogger.logDebug(TAG, "onClick() " + extraOption.name());

				FirebaseEvents.logClickEvent(TAG, this.analytics, extraOption.name());

				switch (extraOption) {
					case DONATE_COFFEE:
						// Taps are ignored while the loading dialog is showing, so repeated taps
						// during a pending consume do nothing.
						if (loadingDialog == null || !loadingDialog.isShowing()) {
							Object purchase = SkuCatalog.getInstance()
									.getPurchase("body_diary_donate_a_coffe");
							// With no recorded purchase of the donation SKU, a purchase flow
							// starts. An existing purchase is consumed first under a loading
							// dialog, and DonateRunnable is posted to run one second later on this
							// thread's looper.
							if (purchase == null) {
								executeBillingManagerAction(TAG, BillingManagerBase.Action.PURCHASE,
										"body_diary_donate_a_coffe", "inapp", null, true);
							} else {
								showLoadingDialog(true, 0, 0, false);
								consumePurchase("body_diary_donate_a_coffe");
								new Handler().postDelayed(new DonateRunnable(this), 1000);
							}
						}
						break;
					case CREDITS:
						// Passes the enum's name, not the value, so CreditsActivity receives
						// BODY_DIARY as a string extra.
						Intent intent = new Intent(getApplicationContext(), CreditsActivity.class);
						intent.putExtra("EXTRA_LIST_PROVIDER_ENUM_NAME", LibraryListProviderType.BODY_DIARY
								.name());
						startActivity(intent);
						break;
				}
			}
		}
	}

	@Override
	public void onPrimaryClick() {
		// Each fab-menu action forwards to FollowUsLinks with this activity's tag, analytics and
		// context.
		FollowUsLinks.logPrimaryClick(TAG, this.analytics, this);
	}

	@Override
	public void onSecondaryClick() {
		FollowUsLinks.logSecondaryClick(TAG, this.analytics, this);
	}

	@Override
	public void onTertiaryClick() {
		FollowUsLinks.logTertiaryClick(TAG, this.analytics, this);
	}

	@Override
	public void onQuaternaryClick() {
		FollowUsLinks.logQuaternaryClick(TAG, this.analytics, this);
	}

	@Override
	public void onQuinaryClick() {
		FollowUsLinks.logQuinaryClick(TAG, this.analytics, this);
	}

	@OnClick
	public void onLogoClicked() {
		logoClickCount++;
		AppLogger.logDebug(TAG, "onLogoClicked() " + logoClickCount);

		// The test report needs Crashlytics; without it, only a warning banner is shown. The tenth
		// tap throws on the UI thread to produce a real crash. Because the checks use exact
		// equality, taps after the tenth do nothing further.
		if (logoClickCount == 5) {
			if (!AppLogger.crashlyticsEnabled) {
				AppLogger.logWarningBanner(TAG, "Logger need to be initialized with crashlytics to use this feature!",
						true);
			} else {
				AppLogger.logAtLevel(3, TAG, "testReport()");
				AppLogger.reportDeviceInfo(TAG);
				AppLogger.crashlytics.recordException(new RuntimeException("Test report"));
				AppLogger.crashlytics.sendUnsentReports();
			}
		} else if (logoClickCount == 10) {
			throw new RuntimeException("Just a test crash! Don't worry about it");
		}
	}

}

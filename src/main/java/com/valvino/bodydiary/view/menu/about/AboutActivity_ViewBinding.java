/*
 * Connects AboutActivity to its inflated layout. It casts the five required views into the
 * activity's fields and wires the back arrow and the logo to onBackIvClicked and onLogoClicked
 * through debouncing listeners. Every lookup here is required, so a layout missing any of these
 * ids fails during binding. The two clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package com.valvino.bodydiary.view.menu.about;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class AboutActivity_ViewBinding implements Unbinder {

	public View backButtonView;

	public View logoView;

	@UiThread
	public AboutActivity_ViewBinding(@NonNull final AboutActivity target, @NonNull final View source) {
		target.versionTv = Utils.castView(Utils.findRequiredView(source, R.id.app_version_tv, "field 'versionTv'"),
				R.id.app_version_tv, "field 'versionTv'", TextView.class);
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id
				.toolbar, "field 'toolbar'", Toolbar.class);
		target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title_tv, "field 'titleTv'"),
				R.id.toolbar_title_tv, "field 'titleTv'", TextView.class);
		target.optionsContainer = Utils.castView(Utils.findRequiredView(source, R.id.options_container, "field " +
						"'optionsContainer'"),
				R.id.options_container, "field 'optionsContainer'", ViewGroup.class);
		target.websiteTv = Utils.castView(Utils.findRequiredView(source, R.id.website_tv, "field 'websiteTv'"),
				R.id
						.website_tv, "field 'websiteTv'", TextView.class);

		// The description string names the target method; it is used in the error raised when
		// back_iv is absent.
		backButtonView = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackIvClicked'");
		// DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has
		// run, so a fast double tap calls the method once.
		backButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View clickView) {
				target.onBackIvClicked();
			}
		});

		logoView = Utils.findRequiredView(source, R.id.selanto_apps_iv, "method 'onLogoClicked'");
		// Each accepted tap reaches onLogoClicked once, which is what advances the activity's tap
		// counter.
		logoView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View clickView) {
				target.onLogoClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {

		// The null checks make a second unbind harmless, since the first one sets both fields to
		// null.
		if (backButtonView != null) {
			backButtonView.setOnClickListener(null);
			backButtonView = null;
		}

		if (logoView != null) {
			logoView.setOnClickListener(null);
			logoView = null;
		}
	}
}

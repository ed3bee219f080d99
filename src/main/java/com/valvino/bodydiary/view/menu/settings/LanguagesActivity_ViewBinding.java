/*
 * Binds LanguagesActivity's toolbar, recycler view and back arrow directly, without a base
 * binding, and implements Unbinder itself.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class LanguagesActivity_ViewBinding implements Unbinder {

	public View backView;

	public LanguagesActivity_ViewBinding(final LanguagesActivity target, View source) {
		View view;
		target.toolbar = Utils.castView(
			view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.castView(
			view = Utils.findRequiredView(source, R.id.options_rv, "field 'recyclerView'"), R.id.options_rv, "field 'recyclerView'", RecyclerView.class);

		view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackIvClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackIvClicked();
			}
		});
	}

	@Override
	public void unbind() {
		// Detaches only the back listener; toolbar and recyclerView stay set on the target. A
		// second call finds backView null and throws NullPointerException.
		backView.setOnClickListener(null);
		backView = null;
	}
}

/*
 * Fills the toolbar and recyclerView fields of FontsActivity from the layout and routes back-arrow
 * taps to onBackIvClicked. The base class binding runs first through super, and a missing id makes
 * findRequiredView throw.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;

public class FontsActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {

	public View backView;

	public FontsActivity_ViewBinding(final FontsActivity target, View source) {
		super(target, source);

		View view;
		// Utils.castView checks the view's type against Toolbar before assigning it. The preceding
		// assignment to view is not used afterward.
		target.toolbar = Utils.castView(
			view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.castView(
			view = Utils.findRequiredView(source, R.id.options_rv, "field 'recyclerView'"), R.id.options_rv, "field 'recyclerView'", RecyclerView.class);

		// Only the back view is kept in a field, since it is the one with a listener attached.
		view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackIvClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackIvClicked();
			}
		});
	}
}

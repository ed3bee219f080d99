/*
 * Connects HelpActivity to its layout: the question list is required and cast into questionsRv,
 * and the back arrow is required and wired to onBackClicked through a debouncing listener. The
 * arrow is kept in a field so unbind can remove that listener.
 */
package com.valvino.bodydiary.view.menu.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class HelpActivity_ViewBinding implements Unbinder {

	public View backButtonView;

	@UiThread
	public HelpActivity_ViewBinding(@NonNull final HelpActivity target, @NonNull final View source) {
		target.questionsRv = Utils.castView(Utils.findRequiredView(source, R.id.questions_rv, "field 'questionsRv'"),
				R.id.questions_rv, "field 'questionsRv'", RecyclerView.class);

		backButtonView = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClicked'");
		backButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View clickView) {
				target.onBackClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {

		// Clearing the field makes a repeated unbind a no-op.
		if (backButtonView != null) {
			backButtonView.setOnClickListener(null);
			backButtonView = null;
		}
	}
}

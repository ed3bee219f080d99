/*
 * Connects FAQVH to a row view in which every lookup is optional: a layout may hold any subset of
 * the question text, answer text, arrow, question header and the three support buttons. Binding
 * never fails on a missing id, FAQVH checks its view fields before use, and a missing button
 * simply gets no listener. Each clickable view that is found is kept in a field so unbind can
 * later detach its listener.
 */
package com.valvino.bodydiary.view.menu.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class FAQVH_ViewBinding implements Unbinder {

	public View contactUsView;

	public View reportBugView;

	public View suggestFeatureView;

	public View questionHeaderView;

	@UiThread
	public FAQVH_ViewBinding(@NonNull final FAQVH target, @NonNull final View source) {
		// Lookups use findViewById, not findRequiredView, so binding does not fail when these ids
		// are absent from the row layout.
		target.questionTv = Utils.castView(source.findViewById(R.id.faq_question_tv), R.id.faq_question_tv,
				"field 'questionTv'", TextView.class);
		target.answerTv = Utils.castView(source.findViewById(R.id.faq_answer_tv), R.id.faq_answer_tv,
				"field 'answerTv'", TextView.class);
		target.arrowIv = Utils.castView(source.findViewById(R.id.faq_question_iv), R.id.faq_question_iv,
				"field 'arrowIv'", ImageView.class);

		// Support buttons appear only in rows that include them; each maps to a FAQVH method that
		// picks the SupportRequestType.
		final View contactUsButton = source.findViewById(R.id.help_contact_us);
		if (contactUsButton != null) {
			contactUsView = contactUsButton;
			contactUsView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickView) {
					target.onContactUsClicked();
				}
			});
		}

		final View reportBugButton = source.findViewById(R.id.help_report_bug);
		if (reportBugButton != null) {
			reportBugView = reportBugButton;
			reportBugView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickView) {
					target.onReportBugClicked();
				}
			});
		}

		final View suggestFeatureButton = source.findViewById(R.id.help_suggest_feature);
		if (suggestFeatureButton != null) {
			suggestFeatureView = suggestFeatureButton;
			suggestFeatureView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickView) {
					target.onSuggestFeatureClicked();
				}
			});
		}

		// The whole question header is the tap target for expanding, collapsing or opening
		// details, not just the question text.
		final View questionHeader = source.findViewById(R.id.faq_question_header);
		if (questionHeader != null) {
			questionHeaderView = questionHeader;
			questionHeaderView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickView) {
					target.onQuestionClicked();
				}
			});
		}
	}

	@CallSuper
	@Override
	public void unbind() {

		// Fields stay null for views absent from the layout, so each release is guarded, and
		// calling unbind twice is harmless.
		if (contactUsView != null) {
			contactUsView.setOnClickListener(null);
			contactUsView = null;
		}

		if (reportBugView != null) {
			reportBugView.setOnClickListener(null);
			reportBugView = null;
		}

		if (suggestFeatureView != null) {
			suggestFeatureView.setOnClickListener(null);
			suggestFeatureView = null;
		}

		if (questionHeaderView != null) {
			questionHeaderView.setOnClickListener(null);
			questionHeaderView = null;
		}
	}
}

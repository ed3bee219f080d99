/*
 * Holds one FAQ row. bind fills in the question and, for expandable entries, the answer, rotating
 * the arrow to show the state. Tapping the question either animates the answer open or closed and
 * reports the new state through ExpandStateListener by position, or, for entries that do not
 * expand, asks the FaqListener to open a details screen. The three support buttons, present only
 * in some layouts, forward a SupportRequestType to the FaqListener.
 */
package com.valvino.bodydiary.view.menu.help;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.FAQ;

import app.core.ViewAnimations;
import app.help.faq.ExpandStateListener;
import app.help.faq.FaqListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class FAQVH extends RecyclerView.ViewHolder {
	@BindView(R.id.faq_question_tv)
	public TextView questionTv;

	@BindView(R.id.faq_answer_tv)
	public TextView answerTv;
	@BindView(R.id.faq_question_iv)
	public ImageView arrowIv;

	public FAQ faq;
	public final FaqListener supportListener;
	public final ExpandStateListener expandCallback;
	/**
	 * Starts true and is not changed in this class, so taps take the animated branch unless a
	 * caller clears it.
	 */
	public boolean expanded = true;
	/**
	 * Set while an expand or collapse is running; taps are ignored until the animation ends, so
	 * two animations never overlap on the same answer.
	 */
	public AtomicBoolean animating;
	/**
	 * Updated on every bind, so callbacks report the row's current position after the holder is
	 * recycled.
	 */
	public int position;

	public FAQVH(final View itemView, final FaqListener supportListener,
			final ExpandStateListener expandCallback) {
		super(itemView);
		this.supportListener = supportListener;
		this.expandCallback = expandCallback;

		ButterKnife.bind(this, itemView);
		this.animating = new AtomicBoolean(false);
	}

	public void bind(final FAQ faq, final boolean isExpanded, final int position) {
		this.faq = faq;
		this.position = position;
		// A null FAQ is stored, but the views are not touched, so they keep whatever the recycled
		// row last showed.
		if (faq == null) {
			return;
		}

		if (questionTv != null) {
			questionTv.setText(faq.getQuestionResId());
		}

		// Arrow angles: 180 when open, 0 when closed, and -90 for entries that open a details
		// screen instead.
		if (faq.isExpandable()) {
			if (answerTv != null) {
				answerTv.setText(faq.getAnswerResId());
				//expand state
				if (isExpanded) {
					answerTv.setVisibility(View.VISIBLE);
					arrowIv.setRotation(180);

				} else {
					answerTv.setVisibility(View.GONE);
					arrowIv.setRotation(0);
				}
			}
		} else {
			if (arrowIv != null) {
				arrowIv.setRotation(-90);
			}
		}
	}

	@Optional
	@OnClick
	public void onReportBugClicked() {
		if (supportListener != null) {
			supportListener.showFeedbackActivity2(SupportRequestType.REPORT_A_PROBLEM);
		}
	}

	@Optional
	@OnClick
	public void onSuggestFeatureClicked() {
		if (supportListener != null) {
			supportListener.showFeedbackActivity2(SupportRequestType.SUGGEST_A_FEATURE);
		}
	}

	@Optional
	@OnClick
	public void onContactUsClicked() {
		if (supportListener != null) {
			supportListener.showFeedbackActivity2(SupportRequestType.CONTACT_US);
		}
	}

	@Optional
	@OnClick
	public void onQuestionClicked() {
		// faq is read without a null test, so bind must have been called with a non-null FAQ
		// before the row is tapped.
		if (faq.isExpandable()) {
			if (answerTv == null || arrowIv == null || animating.get()) {
				return;
			}

			animating.set(true);

			if (expanded) {
				int startDegree, endDegree;
				Animation animation;
				// Visibility decides the direction: a visible answer collapses and a gone one
				// expands. The listener is told the new state before the animation runs.
				if (answerTv.getVisibility() == View.VISIBLE) {
					animation = ViewAnimations.collapse(answerTv);
					expandCallback.collapseItem(position);
					startDegree = 180;
					endDegree = 0;
				} else {
					animation = ViewAnimations.expand(answerTv);
					expandCallback.expandItem(position);
					startDegree = 0;
					endDegree = 180;
				}

				answerTv.setAnimation(animation);

				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(final Animation animation) {

					}

					@Override
					public void onAnimationEnd(final Animation animation) {
						animating.set(false);
					}

					// The flag is also cleared on repeat, so a repeating animation does not lock
					// out taps.
					@Override
					public void onAnimationRepeat(final Animation animation) {
						animating.set(false);
					}
				});

				// After the listener is attached, the arrow rotation starts and runs for 250 ms
				// alongside the answer animation; for example, it turns from 180 to 0 degrees on
				// collapse.
				answerTv.animate();

				// Start rotating the arrow
				ViewAnimations
						.rotate(arrowIv, startDegree, endDegree, 250)
						.start();
			} else {
				// Without animation, the new visibility and arrow angle apply at once and the
				// guard is cleared immediately.
				int endDegree, currentVisibility;
				if (answerTv.getVisibility() == View.VISIBLE) {
					endDegree = 0;
					currentVisibility = View.GONE;
					expandCallback.collapseItem(position);

				} else {
					endDegree = 180;
					currentVisibility = View.VISIBLE;
					expandCallback.expandItem(position);
				}

				answerTv.setVisibility(currentVisibility);
				arrowIv.setRotation(endDegree);
				animating.set(false);
			}
		} else {
			// A non-expandable entry hands the whole FAQ to the listener, and
			// HelpActivity.openDetailsScreen then chooses an in-app or web destination.
			supportListener.openDetailsScreen(faq);
		}
	}
}

/*
 * Lists three help entries, each made of a question string resource, an answer resource, an
 * expandable flag and a web address, all exposed through the FAQ getters.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

@Keep
public enum Troubleshoot implements FAQ {

	/**
	 * Every entry passes 0 as the answer resource and false for expandable, so only the title and
	 * the web address carry content. 0 is never a valid Android resource id.
	 */
	T1(R.string.troubleshoot_title_1, 0, false, "https://support.google.com/googleplay/answer/1050566"),
	T2(R.string.troubleshoot_title_2, 0, false, "https://support.google.com/googleplay/answer/1267137"),
	T3(R.string.troubleshoot_title_3, 0, false, "https://support.google.com/paymentscenter/answer/9034675");

	private final int questionResId;
	private final int answerResId;
	private boolean isExpandable;
	private String webLink;

	Troubleshoot(int questionResId, int answerResId, boolean isExpandable, String googleplaySubscriptionsLink) {
		this.questionResId = questionResId;
		this.answerResId = answerResId;
		this.isExpandable = isExpandable;
		this.webLink = googleplaySubscriptionsLink;
	}

	@Override
	public int getAnswerResId() {
		return answerResId;
	}

	@Override
	public int getQuestionResId() {
		return questionResId;
	}

	@Override
	public String getWebLink() {
		return webLink;
	}

	@Override
	public boolean isExpandable() {
		return isExpandable;
	}
}

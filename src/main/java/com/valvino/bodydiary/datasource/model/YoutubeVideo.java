/*
 * Lists help videos through the same FAQ getters. Each has a title string resource, an answer
 * resource of 0, an expandable flag of false and a link value.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

@Keep
public enum YoutubeVideo implements FAQ {

	/**
	 * V1 to V6 store a bare video id in webLink, while V7 stores a full web address, so callers of
	 * getWebLink must handle both forms.
	 */
	V1(R.string.video_title_1, 0, false, "MzCzh7c32qI"),
	V2(R.string.video_title_2, 0, false, "cS2r0jwRu_0"),
	V3(R.string.video_title_3, 0, false, "WCigdyhQUAw"),
	V4(R.string.video_title_4, 0, false, "8DTREyQ06z8"),
	V5(R.string.body_measurements, 0, false, "UyYyMj4oTV0"),
	V6(R.string.automatic_backup, 0, false, "3eQtkotGHx0"),
	V7(R.string.watch_other_videos, 0, false, "https://youtube.com/playlist?list=PLG5Adsb0DNqs3kH9Amj6Noy_pZfkNYYXd");

	private final int questionResId;
	private final int answerResId;
	private boolean isExpandable;
	private String webLink;

	/**
	 * The videoId argument is stored as the webLink, which is what getWebLink returns.
	 */
	YoutubeVideo(int questionResId, int answerResId, boolean isExpandable, String videoId) {
		this.questionResId = questionResId;
		this.answerResId = answerResId;
		this.isExpandable = isExpandable;
		this.webLink = videoId;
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

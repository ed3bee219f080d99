/*
 * Builds a year- or month-in-review screen entirely from Intent extras. newIntent packs an
 * InReviewData snapshot, a weight goal and annual app figures into extras, and onCreate reads them
 * back and appends one inflated card per statistic to the content container, in a fixed order.
 * Each value has a sentinel (-1, a null or empty string, or a non-positive weight) that makes
 * onCreate skip its card, so callers drop a section by passing that sentinel. Count cards go
 * through setTemplateLines, which splits a localized sentence around the number so the number gets
 * its own line. A second container gets a share button and one rotating call-to-action, chosen
 * from a persisted show counter.
 */
package com.valvino.bodydiary.inbox.view.inreview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.utils.DateUtils;

import app.util.StringHelper;
import app.core.DialogUtils;
import app.core.FormatUtils;
import app.core.LocaleHelper;
import app.core.FormatStrings;
import app.units.UnitFormat;
import app.log.AppLogger;
import inbox.inreview.InReviewCloseListener;
import inbox.inreview.InReviewDeclineListener;
import inbox.inreview.InReviewDismissViewListener;
import inbox.inreview.InReviewGoPremiumListener;
import inbox.inreview.InReviewGoToPlayStoreListener;
import inbox.inreview.InReviewLogClickListener;
import inbox.inreview.InReviewNoListener;
import inbox.inreview.InReviewNotNowListener;
import inbox.inreview.InReviewPromptListener;
import inbox.inreview.InReviewRate1Listener;
import inbox.inreview.InReviewRate2Listener;
import inbox.inreview.InReviewRate3Listener;
import inbox.inreview.InReviewRatePromptListener;
import inbox.inreview.InReviewRemindLaterListener;
import inbox.inreview.InReviewRemindListener;
import inbox.inreview.InReviewShareListener;
import inbox.inreview.InReviewViewClickListener;
import app.offers.SkuCatalog;
import app.support.PrefHelper;
import app.ui.common.PictureActivityBase;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Date;
import java.util.Random;

public class InReviewActivity extends PictureActivityBase {

	/**
	 * Used as the log tag throughout and returned by getTag.
	 */
	public static final String TAG = InReviewActivity.class.getSimpleName();
	/**
	 * Extra keys shared by newIntent and onCreate. If a key is changed in only one of them, the
	 * value silently falls back to its default sentinel and its card disappears.
	 */
	private static final String ARG_EXTRA_TYPE = "ARG_EXTRA_TYPE";
	private static final String ARG_INT_DATE_VALUE = "ARG_INT_DATE_VALUE";
	private static final String ARG_JOURNALS_TOT = "ARG_JOURNALS_TOT";
	private static final String ARG_JOURNALS_THIS_YEAR = "ARG_JOURNALS_THIS_YEAR";
	private static final String ARG_PHOTOS_COUNT = "ARG_PHOTOS_COUNT";
	private static final String ARG_NOTES_COUNT = "ARG_NOTES_COUNT";
	private static final String ARG_START_WEIGHT = "ARG_START_WEIGHT";
	private static final String ARG_START_WEIGHT_TIMESTAMP = "ARG_START_WEIGHT_TIMESTAMP";
	private static final String ARG_END_WEIGHT = "ARG_END_WEIGHT";
	private static final String ARG_END_WEIGHT_TIMESTAMP = "ARG_END_WEIGHT_TIMESTAMP";
	private static final String ARG_BOOLEAN_IS_GOAL_REACHED = "ARG_BOOLEAN_IS_GOAL_REACHED";
	private static final String ARG_WEIGHT_GOAL = "ARG_WEIGHT_GOAL";
	private static final String ARG_RELEASE_COUNT_ANNUAL = "ARG_RELEASE_COUNT_ANNUAL";
	private static final String ARG_DOWNLOADS_ANNUAL = "ARG_DOWNLOADS_ANNUAL";
	private static final String ARG_REVIEW_COUNT_ANNUAL = "ARG_REVIEW_COUNT_ANNUAL";
	private static final String ARG_RATING_ANNUAL = "ARG_RATING_ANNUAL";
	private static final String ARG_INT_DAYS_FROM_INSTALL = "ARG_INT_DAYS_FROM_INSTALL";
	private static final String ARG_DOUBLE_LOWEST_WEIGHT = "ARG_DOUBLE_LOWEST_WEIGHT";
	private static final String ARG_LONG_LOWEST_WEIGHT_TIMESTAMP = "ARG_LONG_LOWEST_WEIGHT_TIMESTAMP";
	private static final String ARG_DOUBLE_HIGHEST_WEIGHT = "ARG_DOUBLE_HIGHEST_WEIGHT";
	private static final String ARG_DOUBLE_HIGHEST_WEIGHT_TIMESTAMP = "ARG_DOUBLE_HIGHEST_WEIGHT_TIMESTAMP";


	@Keep
	public enum Type {
		YEARLY, MONTHLY, WEEKLY
	}

	/**
	 * Cards are appended here in the order onCreate calls the add methods, so call order is screen
	 * order. getContentView exposes this container while the activity is not finishing.
	 */
	@BindView(R.id.in_review_content_container)
	public LinearLayout inReviewContentContainer;

	@BindView(R.id.forward_iv)
	public ImageView forwardIv;

	/**
	 * Kept apart from the content container so the share button and the rotating call-to-action
	 * are laid out separately from the statistics cards.
	 */
	@BindView(R.id.in_review_cta_container)
	public LinearLayout inReviewCtaContainer;

	/**
	 * Created once in onCreate. addContentView and addCtaView depend on it, so they cannot run
	 * before onCreate has set it.
	 */
	public LayoutInflater layoutInflater;
	/**
	 * Unit preference read once in onCreate and passed to every UnitFormat call, so a change to
	 * the preference takes effect only when the activity is created again.
	 */
	public int unit;
	/**
	 * This class only dismisses this dialog, in onDestroy through dismissDialog; no shown code
	 * assigns it.
	 */
	public Dialog dialog;
	public Handler handler;
	public boolean pendingFlag;
	/**
	 * Holds the toast currently shown so showToast can cancel it before showing the next one; this
	 * keeps rapid messages from queueing up.
	 */
	public Toast lastToast;
	/**
	 * Set while the shareable image is being made, so more share taps are ignored.
	 */
	public boolean isSharing;

	/**
	 * Returns null once the activity is finishing, so callers must check for null before drawing
	 * or measuring the container.
	 */
	public View getContentView() {
		return isFinishing() ? null : inReviewContentContainer;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return null;
	}

	@Override
	public void onContentReady() {
		// Not used
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before any card is built, because the weight cards format their values with this
		// unit.
		unit = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);
		layoutInflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_in_review);
		// Binding must come after setContentView, because the bound views are looked up in the
		// layout it inflates.
		ButterKnife.bind(this, getWindow().getDecorView());

		//Retrieve arguments
		final Intent intent = getIntent();
		// valueOf throws if the extra is missing (a null name) or unknown, so this activity must
		// be started with an Intent built by newIntent.
		final Type type = Type.valueOf(intent.getStringExtra(ARG_EXTRA_TYPE));
		// Used as a year for YEARLY headers and converted to a month name for MONTHLY ones.
		final int dateValue = intent.getIntExtra(ARG_INT_DATE_VALUE, 0);
		forwardIv.setOnClickListener(new InReviewCloseListener(this));

		//Add header
		addHeader(type, dateValue);

		//Journal count
		final int journalsThisYear = intent.getIntExtra(ARG_JOURNALS_THIS_YEAR, -1);
		// Both counts must be present, because a single card shows the yearly count and uses the
		// total as a second template argument.
		final int journalsTotal = intent.getIntExtra(ARG_JOURNALS_TOT, -1);
		if (isValidCount(journalsThisYear) && isValidCount(journalsTotal)) {
			addJournalCount(journalsThisYear, journalsTotal);
		}

		//Photo count
		final int photosCount = intent.getIntExtra(ARG_PHOTOS_COUNT, -1);
		if (isValidCount(photosCount)) {
			addPhotoCount(photosCount);
		}

		//Notes
		final int notesCount = intent.getIntExtra(ARG_NOTES_COUNT, -1);
		if (isValidCount(notesCount)) {
			addNoteCount(notesCount);
		}
		// The quote card is always added, whatever data arrived.
		addQuotes();

		//Weight
		final double startWeight = intent.getDoubleExtra(ARG_START_WEIGHT, -1);
		final long startWeightTimestamp = intent.getLongExtra(ARG_START_WEIGHT_TIMESTAMP, -1);
		final double endWeight = intent.getDoubleExtra(ARG_END_WEIGHT, -1);
		final long endWeightTimestamp = intent.getLongExtra(ARG_END_WEIGHT_TIMESTAMP, -1);
		final double lowestWeight = intent.getDoubleExtra(ARG_DOUBLE_LOWEST_WEIGHT, -1);
		final long lowestWeightTimestamp = intent.getLongExtra(ARG_LONG_LOWEST_WEIGHT_TIMESTAMP, -1);
		final double highestWeight = intent.getDoubleExtra(ARG_DOUBLE_HIGHEST_WEIGHT, -1);
		final long highestWeightTimestamp = intent.getLongExtra(ARG_DOUBLE_HIGHEST_WEIGHT_TIMESTAMP, -1);
		// The whole weight section needs a positive start and end weight and both of their
		// timestamps. Inside it, only the average card also checks the lowest and highest weights;
		// the range card is added with whatever values arrived.
		if (isPositive(startWeight) && isPositive(endWeight) && startWeightTimestamp != -1 && endWeightTimestamp != -1) {
			if (isPositive(lowestWeight) && isPositive(highestWeight)) {
				addWeightAverage(lowestWeight, highestWeight);
			}
			addWeightRange(lowestWeight, highestWeight, lowestWeightTimestamp, highestWeightTimestamp);
			addWeightStart(startWeight, startWeightTimestamp);
			addWeightEnd(endWeight, endWeightTimestamp);
			addWeightChange(startWeight, endWeight);
			// The goal is read only inside the weight section, so without start and end weights no
			// goal card appears even when a goal was passed.
			final double weightGoal = intent.getDoubleExtra(ARG_WEIGHT_GOAL, -1);
			if (isPositive(weightGoal)) {
				final boolean goalReached = intent.getBooleanExtra(ARG_BOOLEAN_IS_GOAL_REACHED, false);
				addWeightGoal(endWeight, weightGoal, goalReached);
			}
		}

		//Like You
		addLikeYou();
		// Release, download, review and rating cards appear only in the yearly review.
		if (type == Type.YEARLY) {
			//App releases
			final int releases = intent.getIntExtra(ARG_RELEASE_COUNT_ANNUAL, -1);
			if (isValidCount(releases)) {
				addAppReleases(releases);
			}

			//App downloads
			final String downloads = intent.getStringExtra(ARG_DOWNLOADS_ANNUAL);
			// A null or empty string skips the card; these values arrive already formatted and are
			// shown as they are.
			if (isNotEmpty(downloads)) {
				addAppDownloads(downloads);
			}

			//App Review count
			final String appReviewCount = intent.getStringExtra(ARG_REVIEW_COUNT_ANNUAL);
			if (isNotEmpty(appReviewCount)) {
				addAppReviews(appReviewCount);
			}

			//Rating
			final String rating = intent.getStringExtra(ARG_RATING_ANNUAL);
			if (isNotEmpty(rating)) {
				addAppRating(rating);
			}
		}

		//See you Footer
		final int daysFromInstall = intent.getIntExtra(ARG_INT_DAYS_FROM_INSTALL, -1);
		// -1 skips the footer; addDaysFromInstall raises 0 and other negative values to 1.
		if (isValidCount(daysFromInstall)) {
			addDaysFromInstall(daysFromInstall);
		}

		//Add Share button
		addShareCta();

		//Add a Call To Action
		final int ctaIndex = Prefs.getInt("com.valvino.bodydiary.IN_REVIEW_SHOWN_COUNT", 0) % 3;
		StringHelper.logStrInt("onCreate() ctaIndex: ", ctaIndex, TAG);
		switch (ctaIndex) {
			case 0: {
				// Once the rating prompt has been declined, slot 0 shows follow-us instead of
				// asking again.
				boolean declined = Prefs.getBoolean("com.valvino.bodydiary.IN_REVIEW_DECLINED", false);
				if (declined) {
					addFollowUsCta();
				} else {
					addRateUsCta();
				}
				break;
			}
			case 1:
				// Slot 1 offers premium only while no premium SKU is owned; otherwise it falls
				// back to follow-us.
				if (SkuCatalog.hasPremiumSku()) {
					//Premium already purchased
					addFollowUsCta();
				} else {
					//Premium not purchased yet, add a Go Premium option
					addGoPremiumCta();
				}
				break;
			case 2:
				addFollowUsCta();
				break;
			default:
				final String message = StringHelper.concatStrIntPlain("CTA INDEX NOT HANDLED YET: ", ctaIndex);
				if (AppLogger.crashlyticsEnabled) {
					StringHelper.recordCrashAndPrompt(message, AppLogger.crashlytics, TAG);
				}
				addFollowUsCta();
				break;
		}
		// Incremented after the choice, so the next opening moves to the next slot.
		PrefHelper.increment2("com.valvino.bodydiary.IN_REVIEW_SHOWN_COUNT");
	}

	private void addHeader(Type type, int dateValue) {
		AppLogger.logDebug(TAG, "addHeader() type: " + type + ", dateValue: " + dateValue);
		final View contentView = addContentView(R.layout.in_review_header);
		final TextView titleTv = contentView.findViewById(R.id.title_tv);
		final TextView subtitleTv = contentView.findViewById(R.id.subtitle_tv);
		// YEARLY passes dateValue straight into the subtitle format; MONTHLY first turns it into a
		// month name. In the default branch, the title and subtitle keep whatever text the header
		// layout holds, and the case is only reported.
		switch (type) {
			case YEARLY:
				titleTv.setText(getString(R.string.your_year_in_review_title));
				subtitleTv.setText(getString(R.string.your_x_year_in_review_subtitle, dateValue));
				break;
			case MONTHLY:
				titleTv.setText(getString(R.string.your_month_in_review_title));
				final String month = DateUtils.getMonthName(dateValue);
				subtitleTv.setText(getString(R.string.your_x_month_name_in_review_subtitle, month));
				break;
			default:
				final String message = "case not handled yet: " + type;
				if (AppLogger.crashlyticsEnabled) {
					StringHelper.recordCrashAndPrompt(message, AppLogger.crashlytics, TAG);
				}
				break;
		}
	}

	private void addJournalCount(int journalsThisYear, int journalsTotal) {
		final View journalView = addContentView(R.layout.in_review_image_text_framed);
		final ImageView iv = journalView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = journalView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = journalView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = journalView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.book);
		// journalsThisYear goes on the large middle line. journalsTotal is passed as the second
		// format argument, so the template receives the placeholder and the total.
		setFormattedCountLines("addJournalCount", line1, line2, line3, R.string.you_have_added_x_journals_to_your_diary, journalsThisYear, journalsTotal);
	}

	private void addPhotoCount(int photoCount) {
		final View photoView = addContentView(R.layout.in_review_text_framed_image);
		final ImageView iv = photoView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = photoView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = photoView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = photoView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.photo_camera);
		// Uses the single-argument path (no second format value), so the template gets only the
		// placeholder.
		setCountLines("addPhotoCount", line1, line2, line3, R.string.you_have_also_taken_x_photos, photoCount);
	}

	private void addNoteCount(int noteCount) {
		final View notesView = addContentView(R.layout.in_review_image_text_framed);
		final ImageView iv = notesView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = notesView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = notesView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = notesView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.notes);
		setCountLines("addNoteCount", line1, line2, line3, R.string.and_written_x_notes, noteCount);
	}

	private void addQuotes() {
		final View notesView = addContentView(R.layout.in_review_text_framed);
		// The array holds string resource ids, not text; quoteTv.setText(int) below resolves the
		// chosen id as a string resource.
		final int[] quotes = Constants.WW_QUOTES_SUCCESS;
		// A new Random picks a quote each time, so recreating the activity can show a different
		// quote. Constants.WW_QUOTES_SUCCESS must not be empty, or nextInt throws.
		final int quote = quotes[new Random().nextInt(quotes.length)];
		final TextView quoteTv = notesView.findViewById(R.id.in_review_quote_tv);
		quoteTv.setText(quote);
	}

	private void addWeightAverage(double lowestWeight, double highestWeight) {
		final View weightView = addContentView(R.layout.in_review_image_text_framed);
		final ImageView iv = weightView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = weightView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = weightView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = weightView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.weight);
		// Midpoint of the extremes, not a mean over all entries. For example, lowest 70 and
		// highest 80 give (70 + 80) / 2 = 75, however the weights in between were spread.
		final double average =  (lowestWeight + highestWeight)/2;
		line2.setText(UnitFormat.formatOptionalUnit(unit, average, true));
		line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
		line1.setText(R.string.average_weight_for_this_period);
		// line3 is removed with GONE, so only the label and the enlarged value take space.
		line3.setVisibility(View.GONE);
		line3.setText("\n");
	}

	private void addWeightRange(double lowestWeight, double highestWeight, long lowestWeightTimestamp, long highestWeightTimestamp) {
		final View weightView = addContentView(R.layout.in_review_text);
		final String weightLow = UnitFormat.format(unit, lowestWeight);
		// Timestamps are epoch milliseconds, as java.util.Date expects. Both dates use the
		// device's medium date format.
		final String dateLow = DateFormat.getMediumDateFormat(this).format(new Date(lowestWeightTimestamp));
		final String weightHigh = UnitFormat.format(unit, highestWeight);
		final String dateHigh = DateFormat.getMediumDateFormat(this).format(new Date(highestWeightTimestamp));
		final TextView line1 = weightView.findViewById(R.id.in_review_line_1_tv);
		line1.setText(getString(R.string.your_lowest_and_highest_weights, weightLow, dateLow, weightHigh, dateHigh));
	}

	private void addWeightStart(double startWeight, long startWeightTimestamp) {
		final View weightView = addContentView(R.layout.in_review_text_framed_image);
		final ImageView iv = weightView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = weightView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = weightView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = weightView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.start_line);
		// line1 is hidden, leaving the start weight and its date under the start-line image.
		line1.setVisibility(View.GONE);
		line2.setText(UnitFormat.format(unit, startWeight));
		line3.setText(DateFormat.getMediumDateFormat(this).format(new Date(startWeightTimestamp)));
	}

	private void addWeightEnd(double endWeight, long endWeightTimestamp) {
		final View weightView = addContentView(R.layout.in_review_image_text_framed);
		final ImageView iv = weightView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = weightView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = weightView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = weightView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.racing_flag);
		// Mirrors addWeightStart with the end weight and date, in the opposite framed layout.
		line1.setVisibility(View.GONE);
		line2.setText(UnitFormat.format(unit, endWeight));
		line3.setText(DateFormat.getMediumDateFormat(this).format(new Date(endWeightTimestamp)));
	}

	private void addWeightChange(double startWeight, double endWeight) {
		final View weightView = addContentView(R.layout.in_review_text_framed_image);
		final ImageView iv = weightView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = weightView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = weightView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = weightView.findViewById(R.id.in_review_line_3_tv);
		// The argument order is end then start, giving the change over the period.
		final String change = UnitFormat.formatDifference(unit, endWeight, startWeight);
		line2.setText(change);
		line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
		// The icon is chosen by the formatted text: if it begins with '+', the growth image is
		// shown; any other text gets the loss image.
		iv.setImageResource(change.startsWith("+")? R.drawable.growth : R.drawable.loss);
		// Lower-casing before a locale-aware capitalize leaves only the first letter upper case,
		// whatever the case of the resource; a colon is then added.
		line1.setText(FormatUtils.capitalize(getString(R.string.weight_change).toLowerCase(), LocaleHelper.getLocale(getResources())) + ":");
		line3.setVisibility(View.GONE);
		line3.setText("\n");
	}

	private void addWeightGoal(double endWeight, double weightGoal, boolean goalReached) {
		final View goalView = addContentView(R.layout.in_review_image_text_together_framed);
		final ImageView iv = goalView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = goalView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = goalView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = goalView.findViewById(R.id.in_review_line_3_tv);
		AppLogger.logDebug(TAG, "hasWeightGoal");
		iv.setImageResource(R.drawable.trophy);
		// A reached goal shows the goal weight. line3 is made INVISIBLE rather than GONE, so it
		// keeps its space and the card keeps the same height.
		if (goalReached) {
			line1.setText(R.string.goal_reached);
			line2.setText(UnitFormat.format(unit, weightGoal));
			line3.setVisibility(View.INVISIBLE);
		} else {
			String differenceStr = UnitFormat.formatDifference(unit, endWeight, weightGoal);
			// Only the size of the distance is shown. For example, "-3.5" or "+3.5" both become
			// "3.5", whichever side of the goal the end weight is on.
			if (differenceStr.startsWith("-") || differenceStr.startsWith("+")) {
				differenceStr = differenceStr.substring(1);
			}
			line1.setText(R.string.weight_difference_to_reach_your_goal);
			line2.setText(differenceStr);
			final String goalStr = "(" + getString(R.string.goal) + ": ";
			line3.setText(goalStr + UnitFormat.format(unit, weightGoal) + ")");
		}
	}

	private void addLikeYou() {
		final View contentView = addContentView(R.layout.in_review_text);
		final TextView line1 = contentView.findViewById(R.id.in_review_line_1_tv);
		line1.setText(R.string.people_like_you_inspire_us);
	}

	private void addAppReleases(int releases) {
		final View releaseView = addContentView(R.layout.in_review_text_framed_image);
		final ImageView iv = releaseView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = releaseView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = releaseView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = releaseView.findViewById(R.id.in_review_line_3_tv);
		// With zero releases the card is still inflated and added to the container, but hidden
		// with GONE.
		if (releases == 0) {
			releaseView.setVisibility(View.GONE);//Nothing to show
		} else {
			iv.setImageResource(R.drawable.rocket_colored);
			setCountLines("addAppReleases", line1, line2, line3, R.string.our_releases, releases);
		}
	}

	private void addAppDownloads(String downloads) {
		final View downloadsView = addContentView(R.layout.in_review_image_text_framed);
		final ImageView iv = downloadsView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = downloadsView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = downloadsView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = downloadsView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.people);
		line1.setVisibility(View.GONE);
		line2.setText(downloads);
		// line3 is fixed resource text; the count itself is the preformatted downloads string on
		// line2.
		line3.setText(R.string.x_people_have_joined_our_community);
	}

	private void addAppReviews(String appReviewCount) {
		final View downloadsView = addContentView(R.layout.in_review_text_framed_image);
		final ImageView iv = downloadsView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = downloadsView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = downloadsView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = downloadsView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.review);
		// The preformatted review count is passed directly as the value text; -1 means the
		// template takes one format argument.
		setTemplateLines("addAppReviews", line1, line2, line3, R.string.received_review_count, appReviewCount, -1);
	}

	private void addAppRating(String rating) {
		final View downloadsView = addContentView(R.layout.in_review_image_text_together_framed);
		final ImageView iv = downloadsView.findViewById(R.id.in_review_item_iv);
		final TextView line1 = downloadsView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = downloadsView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = downloadsView.findViewById(R.id.in_review_line_3_tv);
		iv.setImageResource(R.drawable.jackpot);
		// Same template split as the review card, filled with the preformatted rating string.
		setTemplateLines("addAppRating", line1, line2, line3, R.string.received_review_rating, rating, -1);
	}

	private void addDaysFromInstall(int daysFromInstall) {
		// Turns 0 or a negative day count into 1, so the footer never thanks the user for zero
		// days.
		if (daysFromInstall <= 0) {
			daysFromInstall = 1;
		}
		final View contentView = addContentView(R.layout.in_review_footer);
		final TextView line1 = contentView.findViewById(R.id.in_review_line_1_tv);
		final TextView line2 = contentView.findViewById(R.id.in_review_line_2_tv);
		final TextView line3 = contentView.findViewById(R.id.in_review_line_3_tv);
		setCountLines("addDaysFromInstall", line1, line2, line3, R.string.thank_you_for_having_been_with_us_for, daysFromInstall);
	}

	public final View addContentView(int resId) {
		// Inflating with the parent but attachToRoot false gives the child the container's layout
		// params. The explicit addView then appends it, and the inflated child is returned for the
		// caller's lookups.
		final View inflateView = layoutInflater.inflate(resId, inReviewContentContainer, false);
		inReviewContentContainer.addView(inflateView);
		return inflateView;
	}

	public final View addCtaView(int resId) {
		// Same as addContentView, but targets the call-to-action container.
		final View inflateView = layoutInflater.inflate(resId, inReviewCtaContainer, false);
		inReviewCtaContainer.addView(inflateView);
		return inflateView;
	}

	private void addShareCta() {
		final View ctaView = addCtaView(R.layout.in_review_cta_share_screen);
		final ImageView shareIv = ctaView.findViewById(R.id.share_iv);
		// The listener is given this activity; isSharing is the field meant to block repeated
		// share taps while the image is being made.
		shareIv.setOnClickListener(new InReviewShareListener(this));
	}

	private void addRateUsCta() {
		// The same inflated rating view is given to every star listener. showLetUsKnowViaEmail and
		// showLetUsOnGooglePlay look up their ids inside that view, so they need exactly this
		// layout.
		final View onStarClickListener = addCtaView(R.layout.in_review_cta_rate_us);
		onStarClickListener.findViewById(R.id.in_review_1_star).setOnClickListener(new InReviewRate1Listener(this, onStarClickListener));
		onStarClickListener.findViewById(R.id.in_review_2_stars).setOnClickListener(new InReviewRate2Listener(this, onStarClickListener));
		onStarClickListener.findViewById(R.id.in_review_3_stars).setOnClickListener(new InReviewRate3Listener(this, onStarClickListener));
		onStarClickListener.findViewById(R.id.in_review_4_stars).setOnClickListener(new InReviewDismissViewListener(this, onStarClickListener));
		onStarClickListener.findViewById(R.id.in_review_5_stars).setOnClickListener(new InReviewViewClickListener(this, onStarClickListener));
		// The follow-up text and its buttons start hidden; the show methods below reveal them and
		// hide the stars.
		onStarClickListener.findViewById(R.id.in_review_let_us_know_tv).setVisibility(View.GONE);
		onStarClickListener.findViewById(R.id.in_review_let_us_know_buttons).setVisibility(View.GONE);
	}

	private void addGoPremiumCta() {
		final View ctaView = addCtaView(R.layout.in_review_cta_go_premium);
		final View goPremiumIv = ctaView.findViewById(R.id.go_premium_iv);
		// Shown only when no premium SKU is owned, as chosen in onCreate slot 1.
		goPremiumIv.setOnClickListener(new InReviewGoPremiumListener(this));
	}

	public final void addFollowUsCta() {
		// Public, so code outside onCreate can also add this row. Each of the five icons gets its
		// own listener, built with this activity.
		final View ctaView = addCtaView(R.layout.in_review_cta_follow_us);
		final View youTubeIv = ctaView.findViewById(R.id.in_review_youtube_iv);
		final View facebookIv = ctaView.findViewById(R.id.in_review_facebook_iv);
		final View instagramIv = ctaView.findViewById(R.id.in_review_instagram_iv);
		final View twitterIv = ctaView.findViewById(R.id.in_review_twitter_iv);
		final View linkedinIv = ctaView.findViewById(R.id.in_review_linkedin_iv);
		youTubeIv.setOnClickListener(new InReviewRemindLaterListener(this));
		facebookIv.setOnClickListener(new InReviewRemindListener(this));
		instagramIv.setOnClickListener(new InReviewRatePromptListener(this));
		twitterIv.setOnClickListener(new InReviewNotNowListener(this));
		linkedinIv.setOnClickListener(new InReviewPromptListener(this));
	}

	/**
	 * Replaces the star row and the question with the email follow-up text and the OK/No buttons.
	 * If the view does not contain these ids, findViewById returns null and the first
	 * setVisibility throws. includeFiveStars is passed unchanged to the OK listener.
	 */
	public final void showLetUsKnowViaEmail(View onStarClickListener, int includeFiveStars) {
		AppLogger.logDebug(TAG, "showLetUsKnowViaEmail()");
		final TextView letUsKnowTv = onStarClickListener.findViewById(R.id.in_review_let_us_know_tv);
		final View okView = onStarClickListener.findViewById(R.id.in_review_ok);
		final View noView = onStarClickListener.findViewById(R.id.in_review_no);
		onStarClickListener.findViewById(R.id.in_review_stars).setVisibility(View.GONE);
		onStarClickListener.findViewById(R.id.in_review_question).setVisibility(View.GONE);
		letUsKnowTv.setVisibility(View.VISIBLE);
		onStarClickListener.findViewById(R.id.in_review_let_us_know_buttons).setVisibility(View.VISIBLE);
		letUsKnowTv.setText(R.string.in_review_let_us_know_via_email);
		okView.setVisibility(View.VISIBLE);
		noView.setVisibility(View.VISIBLE);
		okView.setOnClickListener(new InReviewLogClickListener(this, onStarClickListener, includeFiveStars));
		noView.setOnClickListener(new InReviewDeclineListener(onStarClickListener));
	}

	/**
	 * Same swap as showLetUsKnowViaEmail, but with the store text. Its OK listener is given the
	 * view, and its No listener is a different class from the email variant's.
	 */
	public final void showLetUsOnGooglePlay(View onStarClickListener) {
		AppLogger.logDebug(TAG, "showLetUsOnGooglePlay()");
		final TextView letUsKnowTv = onStarClickListener.findViewById(R.id.in_review_let_us_know_tv);
		final View okView = onStarClickListener.findViewById(R.id.in_review_ok);
		final View noView = onStarClickListener.findViewById(R.id.in_review_no);
		onStarClickListener.findViewById(R.id.in_review_stars).setVisibility(View.GONE);
		onStarClickListener.findViewById(R.id.in_review_question).setVisibility(View.GONE);
		letUsKnowTv.setVisibility(View.VISIBLE);
		onStarClickListener.findViewById(R.id.in_review_let_us_know_buttons).setVisibility(View.VISIBLE);
		letUsKnowTv.setText(R.string.in_review_let_us_know_on_gp);
		okView.setVisibility(View.VISIBLE);
		noView.setVisibility(View.VISIBLE);
		okView.setOnClickListener(new InReviewGoToPlayStoreListener(this, onStarClickListener));
		noView.setOnClickListener(new InReviewNoListener(onStarClickListener));
	}

	/**
	 * Does nothing but log while finishing, because showing a toast for a closing screen is
	 * pointless. Any length other than Toast.LENGTH_LONG is treated as short, including custom
	 * duration values.
	 */
	public final void showToast(String message, int length) {
		if (!isFinishing()) {
			StringHelper.logJoinTwo("showToast() ", message, TAG);
			// Local copy of the field, so the cancel and the later reassignment refer to clearly
			// separate toasts.
			final Toast lastToast = this.lastToast;
			if (lastToast != null) {
				lastToast.cancel();
			}
			if (length == Toast.LENGTH_LONG) {
				this.lastToast = FormatStrings.showLongTextToast(this, message);
			} else {
				final Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
				toast.show();
				this.lastToast = toast;
			}
		} else {
			AppLogger.logDebug(TAG, "showToast() " + message + " SKIPPED because activity is finishing");
		}
	}

	/**
	 * Dismiss dialogs in this activity
	 */
	public final void dismissDialog() {
		DialogUtils.dismissDialogs(dialog);
	}

	@Override
	public void onDestroy() {
		// Dismissing before super.onDestroy closes the dialog while the activity's window still
		// exists.
		dismissDialog();
		super.onDestroy();
	}

	/**
	 * Only -1 counts as missing; 0 and other negative values, such as -5, pass and get a card.
	 */
	public final boolean isValidCount(int count) {
		return count != -1;
	}

	public final boolean isNotEmpty(String str) {
		return ! TextUtils.isEmpty(str);
	}

	/**
	 * Zero, negative values and NaN all return false, since NaN > 0 is false.
	 */
	public final boolean isPositive(double amount) {
		return amount > 0;
	}

	/**
	 * Single-value form: the -1 tells setTemplateLines to format the template with the placeholder
	 * alone.
	 */
	public final void setCountLines(String method, TextView line1, TextView line2, TextView line3, int stringId,
							   int count) {
		setFormattedCountLines(method, line1, line2, line3, stringId, count, -1);
	}

	/**
	 * secondsCount is simply a second format argument, passed through unchanged; -1 means there is
	 * none.
	 */
	public final void setFormattedCountLines(String method, TextView line1, TextView line2, TextView line3, int stringId,
										int count, int secondsCount) {
		String countStr;
		try {
			countStr = String.valueOf(count);
		} catch (Exception e) {
			final String message = "Failed to convert var to str in " + method + ", with var: " + count;
			if (AppLogger.crashlyticsEnabled) {
				StringHelper.recordCrash(message, AppLogger.crashlytics);
				AppLogger.sendReports(TAG);
			}
			countStr = StringHelper.concatStrIntPlain("", count);
		}
		setTemplateLines(method, line1, line2, line3, stringId, countStr, secondsCount);
	}

	public final void setTemplateLines(String method, TextView line1, TextView line2, TextView line3, int stringId,
								  String countStr, int secondsCount) {
		//Fill the template with a placeholder and split around it: the first part goes in line1,
		//the value in line2 and the rest in line3
		boolean visible;
		try {
			// A template such as "You have added %1$s journals" becomes "You have added XXX
			// journals". When secondsCount is set, it fills the second argument, as journalsTotal
			// does for the journal card.
			final String s = secondsCount != -1 ? getString(stringId, "XXX", secondsCount) : getString(stringId, "XXX");
			// Splitting yields ["You have added ", " journals"]. If the placeholder ends the
			// sentence, split drops the trailing empty string and gives one element, so the
			// fallback path is used.
			final String[] array = s.split("XXX");
			if (array.length == 2) {
				// Strips one leading space, turning " journals" into "journals", because line3
				// starts on its own line.
				if (array[1].startsWith(" ")) {
					//If the second line starts with a space, remove it
					array[1] = array[1].substring(1);
				}
				line1.setText(array[0]);
				line2.setText(countStr);
				line3.setText(array[1]);
				visible = true;
			} else {
				visible = false;
			}
		} catch (Exception e) {
			// The language is included because the split depends on each translation's template.
			final String message = StringHelper.newBuilderThree("Failed to split in ", method, " for language: ")
					.append(AppSettings.getLanguage()).toString();
			if (AppLogger.crashlyticsEnabled) {
				StringHelper.recordCrash(message, AppLogger.crashlytics);
				AppLogger.sendReports(TAG);
			}
			visible = false;
		}
		// Fallback: line1 gets the whole formatted sentence with the real value, line2 is removed,
		// and line3 is made INVISIBLE so it still takes space.
		if (!visible) {
			line1.setText(secondsCount != -1 ? getString(stringId, countStr, secondsCount) : getString(stringId, countStr));
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Factories methods
	 */
	public static Intent newIntent(Activity activity, Type type, int dateValue, InReviewData reviewData,
								   double weightGoal, int releaseCountAnnual, String downloadsAnnual,
								   String reviewCountAnnual, String ratingAnnual, int daysFromInstall) {
		// reviewData must not be null; each of its fields is copied into its own extra. Pass -1
		// counts, non-positive weights or null strings to leave a card out.
		final Intent intent = new Intent(activity, InReviewActivity.class);
		// Stored as name() to pair with Type.valueOf in onCreate.
		intent.putExtra(ARG_EXTRA_TYPE, type.name());
		intent.putExtra(ARG_INT_DATE_VALUE, dateValue);

		intent.putExtra(ARG_JOURNALS_THIS_YEAR, reviewData.journalsThisYear);
		intent.putExtra(ARG_JOURNALS_TOT, reviewData.journalsTotal);
		intent.putExtra(ARG_PHOTOS_COUNT, reviewData.photosCount);
		intent.putExtra(ARG_NOTES_COUNT, reviewData.notesCount);
		intent.putExtra(ARG_START_WEIGHT, reviewData.startWeight);
		intent.putExtra(ARG_START_WEIGHT_TIMESTAMP, reviewData.startWeightTimestamp);
		intent.putExtra(ARG_END_WEIGHT, reviewData.endWeight);
		intent.putExtra(ARG_END_WEIGHT_TIMESTAMP, reviewData.endWeightTimestamp);
		intent.putExtra(ARG_DOUBLE_LOWEST_WEIGHT, reviewData.lowestWeight);
		intent.putExtra(ARG_LONG_LOWEST_WEIGHT_TIMESTAMP, reviewData.lowestWeightTimestamp);
		intent.putExtra(ARG_DOUBLE_HIGHEST_WEIGHT, reviewData.highestWeight);
		intent.putExtra(ARG_DOUBLE_HIGHEST_WEIGHT_TIMESTAMP, reviewData.highestWeightTimestamp);

		intent.putExtra(ARG_WEIGHT_GOAL, weightGoal);
		intent.putExtra(ARG_RELEASE_COUNT_ANNUAL, releaseCountAnnual);
		intent.putExtra(ARG_DOWNLOADS_ANNUAL, downloadsAnnual);
		intent.putExtra(ARG_REVIEW_COUNT_ANNUAL, reviewCountAnnual);
		intent.putExtra(ARG_RATING_ANNUAL, ratingAnnual);
		intent.putExtra(ARG_INT_DAYS_FROM_INSTALL, daysFromInstall);
		return intent;
	}

	/**
	 * Immutable holder for the per-period statistics. newIntent copies each field to its extra,
	 * and onCreate treats -1 counts, -1 timestamps and non-positive weights as absent.
	 */
	public static class InReviewData {

		public final int journalsThisYear;
		public final int journalsTotal;
		public final int photosCount;
		public final int notesCount;
		public final double startWeight;
		public final long startWeightTimestamp;
		public final double endWeight;
		public final long endWeightTimestamp;
		public final double lowestWeight;
		public final long lowestWeightTimestamp;
		public final double highestWeight;
		public final long highestWeightTimestamp;

		/**
		 * The first four arguments are all ints, so swapping journalsThisYear and journalsTotal
		 * still compiles but puts the total on the large middle line of the journal card.
		 */
		public InReviewData(int journalsThisYear, int journalsTotal, int photosCount, int notesCount,
							double startWeight, long startWeightTimestamp, double endWeight,
							long endWeightTimestamp, double lowestWeight, long lowestWeightTimestamp,
							double highestWeight, long highestWeightTimestamp) {
			this.journalsThisYear = journalsThisYear;
			this.journalsTotal = journalsTotal;
			this.photosCount = photosCount;
			this.notesCount = notesCount;
			this.startWeight = startWeight;
			this.startWeightTimestamp = startWeightTimestamp;
			this.endWeight = endWeight;
			this.endWeightTimestamp = endWeightTimestamp;
			this.lowestWeight = lowestWeight;
			this.lowestWeightTimestamp = lowestWeightTimestamp;
			this.highestWeight = highestWeight;
			this.highestWeightTimestamp = highestWeightTimestamp;
		}
	}

}

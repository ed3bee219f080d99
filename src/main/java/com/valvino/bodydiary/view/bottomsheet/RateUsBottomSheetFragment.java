/*
 * Runs a two-step rating prompt in one bottom sheet. The first answer swaps the title, image and
 * button labels for a follow-up question. The second answer posts an ActionEvent on the default
 * EventBus and closes the sheet. ratingAnswer holds the state: it is null before the first answer
 * and then holds that answer, and both click handlers branch on it. setupDialog must bind before
 * setting the title, since RateUsBottomSheetFragment_ViewBinding assigns titleTv.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;

import app.events.ActionEvent;
import app.settings2.PromptDialogs;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Show rate us app asking if users like it or not.
 */
public class RateUsBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = RateUsBottomSheetFragment.class.getSimpleName();

    /**
     * Null means the first question is showing; once created, its value is only read, never
     * changed. It lives on the instance, so a newly created fragment starts again at the first
     * question.
     */
    public AtomicBoolean ratingAnswer;

    @BindView(R.id.bs_iv) public ImageView imageView;
    @BindView(R.id.bs_title_tv) public TextView titleTv;
    @BindView(R.id.positive_btn) public Button positiveBtn;
    @BindView(R.id.negative_btn) public Button negativeBtn;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        final DialogFragment dialogFragment = this;
        final Context context = getContext();

        final View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_bottom_rate_us, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(dialogFragment, contentView);

        // The title string takes the app name as its format argument.
        titleTv.setText(getString(R.string.are_you_enjoying_s, getString(R.string.app_name)));
    }

    @OnClick(R.id.negative_btn)
    public void onNoBtnClicked() {

        // First answer no: stores false and shows the negative follow-up question, and the sheet
        // stays open.
        if (ratingAnswer == null) {
            ratingAnswer = new AtomicBoolean(false);
            titleTv.setText(R.string.rate_us_second_question_negative);
            // Sets the feedback image.
            imageView.setImageResource(R.drawable.opinion);
            positiveBtn.setText(R.string.ok_sure);
            negativeBtn.setText(R.string.no_thanks);
        } else if (ratingAnswer.get()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(TAG, AppAction.ACTION_SEND_RATING_YES_NO));
            dismiss();
        } else {
            // No, then no: stores the don't-remind flag, posts ACTION_SEND_RATING_NO_NO and
            // closes.
            String tag = PromptDialogs.TAG;
            Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_TO_RATE_US", true);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(TAG, AppAction.ACTION_SEND_RATING_NO_NO));
            dismiss();
        }
    }

    @OnClick(R.id.positive_btn)
    public void onYesBtnClicked() {

        if (ratingAnswer == null) {
            // First answer yes: stores true and shows the positive follow-up question with the
            // review image, and the sheet stays open.
            ratingAnswer = new AtomicBoolean(true);
            titleTv.setText(R.string.rate_us_second_question_positive);
            positiveBtn.setText(R.string.ok_sure);
            negativeBtn.setText(R.string.no_thanks);
            imageView.setImageResource(R.drawable.review);
        } else if (ratingAnswer.get()) {
            // Yes, then yes: stores the don't-remind flag, posts ACTION_OPEN_GOOGLE_PLAY_APP_PAGE
            // and closes.
            String tag = PromptDialogs.TAG;
            Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_TO_RATE_US", true);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(TAG, AppAction.ACTION_OPEN_GOOGLE_PLAY_APP_PAGE));
            dismiss();
        } else {
            // No, then yes: for example, after a No tap ratingAnswer holds false, so a Yes tap
            // lands here. It stores the flag, posts ACTION_SHOW_RATING_SURVEY and closes.
            String tag = PromptDialogs.TAG;
            Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_TO_RATE_US", true);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(TAG, AppAction.ACTION_SHOW_RATING_SURVEY));
            dismiss();
        }
    }
}

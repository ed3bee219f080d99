/*
 * Presents the premium upsell screen: a title with the app version, a list of success stories, a
 * list of features and six question headers whose answers expand and collapse. Intent extras
 * choose the label of the main button and whether the see-all-offers button is shown. Both buttons
 * open SubscribeActivity with request code 2008. When that returns RESULT_OK, this screen passes
 * the same result and data to its own caller and finishes. ButterKnife binds the views and click
 * handlers in onCreate, and the features list is returned as this screen's RecyclerView.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.premium.SubscribeActivity;

import app.core.VersionUtils;
import app.core.ViewAnimations;
import app.ui.common.BaseThemedActivity;
import app.premium.gopremium.FeatureListAdapter;
import app.premium.gopremium.PremiumHost;
import app.premium.gopremium.SuccessStoryAdapter;

public class GoPremiumActivity extends BaseThemedActivity implements PremiumHost {

    public static final String TAG = GoPremiumActivity.class.getSimpleName();
    @BindView(R.id.see_all_offer_btn)
    public Button seeAllOfferBtn;
    @BindView(R.id.prm_go_title)
    public TextView titleTv;
    /**
     * The expandNIv and answerNTv fields come in pairs for questions 1 to 6, and
     * onQuestionHeaderClicked relies on that pairing.
     */
    @BindView(R.id.prm_question_1_iv)
    public ImageView expand1Iv;
    @BindView(R.id.prm_answer_1_tv)
    public TextView answer1Tv;
    @BindView(R.id.prm_question_2_iv)
    public ImageView expand2Iv;
    @BindView(R.id.prm_answer_2_tv)
    public TextView answer2Tv;
    @BindView(R.id.prm_question_3_iv)
    public ImageView expand3Iv;
    @BindView(R.id.prm_answer_3_tv)
    public TextView answer3Tv;
    @BindView(R.id.prm_question_4_iv)
    public ImageView expand4Iv;
    @BindView(R.id.prm_answer_4_tv)
    public TextView answer4Tv;
    @BindView(R.id.prm_question_5_iv)
    public ImageView expand5Iv;
    @BindView(R.id.prm_answer_5_tv)
    public TextView answer5Tv;
    @BindView(R.id.prm_question_6_iv)
    public ImageView expand6Iv;
    @BindView(R.id.prm_answer_6_tv)
    public TextView answer6Tv;
    @BindView(R.id.success_stories_rv)
    public RecyclerView successStoriesRv;
    @BindView(R.id.prm_features_rv)
    public RecyclerView featuresRv;
    /**
     * Bound to R.id.buy_btn; onCreate sets its label to the purchases, see-all-plans or
     * start-free-trial text.
     */
    @BindView(R.id.buy_btn)
    public Button startFreeTrialBtn;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.featuresRv;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for 2008 are handled, the code both button handlers use; a cancelled or
        // other result leaves this screen open.
        if (requestCode == 2008 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @OnClick
    public void onCloseClicked() {
        onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium);
        ButterKnife.bind(this, getWindow().getDecorView());

        // The title string takes the app's version name as its format argument.
        this.titleTv.setText(getString(R.string.prm_title, VersionUtils.getVersionName(this)));

        this.successStoriesRv.setNestedScrollingEnabled(false);
        this.successStoriesRv.setAdapter(new SuccessStoryAdapter());

        this.featuresRv.setNestedScrollingEnabled(false);
        // The feature adapter receives this activity, which implements PremiumHost.
        this.featuresRv.setAdapter(new FeatureListAdapter(GoPremiumActivity.this));

        // With a null intent no branch runs and the button texts stay as in the layout. The
        // premium extra wins over the hide-trial extra: with both true the button reads purchases.
        // Only the default case, both false, shows the see-all-offers button.
        if (getIntent() != null) {
            boolean isPremium = getIntent().getBooleanExtra("EXTRA_IS_PREMIUM", false);
            boolean hideStartFreeTrialCta = getIntent().getBooleanExtra("EXTRA_HIDE_START_FREE_TRIAL_CTA", false);
            if (isPremium) {
                this.startFreeTrialBtn.setText(R.string.purchases);
                this.seeAllOfferBtn.setVisibility(View.GONE);
            } else if (hideStartFreeTrialCta) {
                this.startFreeTrialBtn.setText(R.string.see_all_plans);
                this.seeAllOfferBtn.setVisibility(View.GONE);
            } else {
                this.startFreeTrialBtn.setText(R.string.start_free_trial);
                this.seeAllOfferBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadingFinished() {
    }

    /**
     * All six headers route here. The id picks the answer and arrow pair, and an unknown id leaves
     * both null so nothing happens.
     */
    @OnClick({R.id.prm_question_1_header, R.id.prm_question_2_header, R.id.prm_question_3_header, R.id.prm_question_4_header, R.id.prm_question_5_header, R.id.prm_question_6_header})
    public void onQuestionHeaderClicked(final View view) {
        final TextView answerTv;
        final ImageView expandIv;

        switch (view.getId()) {
            case R.id.prm_question_1_header:
                answerTv = this.answer1Tv;
                expandIv = this.expand1Iv;
                break;

            case R.id.prm_question_2_header:
                answerTv = this.answer2Tv;
                expandIv = this.expand2Iv;
                break;

            case R.id.prm_question_3_header:
                answerTv = this.answer3Tv;
                expandIv = this.expand3Iv;
                break;

            case R.id.prm_question_4_header:
                answerTv = this.answer4Tv;
                expandIv = this.expand4Iv;
                break;

            case R.id.prm_question_5_header:
                answerTv = this.answer5Tv;
                expandIv = this.expand5Iv;
                break;

            case R.id.prm_question_6_header:
                answerTv = this.answer6Tv;
                expandIv = this.expand6Iv;
                break;

            default:
                answerTv = null;
                expandIv = null;
                break;
        }

        if (answerTv != null && expandIv != null) {
            final Animation animation;
            int fromDegrees = 0;
            int toDegrees = 180;

            // Current visibility decides the direction. A visible answer collapses and its arrow
            // turns from 180 to 0 degrees; a hidden one expands and its arrow turns from 0 to 180.
            if (answerTv.getVisibility() == View.VISIBLE) {
                animation = ViewAnimations.collapse(answerTv);
                fromDegrees = 180;
                toDegrees = 0;
            } else {
                animation = ViewAnimations.expand(answerTv);
            }

            answerTv.setAnimation(animation);
            answerTv.animate();

            // The arrow rotation is started separately from the answer's animation, with 250 as
            // its duration argument.
            ViewAnimations.rotate(expandIv, fromDegrees, toDegrees, 250).start();
        }
    }

    @OnClick
    public void onSeeAllOfferBtnClicked() {
        // Same target and request code as onStartFreeTrialBtnClicked, so both buttons lead to
        // SubscribeActivity and share the result handling in onActivityResult.
        final Intent intent = new Intent(this, SubscribeActivity.class);
        startActivityForResult(intent, 2008);
    }

    @OnClick
    public void onStartFreeTrialBtnClicked() {
        final Intent intent = new Intent(this, SubscribeActivity.class);
        startActivityForResult(intent, 2008);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

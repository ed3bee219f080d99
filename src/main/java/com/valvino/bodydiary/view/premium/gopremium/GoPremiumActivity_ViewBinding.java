/*
 * Connects GoPremiumActivity to its layout. It looks up the title, the six arrow images, the six
 * answer texts and the two lists, and assigns each to the matching activity field. The buy and
 * see-all-offers buttons are assigned as fields and also get click listeners. The six question
 * headers and the close icon get listeners only, and every header forwards the clicked view to one
 * shared handler. Every lookup uses findRequiredView, so a missing id stops binding at once, and
 * the clickable views are kept in this object's fields.
 */
package com.valvino.bodydiary.view.premium.gopremium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoPremiumActivity_ViewBinding implements Unbinder {
    /**
     * Each clickable view is stored here after its listener is attached; nothing in this class
     * reads them back.
     */
    public View startFreeTrialView;
    public View seeAllOfferView;
    public View question1HeaderView;
    public View question2HeaderView;
    public View question3HeaderView;
    public View question4HeaderView;
    public View question5HeaderView;
    public View question6HeaderView;
    public View closeView;

    /**
     * Must run on the UI thread, because it reads views and sets listeners on them.
     */
    @UiThread
    public GoPremiumActivity_ViewBinding(final GoPremiumActivity target, View source) {
        // Fields are assigned in layout order: the title, then each question's arrow and answer in
        // turn, then the two lists. castView checks each view against the expected class, so an id
        // that points at a different widget type fails here.
        target.titleTv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_go_title, "field 'titleTv'"),
                R.id.prm_go_title,
                "field 'titleTv'",
                TextView.class
        );
        // expand1Iv and answer1Tv through expand6Iv and answer6Tv must stay paired by question
        // number, because the activity's header handler picks them together.
        target.expand1Iv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_question_1_iv, "field 'expand1Iv'"),
                R.id.prm_question_1_iv,
                "field 'expand1Iv'",
                ImageView.class
        );
        target.answer1Tv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_answer_1_tv, "field 'answer1Tv'"),
                R.id.prm_answer_1_tv,
                "field 'answer1Tv'",
                TextView.class
        );
        target.expand2Iv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_question_2_iv, "field 'expand2Iv'"),
                R.id.prm_question_2_iv,
                "field 'expand2Iv'",
                ImageView.class
        );
        target.answer2Tv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_answer_2_tv, "field 'answer2Tv'"),
                R.id.prm_answer_2_tv,
                "field 'answer2Tv'",
                TextView.class
        );
        target.expand3Iv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_question_3_iv, "field 'expand3Iv'"),
                R.id.prm_question_3_iv,
                "field 'expand3Iv'",
                ImageView.class
        );
        target.answer3Tv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_answer_3_tv, "field 'answer3Tv'"),
                R.id.prm_answer_3_tv,
                "field 'answer3Tv'",
                TextView.class
        );
        target.expand4Iv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_question_4_iv, "field 'expand4Iv'"),
                R.id.prm_question_4_iv,
                "field 'expand4Iv'",
                ImageView.class
        );
        target.answer4Tv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_answer_4_tv, "field 'answer4Tv'"),
                R.id.prm_answer_4_tv,
                "field 'answer4Tv'",
                TextView.class
        );
        target.expand5Iv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_question_5_iv, "field 'expand5Iv'"),
                R.id.prm_question_5_iv,
                "field 'expand5Iv'",
                ImageView.class
        );
        target.answer5Tv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_answer_5_tv, "field 'answer5Tv'"),
                R.id.prm_answer_5_tv,
                "field 'answer5Tv'",
                TextView.class
        );
        target.expand6Iv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_question_6_iv, "field 'expand6Iv'"),
                R.id.prm_question_6_iv,
                "field 'expand6Iv'",
                ImageView.class
        );
        target.answer6Tv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_answer_6_tv, "field 'answer6Tv'"),
                R.id.prm_answer_6_tv,
                "field 'answer6Tv'",
                TextView.class
        );
        // Both lists are required here, and onCreate sets adapters on them right after binding.
        target.successStoriesRv = Utils.castView(
                Utils.findRequiredView(source, R.id.success_stories_rv, "field 'successStoriesRv'"),
                R.id.success_stories_rv,
                "field 'successStoriesRv'",
                RecyclerView.class
        );
        target.featuresRv = Utils.castView(
                Utils.findRequiredView(source, R.id.prm_features_rv, "field 'featuresRv'"),
                R.id.prm_features_rv,
                "field 'featuresRv'",
                RecyclerView.class
        );
        // One local holds each clickable view in turn, and it is stored in a field before the next
        // lookup reuses it.
        View view;
        // buy_btn is both a field and a click source, so one lookup serves both, and its
        // description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'startFreeTrialBtn' and method 'onStartFreeTrialBtnClicked'");
        target.startFreeTrialBtn = Utils.castView(view, R.id.buy_btn, "field 'startFreeTrialBtn'", Button.class);
        this.startFreeTrialView = view;
        // Debouncing drops a tap that arrives right after an earlier one, so a double tap cannot
        // start SubscribeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartFreeTrialBtnClicked();
            }
        });
        // see_all_offer_btn is handled the same way as buy_btn; the activity hides it when the
        // user is premium or the trial button is hidden.
        view = Utils.findRequiredView(source, R.id.see_all_offer_btn, "field 'seeAllOfferBtn' and method 'onSeeAllOfferBtnClicked'");
        target.seeAllOfferBtn = Utils.castView(view, R.id.see_all_offer_btn, "field 'seeAllOfferBtn'", Button.class);
        this.seeAllOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeeAllOfferBtnClicked();
            }
        });
        // All six headers call the same method and pass the clicked view v. The activity switches
        // on v's id to choose the question.
        view = Utils.findRequiredView(source, R.id.prm_question_1_header, "method 'onQuestionHeaderClicked'");
        this.question1HeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionHeaderClicked(v);
            }
        });
        // Headers 2 through 6 repeat the same pattern, each with its own id and field.
        view = Utils.findRequiredView(source, R.id.prm_question_2_header, "method 'onQuestionHeaderClicked'");
        this.question2HeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionHeaderClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prm_question_3_header, "method 'onQuestionHeaderClicked'");
        this.question3HeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionHeaderClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prm_question_4_header, "method 'onQuestionHeaderClicked'");
        this.question4HeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionHeaderClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prm_question_5_header, "method 'onQuestionHeaderClicked'");
        this.question5HeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionHeaderClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prm_question_6_header, "method 'onQuestionHeaderClicked'");
        this.question6HeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionHeaderClicked(v);
            }
        });
        // The close icon has no field in the activity and only triggers onCloseClicked.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClicked'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    /**
     * Leaves the bound fields and listeners in place when called.
     */
    @Override
    public void unbind() {
    }
}

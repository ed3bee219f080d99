/*
 * Connects the feedback screen's layout to AbortedSubscriptionActivity. It looks up the three text
 * fields and assigns them to the activity. It then attaches click listeners to the close icon and
 * the send button, which call the activity's handlers. The clickable views are kept in this
 * binding's fields. Every lookup uses findRequiredView, so a layout missing any of these ids fails
 * at binding time instead of leaving a null field.
 */
package com.valvino.bodydiary.view.premium.aborted;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AbortedSubscriptionActivity_ViewBinding implements Unbinder {
    public View closeView;
    public View sendFeedbackView;

    @UiThread
    public AbortedSubscriptionActivity_ViewBinding(final AbortedSubscriptionActivity target, View source) {
        target.emailEt = Utils.castView(
                Utils.findRequiredView(source, R.id.feedback_email_et, "field 'emailEt'"),
                R.id.feedback_email_et,
                "field 'emailEt'",
                EditText.class
        );
        target.nameEt = Utils.castView(
                Utils.findRequiredView(source, R.id.feedback_name_et, "field 'nameEt'"),
                R.id.feedback_name_et,
                "field 'nameEt'",
                EditText.class
        );
        target.feedbackEt = Utils.castView(
                Utils.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt'"),
                R.id.feedback_et,
                "field 'feedbackEt'",
                EditText.class
        );
        // One local is reused for both clickable views, and each is stored in its own field before
        // the next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onBackClicked'");
        this.closeView = view;
        // Both clicks go through DebouncingOnClickListener, so a rapid double tap on send does not
        // start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_feedback_btn, "method 'onSendFeedbackBtnClicked'");
        this.sendFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendFeedbackBtnClicked();
            }
        });
    }

    /**
     * Leaves the activity's fields and listeners in place when called.
     */
    @Override
    public void unbind() {
    }
}

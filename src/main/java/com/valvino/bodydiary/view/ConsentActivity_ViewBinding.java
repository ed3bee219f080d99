/*
 * Connects ConsentActivity to its inflated layout. The constructor looks up each required view by
 * id, type-checks it into the activity's fields and attaches click listeners that forward to
 * onContinueClicked, showPrivacyPolicy and showTerms. It then loads the color and string resources
 * into the activity. It keeps the three clickable views so that unbind can detach their listeners
 * and drop the references.
 */
package com.valvino.bodydiary.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class ConsentActivity_ViewBinding implements Unbinder {
    public View continueBtnView;
    public View privacyPolicyView;
    public View termsView;

    public ConsentActivity_ViewBinding(ConsentActivity target, View view) {
        View continueBtn;
        // findRequiredView throws if the id is missing from the layout, and the description names
        // the field and method in the message. castView likewise fails when the view is not a
        // Button.
        continueBtn = Utils.findRequiredView(view, R.id.continue_btn, "field 'continueBtn' and method 'onContinueClicked'");
        target.continueBtn = Utils.castView(continueBtn, R.id.continue_btn, "field 'continueBtn'", Button.class);
        continueBtnView = continueBtn;
        // The debouncing listener ignores rapid repeated clicks, so a fast double tap calls
        // onContinueClicked only once.
        continueBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClicked();
            }
        });
        target.acceptCb = Utils.castView(Utils.findRequiredView(view, R.id.accept_cb, "field 'acceptCb'"), R.id.accept_cb, "field 'acceptCb'", CheckBox.class);
        target.titleTv = Utils.castView(Utils.findRequiredView(view, R.id.consent_title_tv, "field 'titleTv'"), R.id.consent_title_tv, "field 'titleTv'", TextView.class);
        View ppView = Utils.findRequiredView(view, R.id.consent_pp, "method 'showPrivacyPolicy'");
        privacyPolicyView = ppView;
        ppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPrivacyPolicy();
            }
        });
        View termsView = Utils.findRequiredView(view, R.id.consent_terms, "method 'showTerms'");
        // The local variable shadows the field, so this. is needed to keep the view for unbind.
        this.termsView = termsView;
        termsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTerms();
            }
        });

        // These assignments fill the activity's @BindColor and @BindString fields. onCreate reads
        // them right after binding to build the title text.
        Context context = view.getContext();
        Resources res = context.getResources();
        target.redColor = ContextCompat.getColor(context, R.color.red_600);
        target.ppStr = res.getString(R.string.privacy_policy);
        target.termsStr = res.getString(R.string.terms_and_conditions);
    }

    @Override
    public void unbind() {
        // Only the listeners and this object's references are cleared. The activity's own fields
        // still point at their views.
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        termsView.setOnClickListener(null);
        termsView = null;
    }
}

/*
 * Fills CallToActionView's three child-view fields from a source view by looking each one up by
 * id.
 */
package com.valvino.bodydiary.view.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class CallToActionView_ViewBinding implements Unbinder {
    /**
     * Nothing is released, so the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }

    /**
     * Each lookup fails with an exception naming the field if the id is missing, and castView
     * checks that the found view has the expected type.
     */
    public CallToActionView_ViewBinding(CallToActionView target, View source) {
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.cta_root_view, "field 'rootView'"), R.id.cta_root_view, "field 'rootView'", RelativeLayout.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.cta_iv, "field 'imageView'"), R.id.cta_iv, "field 'imageView'", ImageView.class);
        target.textView = Utils.castView(Utils.findRequiredView(source, R.id.cta_tv, "field 'textView'"), R.id.cta_tv, "field 'textView'", TextView.class);
    }
}

/*
 * A view binder for the header view holder: its constructor looks up the required faq view in the
 * source layout, and unbind releases nothing.
 */
package com.valvino.bodydiary.inbox.view.inbox.viewholder;

import android.view.View;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class MessageHeaderVH_ViewBinding implements Unbinder {
    public MessageHeaderVH_ViewBinding(MessageHeaderVH target, View source) {
        Utils.findRequiredView(source, R.id.faq, "field 'faq'");
        throw null;
    }

    @Override
    public void unbind() {
    }
}

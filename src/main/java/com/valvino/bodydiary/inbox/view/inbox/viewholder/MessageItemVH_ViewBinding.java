/*
 * Wires every @BindView field of MessageItemVH to the view with the same id inside the source
 * layout. findRequiredView throws when an id is absent, and castView throws when the found view is
 * not of the field's type, so a layout mismatch fails at binding time. Unbind clears nothing.
 */
package com.valvino.bodydiary.inbox.view.inbox.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class MessageItemVH_ViewBinding implements Unbinder {
    public MessageItemVH_ViewBinding(MessageItemVH target, View source) {
        target.msgHeaderTv = Utils.castView(Utils.findRequiredView(source, R.id.msg_header_tv, "field 'msgHeaderTv'"), R.id.msg_header_tv, "field 'msgHeaderTv'", TextView.class);
        target.msgTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.msg_title_tv, "field 'msgTitleTv'"), R.id.msg_title_tv, "field 'msgTitleTv'", TextView.class);
        target.msgContentTv = Utils.castView(Utils.findRequiredView(source, R.id.msg_content_tv, "field 'msgContentTv'"), R.id.msg_content_tv, "field 'msgContentTv'", TextView.class);
        target.msgCtaTv = Utils.castView(Utils.findRequiredView(source, R.id.msg_cta_tv, "field 'msgCtaTv'"), R.id.msg_cta_tv, "field 'msgCtaTv'", TextView.class);
        target.msgDateTv = Utils.castView(Utils.findRequiredView(source, R.id.msg_date_tv, "field 'msgDateTv'"), R.id.msg_date_tv, "field 'msgDateTv'", TextView.class);
        target.msgHeaderIv = Utils.castView(Utils.findRequiredView(source, R.id.msg_header_iv, "field 'msgHeaderIv'"), R.id.msg_header_iv, "field 'msgHeaderIv'", ImageView.class);
        // There is no cast here because the msgCta field is declared as a plain View.
        target.msgCta = Utils.findRequiredView(source, R.id.msg_cta, "field 'msgCta'");
        target.msgCtaIv = Utils.castView(Utils.findRequiredView(source, R.id.msg_cta_iv, "field 'msgCtaIv'"), R.id.msg_cta_iv, "field 'msgCtaIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

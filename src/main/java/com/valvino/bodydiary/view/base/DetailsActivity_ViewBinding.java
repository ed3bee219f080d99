/*
 * Binds the title and message text views of DetailsActivity after the parent binding has handled
 * the toolbar and the back and discard icons. If either view is missing from the layout, the
 * required lookup fails with the field name given in its message.
 */
package com.valvino.bodydiary.view.base;

import android.view.View;
import android.widget.TextView;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class DetailsActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {
  public DetailsActivity_ViewBinding(DetailsActivity activity, View view) {
    super(activity, view);

    activity.titleTv = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.details_title_tv, "field 'titleTv'"), R.id.details_title_tv, "field 'titleTv'", TextView.class);
    activity.messageTv = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.details_message_tv, "field 'messageTv'"), R.id.details_message_tv, "field 'messageTv'", TextView.class);
  }
}

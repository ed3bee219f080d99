/*
 * Reacts to each new message list in two ways: it sets the inbox toolbar subtitle to a pluralized
 * message count, and it hands the list to the inbox adapter for a full redraw.
 */
package app.inbox.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.view.base.ToolbarWDVH;

import app.log.AppLogger;

import java.util.List;
import java.util.Objects;

public final class MessagesObserver implements Observer {
    public final InboxActivity activity;

    @Override
    public final void onChanged(Object o) {
        InboxActivity inboxActivity = this.activity;
        // The value is cast to a message list without a check. Null is allowed and counts as zero
        // messages.
        List<Message> messages = (List) o;
        String str = InboxActivity.TAG;
        Objects.requireNonNull(inboxActivity);
        int size = messages == null ? 0 : messages.size();
        AppLogger.logDebug(InboxActivity.TAG, "refreshMessages() " + size);
        // The plurals resource picks its form by size and formats the size into it.
        String quantityString = inboxActivity.getResources().getQuantityString(R.plurals.messagesQuantity, size, new Object[]{Integer.valueOf(size)});
        ToolbarWDVH toolbarWDVH = inboxActivity.toolbarController;
        Objects.requireNonNull(toolbarWDVH);
        // An empty formatted string hides the subtitle rather than leaving a blank line.
        if (!TextUtils.isEmpty(quantityString)) {
            toolbarWDVH.subtitleTv.setText(quantityString);
            toolbarWDVH.subtitleTv.setVisibility(View.VISIBLE);
        } else {
            toolbarWDVH.subtitleTv.setVisibility(View.GONE);
        }
        MessageAdapter messageAdapter = inboxActivity.adapter;
        // The list is replaced wholesale and every row is rebound, since no finer change is
        // reported.
        messageAdapter.messages = messages;
        messageAdapter.notifyDataSetChanged();
    }

    public MessagesObserver(InboxActivity inboxActivity) {
        this.activity = inboxActivity;
    }
}

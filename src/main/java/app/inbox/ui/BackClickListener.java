/*
 * Click handler that turns a click on its view into a back press on the inbox activity.
 */
package app.inbox.ui;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;

public final class BackClickListener implements View.OnClickListener {
    public final InboxActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(InboxActivity inboxActivity) {
        this.activity = inboxActivity;
    }
}

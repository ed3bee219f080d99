/*
 * Updates the inbox badge from an observed message list. The count is refreshed from the list only
 * when the inbox preference is on; otherwise the previous activity.inboxCount stays. The badge and
 * the menu counter are then redrawn from that stored count either way.
 */
package app.activity;

import android.view.View;

import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.MenuViewHolder;

import androidx.lifecycle.Observer;

import java.util.List;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class InboxCountObserver implements Observer {
    public final MainActivity activity;

    public InboxCountObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        List list = (List) result;
        if (Prefs.getBoolean("com.valvino.bodydiary.IS_INBOX_ENABLED", false)) {
            AppLogger.logDebug(MainActivity.TAG, "refreshInboxIcon()");
            // A null list keeps the old count instead of resetting it to zero.
            if (list != null) {
                activity.inboxCount = list.size();
            }
        }
        int inboxCount = activity.inboxCount;
        // Zero or a negative count hides the badge; a count of 3 shows the text "3".
        if (inboxCount > 0) {
            activity.counterTv.setText("" + inboxCount);
            activity.counterTv.setVisibility(View.VISIBLE);
        } else {
            activity.counterTv.setVisibility(View.GONE);
        }
        MenuViewHolder menuViewHolder = activity.menuViewHolder;
        // The menu holder may not exist yet; MenuCreator passes it the current count when it
        // builds it.
        if (menuViewHolder != null) {
            menuViewHolder.updateMessageCounter(activity.inboxCount);
        }
    }
}

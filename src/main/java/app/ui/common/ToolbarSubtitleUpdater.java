/*
 * Runnable that sets the toolbar subtitle and ties the activity's refreshing state to whether a
 * subtitle is present.
 */
package app.ui.common;

import android.text.TextUtils;

import com.valvino.bodydiary.view.base.ToolbarActivityBase;

public final class ToolbarSubtitleUpdater implements Runnable {

    public final ToolbarActivityBase activity;
    public final String subtitle;

    public ToolbarSubtitleUpdater(ToolbarActivityBase activity, String subtitle) {
        this.activity = activity;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so both clear the text and stop refreshing;
        // any other text, for example "Syncing", is shown and sets refreshing to true.
        if (TextUtils.isEmpty(subtitle)) {
            activity.toolbarSubtitleTv.setText("");
            activity.setRefreshing(false);
        } else {
            activity.toolbarSubtitleTv.setText(subtitle);
            activity.setRefreshing(true);
        }
    }

}

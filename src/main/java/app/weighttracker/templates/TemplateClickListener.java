/*
 * Click handler for a template row that either asks to unlock templates or selects the row's
 * template, deciding from the view holder's fields at click time.
 */
package app.weighttracker.templates;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.template.TemplateViewHolder;

public final class TemplateClickListener implements View.OnClickListener {
    public final TemplateViewHolder template;
    public final WeightTrackerActivity.TemplateCallbacks listener;

    public TemplateClickListener(final TemplateViewHolder template, final WeightTrackerActivity.TemplateCallbacks listener) {
        this.template = template;
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        final TemplateViewHolder template = this.template;
        final WeightTrackerActivity.TemplateCallbacks listener = this.listener;
        // Only a row that both shows the lock and is locked routes to unlocking; a locked row
        // without the lock shown is still selected by its index.
        if (template.showLock && template.locked) {
            listener.onUnlockTemplatesClicked2();
        } else {
            listener.onTemplateClicked(template.index);
        }
    }
}

/*
 * Click handler that pulses a tools row and can also open its tool. It scales the row's view
 * toward 1.02 on both axes. When openIt is set, it posts a ToolOpenRunnable on the fragment's list
 * 500 ms later, which falls while the pulse is still running.
 */
package app.tools.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;

import java.util.Objects;

public final class ToolPulseClickListener implements View.OnClickListener {
    public final ToolsFragment fragment;
    public final ToolsViewHolder holder;
    public final boolean openIt;
    public final Tools tool;

    @Override
    public final void onClick(View view) {
        ToolsFragment toolsFragment = this.fragment;
        ToolsViewHolder toolsViewHolder = this.holder;
        boolean openIt = this.openIt;
        Tools tools = this.tool;
        Objects.requireNonNull(toolsFragment);
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(toolsViewHolder.itemView, PropertyValuesHolder.ofFloat("scaleX", 1.02f), PropertyValuesHolder.ofFloat("scaleY", 1.02f));
        ofPropertyValuesHolder.setDuration(400L);
        // Three repeats in reverse mode give four 400 ms legs (out, back, out, back), so the row
        // ends at its starting scale after 1600 ms.
        ofPropertyValuesHolder.setRepeatCount(3);
        ofPropertyValuesHolder.setRepeatMode(2);
        // Auto-cancel stops any other running animator on the same view and properties, so
        // repeated clicks do not stack pulses.
        ofPropertyValuesHolder.setAutoCancel(true);
        ofPropertyValuesHolder.addListener(new PulseAnimatorListener(toolsViewHolder));
        ofPropertyValuesHolder.start();
        if (openIt) {
            toolsFragment.recyclerView.postDelayed(new ToolOpenRunnable(toolsFragment, tools), 500L);
        }
    }

    public ToolPulseClickListener(ToolsFragment toolsFragment, ToolsViewHolder toolsViewHolder, boolean openIt, Tools tools) {
        this.fragment = toolsFragment;
        this.holder = toolsViewHolder;
        this.openIt = openIt;
        this.tool = tools;
    }
}

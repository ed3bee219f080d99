/*
 * Deferred action that opens a tool by calling onToolSelected on the fragment's inherited
 * interaction listener. The pulse click posts it with a delay, so the open happens after the pulse
 * starts.
 */
package app.tools.listeners;

import com.valvino.bodydiary.view.tabs.tools.Tools;

import app.tabs.TabFragment;

public final class ToolOpenRunnable implements Runnable {
    public final ToolsFragment fragment;
    public final Tools tool;

    @Override
    public final void run() {
        TabFragment tabFragment = this.fragment;
        Tools tools = this.tool;
        tabFragment.listener.onToolSelected(tools);
    }

    public ToolOpenRunnable(ToolsFragment toolsFragment, Tools tools) {
        this.fragment = toolsFragment;
        this.tool = tools;
    }
}

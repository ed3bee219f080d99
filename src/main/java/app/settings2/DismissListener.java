/*
 * Tooltip dismissal callback that lets the owning TooltipHelper show tooltips again by setting its
 * canShow flag to true.
 */
package app.settings2;

import app.log.AppLogger;
import app.ui.tooltip.Tooltip;

public final class DismissListener implements Tooltip.OnDismissListener {

    public final TooltipHelper owner;

    public DismissListener(final TooltipHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        AppLogger.logDebug(TooltipHelper.TAG, "dismissed");
        this.owner.canShow = true;
    }

}

/*
 * Forwards a click to the style options menu's button, so tapping this view behaves exactly like
 * tapping that button.
 */
package app.chart.ui;

import android.view.View;

import com.valvino.bodydiary.view.tabs.chart.ChartStyleOptionsMenuVH;

public final class ChartStyleMenuClickListener implements View.OnClickListener {
    public final ChartStyleOptionsMenuVH menu;

    public ChartStyleMenuClickListener(ChartStyleOptionsMenuVH menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.button.performClick();
    }
}

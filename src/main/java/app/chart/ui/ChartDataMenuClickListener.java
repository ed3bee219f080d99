/*
 * Forwards a click from another view to the data options menu's button, so both views open the
 * menu through the button's own handling.
 */
package app.chart.ui;

import android.view.View;

import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;

public final class ChartDataMenuClickListener implements View.OnClickListener {
    public final ChartDataOptionsMenuVH menu;

    public ChartDataMenuClickListener(ChartDataOptionsMenuVH menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.button.performClick();
    }
}

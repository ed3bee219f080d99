/*
 * Stores the first day of the week picked in a toggle group as the enum's ordinal, so reordering
 * the enum constants would change what saved values mean; one stateless instance is shared.
 */
package app.ui.settings;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.ui.widget.group.ToggleGroupHelper;

public final class FirstDayOfWeekListener implements ToggleGroupHelper.SelectionListener {
    public static final FirstDayOfWeekListener INSTANCE = new FirstDayOfWeekListener();

    @Override
    public final void onSelected(Object obj) {
        Constants.FirstDayOfTheWeek firstDay = (Constants.FirstDayOfTheWeek) obj;
        AppSettings.setFirstDayOfTheWeek(firstDay.ordinal());
    }
}

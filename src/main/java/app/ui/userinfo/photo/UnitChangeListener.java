/*
 * Applies a unit chosen in the toggle group: persists it, then refreshes the weight card and
 * resets the pickers' default values.
 */
package app.ui.userinfo.photo;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class UnitChangeListener implements ToggleGroupHelper.SelectionListener {
    public final UserInfoActivity activity;

    public UnitChangeListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Object value) {
        Integer unit = (Integer) value;
        // The unit is persisted first, so the refresh calls that follow run after the setting has
        // changed.
        AppSettings.setUnit(unit);
        activity.refreshWeightCard();
        activity.setDefaultPickerValues2();
    }
}

/*
 * Callbacks a tab fragment's host activity must provide, covering toolbar, selection, measurement
 * dialogs, goals, tools and actions queued per tab.
 */
package app.tabs;

import android.view.View;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.tools.Tools;

import java.text.SimpleDateFormat;

public interface TabFragmentInteractionListener {

    int getPrimaryColor();

    void onToolSelected(Tools tool);

    /**
     * TabFragment treats a null return as no queued action and passes any other value to
     * handlePendingAction.
     */
    AppAction getPendingAction(int tabPosition);

    void openSetGoal();

    void refreshTabs();

    void onTabSwitched();

    void onMeasurementSelected(Measurement item);

    void updateToolbar();

    void openGoalDetails();

    void notifyDataChanged();

    /**
     * Lets a tab ask whether the host activity is already destroyed before acting on it.
     */
    boolean isDestroyed();

    boolean isSelectionMode();

    void clearSelection();

    void showMeasurementDialog(Measurement item, int tabPosition, boolean createDuplicate);

    void showTooltip(View anchor, String message, String type);

    boolean hasPendingChanges();

    SimpleDateFormat getDateFormat();

    /**
     * The diary has no measurement to show options for.
     */
    void onEmptyDiary();
}

/*
 * Randomises the weight tracker's look on a tap. It picks a shape from all ShapeType values and
 * selects it in the shape toggle group by hand. It then draws a template index that differs from
 * the current one where possible and applies it to both the activity and its templates adapter.
 * Non-premium users draw from every template except the last.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.ui.widget.group.ToggleGroupHelper;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.Random;

// Picks a random shape and a random template other than the current one.
public final class MagicButtonClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public MagicButtonClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logInfo(tag, "onMagicClicked() [ start ]");
        Random random = activity.random;
        WeightTrackerActivity.ShapeType[] shapes = WeightTrackerActivity.ShapeType.values();
        WeightTrackerActivity.ShapeType shape = shapes[random.nextInt(shapes.length)];
        AppLogger.logDebug(tag, "onMagicClicked() step 1: " + shape);
        ToggleGroupHelper shapeController = activity.shapeOptionController;
        // Updates the group directly, in the same steps as a user selection: it sets the index,
        // item and checked state, unchecks the other buttons, then notifies the listener. Nothing
        // happens if the shape is already selected.
        if (shapeController.selectedItem != shape) {
            Object[] values = shapeController.items;
            for (int i = 0; i < values.length; i++) {
                if (values[i] == shape) {
                    shapeController.selected = i;
                    shapeController.selectedItem = values[i];
                    shapeController.buttons[i].setChecked(true);
                    shapeController.uncheckOthers(shapeController.buttons[shapeController.selected]);
                    ToggleGroupHelper.SelectionListener listener = shapeController.listener;
                    if (listener != null) {
                        listener.onSelected(shapeController.selectedItem);
                    }
                    break;
                }
            }
        }
        int templateCount;
        if (activity.premium) {
            templateCount = activity.templates.length;
        } else {
            // Leaves out the last template for non-premium users; for example, 5 templates give
            // indices 0 to 3.
            templateCount = activity.templates.length - 1;
        }
        int templateIndex = random.nextInt(templateCount);
        int attempts = 1;
        // Redraws while the index equals the current one, for at most 10 draws in total. With
        // templateCount 1 the only index is 0, so the loop stops at the cap and can keep the
        // current template.
        while (templateIndex == activity.selectedTemplateIndex) {
            templateIndex = random.nextInt(templateCount);
            if (++attempts >= 10) {
                break;
            }
        }
        StringHelper.logConcatFive("onMagicClicked() step 2: template index ", templateIndex, ", attempts: ", attempts, tag);
        activity.setSelectedTemplateIndex(templateIndex);
        activity.templatesAdapter.setSelectedIndex(templateIndex);
        activity.applyTemplate(templateIndex, true);
        AppLogger.logInfo(tag, "onMagicClicked() [ end ]");
    }
}

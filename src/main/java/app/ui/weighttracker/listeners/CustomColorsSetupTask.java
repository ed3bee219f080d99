/*
 * Runnable that finishes the tracker screen's setup. It scrolls the template list to the
 * activity's selectedTemplateIndex and applies that template. Then, only if ColorPickerController
 * reports custom colors, it copies the saved colors onto the picker swatches and the tracker card.
 * Last, it makes the card's main view visible.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import com.pixplicity.easyprefs.library.Prefs;
import weighttracker.settings.views.ColorPickerController;
import app.log.AppLogger;

public final class CustomColorsSetupTask implements Runnable {
    private final WeightTrackerActivity activity;

    public CustomColorsSetupTask(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The scroll and the template selection both read selectedTemplateIndex, so that field
        // must already hold the index to restore when this task runs.
        this.activity.tryToScrollTemplatesAdapterToSelectedPosition2(this.activity.selectedTemplateIndex);
        this.activity.onTemplateSelected2(this.activity.selectedTemplateIndex, false);

        if (ColorPickerController.hasCustomColors()) {
            AppLogger.logDebug(WeightTrackerActivity.TAG, "onCreate() hasCustomColors TRUE");

            ColorPickerController colorController = this.activity.colorOptionController;
            int textColor = Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_TEXT_COLOR", 0);
            int bgColor = Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_BG_COLOR", 0);
            int valueColor = Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_VALUE_COLOR", 0);
            // The value background color comes from ColorPickerController, not from a direct Prefs
            // read like the other three.
            int valueBgColor = ColorPickerController.getValueBgColor();
            // A value of 0 means no custom color was set
            if (textColor != 0) {
                colorController.textColorView.setBackgroundColor(textColor);
            }
            if (bgColor != 0) {
                colorController.bgColorView.setBackgroundColor(bgColor);
            }
            if (valueColor != 0) {
                colorController.valueColorView.setBackgroundColor(valueColor);
            }
            if (valueBgColor != 0) {
                colorController.valueBgColorView.setBackgroundColor(valueBgColor);
            }

            // The card gets the stored values as they are, zeros included, unlike the swatches
            // above, which skip zero; the third argument is a literal 0.
            this.activity.trackerCardVH.applyColors(Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_TEXT_COLOR", 0),
                    Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_BG_COLOR", 0),
                    0,
                    Prefs.getInt("com.valvino.bodydiary.WR_CUSTOM_VALUE_COLOR", 0),
                    ColorPickerController.getValueBgColor());
        } else {
            AppLogger.logDebug(WeightTrackerActivity.TAG, "onCreate() hasCustomColors FALSE");
        }

        // Runs after both branches, so the card is shown whether or not custom colors exist.
        this.activity.trackerCardVH.trackerMainView.setVisibility(View.VISIBLE);

    }
}

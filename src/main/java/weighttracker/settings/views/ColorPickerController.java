/*
 * Gives four swatches of the options layout a click that opens a circular colour wheel for one
 * preference key, seeded from the stored colour or white when none is stored. Saving writes the
 * colour under that key, paints the swatch with it and has the activity reapply its custom
 * colours, while the static helpers read the same keys without an instance.
 */
package weighttracker.settings.views;

import android.graphics.Color;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

/**
 * The custom colour options of the weight tracker: four swatches (text, background, value, value
 * background), each opening a colour picker. A picked colour is saved and applied to the card; a
 * stored value of 0 means "no custom colour".
 */
public class ColorPickerController {

    /**
     * Preference keys of the four colours; reset, hasCustomColors and getValueBgColor read or
     * remove these same keys.
     */
    public static final String TEXT_COLOR = "com.valvino.bodydiary.WR_CUSTOM_TEXT_COLOR";
    public static final String BG_COLOR = "com.valvino.bodydiary.WR_CUSTOM_BG_COLOR";
    public static final String VALUE_COLOR = "com.valvino.bodydiary.WR_CUSTOM_VALUE_COLOR";
    public static final String VALUE_BG_COLOR = "com.valvino.bodydiary.WR_CUSTOM_VALUE_BG_COLOR";

    public final WeightTrackerActivity activity;
    public final View optionsLayout;
    public final View textColorView;
    public final View bgColorView;
    public final View valueColorView;
    public final View valueBgColorView;

    public ColorPickerController(WeightTrackerActivity activity, View optionsLayout) {
        this.activity = activity;
        this.optionsLayout = optionsLayout;
        // Runs after optionsLayout is assigned, since bindSwatch looks each swatch up in it.
        textColorView = bindSwatch(R.id.wt_text_color_view, TEXT_COLOR, R.string.text_color);
        bgColorView = bindSwatch(R.id.wt_bg_color_view, BG_COLOR, R.string.bg_color);
        valueColorView = bindSwatch(R.id.wt_value_color_view, VALUE_COLOR, R.string.value_color);
        valueBgColorView = bindSwatch(R.id.wt_value_bg_color_view, VALUE_BG_COLOR, R.string.value_bg_color);
    }

    private View bindSwatch(int viewId, String key, int titleResId) {
        final View swatch = optionsLayout.findViewById(viewId);
        // The listener captures this swatch's key and title, so each picker saves only its own
        // colour.
        swatch.setOnClickListener(v -> pickColor(swatch, key, titleResId));
        return swatch;
    }

    private void pickColor(View swatch, String key, int titleResId) {
        // Closes whatever dialog the activity has open before the picker is shown.
        activity.dismissAnyDialog();
        activity.showCustomDialog(ColorPickerDialogBuilder.with(activity)
                .setTitle(titleResId)
                .initialColor(Prefs.getInt(key, Color.WHITE))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(8)
                .setPositiveButton(activity.getString(R.string.save), (dialog, color, colors) -> {
                    // The colour is stored before the swatch is painted and the activity reapplies
                    // its colours; nothing changes unless the user saves.
                    Prefs.putInt(key, color);
                    swatch.setBackgroundColor(color);
                    activity.applyCustomColors();
                })
                // Discard has no listener, so the saved colour stays as it was.
                .setNegativeButton(R.string.discard, null)
                .build());
    }

    /**
     * Forgets every custom colour, so the template's colours show again.
     */
    public void reset() {
        Prefs.remove(TEXT_COLOR);
        Prefs.remove(BG_COLOR);
        Prefs.remove(VALUE_COLOR);
        Prefs.remove(VALUE_BG_COLOR);
        // A transparent swatch shows that the colour is unset.
        textColorView.setBackgroundColor(activity.colorTransparent);
        bgColorView.setBackgroundColor(activity.colorTransparent);
        valueColorView.setBackgroundColor(activity.colorTransparent);
        valueBgColorView.setBackgroundColor(activity.colorTransparent);
    }

    /**
     * True as soon as any one of the four keys is stored, even if the other three are not.
     */
    public static boolean hasCustomColors() {
        return Prefs.contains(TEXT_COLOR) || Prefs.contains(BG_COLOR) || Prefs.contains(VALUE_COLOR)
                || Prefs.contains(VALUE_BG_COLOR);
    }

    public static int getValueBgColor() {
        // Returns 0 when no value background colour has been saved.
        return Prefs.getInt(VALUE_BG_COLOR, 0);
    }
}

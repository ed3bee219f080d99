/*
 * Saves the chosen splash image as its enum ordinal under a fixed preference key through the Prefs
 * library; reordering the image constants would remap saved choices.
 */
package app.ui.settings;

import com.valvino.bodydiary.Constants;

import app.ui.widget.group.ToggleGroupHelper;

public final class SplashImageListener implements ToggleGroupHelper.SelectionListener {
    public static final SplashImageListener INSTANCE = new SplashImageListener();

    @Override
    public final void onSelected(Object obj) {
        Constants.SplashImage image = (Constants.SplashImage) obj;
        com.pixplicity.easyprefs.library.Prefs.putInt("com.valvino.bodydiary.SPLASH_IMAGE_INDEX", image.ordinal());
    }
}

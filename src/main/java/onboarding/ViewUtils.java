package onboarding;

import android.graphics.Typeface;
import android.widget.TextView;

import app.log.AppLogger;

/**
 * Page and typeface helpers for the slide elements.
 */
public class ViewUtils {

    public static final String TAG = "ViewUtils";

    /**
     * Whether the page comes before the last one; in right-to-left order the pages run the other
     * way.
     */
    public static boolean matchesPage(int position, int lastPage, boolean rtl) {
        return rtl ? position > lastPage : position < lastPage;
    }

    /**
     * Sets the typeface from the assets path, or from the fallback path when that is null; with
     * neither, or when the file can't be loaded, the text view keeps its typeface.
     */
    public static void applyTypeface(TextView view, String fallbackPath, String path) {
        String typefacePath = path != null ? path : fallbackPath;
        if (typefacePath == null) {
            return;
        }
        try {
            view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), typefacePath));
        } catch (RuntimeException e) {
            AppLogger.logThrowable(TAG, e);
        }
    }
}

package support.util;

import android.content.res.Resources;

public class DimUtils {

    /**
     * Dp to pixels at the screen's density, e.g. 10 dp is 30 px on a 3x screen.
     */
    public static int dpToPx(int dp) {
        // The cast truncates: 3 dp at density 1.5 gives 4 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

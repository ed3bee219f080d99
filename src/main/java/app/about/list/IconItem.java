/*
 * Supplies the icon, title and description that IconListAdapter shows for each row, each resolved
 * against a Context.
 */
package app.about.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IconItem {
    Drawable getImageDrawable(Context context);

    String getTitle(Context context);

    String getDescription(Context context);
}

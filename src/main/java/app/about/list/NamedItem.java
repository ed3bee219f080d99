/*
 * Gives an item the text that the check-box list adapters show after each row's number.
 */
package app.about.list;

import android.content.Context;

public interface NamedItem {
    String getDisplayName(Context context);
}

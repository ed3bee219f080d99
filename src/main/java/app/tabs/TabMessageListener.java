/*
 * Lets tabs ask their host to show loading and refresh state, info, help and error hints,
 * messages, the toolbar title and swipe enabling.
 */
package app.tabs;

import android.view.View;

public interface TabMessageListener {
    void setRefreshing(boolean refreshing);
    void setLoading(boolean loading);
    void showInfoFor(View button, String s);
    void showHelpFor(View button, String str);
    void showErrorFor(View view, String errorMessage);
    void showMessage(String msg);
    void setSwipeEnabled(boolean enabled);
    void setToolbarTitle(int titleResId);
}

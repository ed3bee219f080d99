/*
 * Click listener wrapper: marks the activity's click lock, then forwards the same view to the
 * wrapped listener.
 */
package app.activity;

import android.view.View;

import com.valvino.bodydiary.view.MainActivity;

public final class ClickGuard implements View.OnClickListener {
    public final MainActivity activity;
    public final View.OnClickListener listener;

    public ClickGuard(MainActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The lock is set before delegating, so the wrapped listener already sees it; nothing in
        // this class clears it again.
        activity.clickLocked.set(true);
        listener.onClick(view);
    }
}

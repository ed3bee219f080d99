/*
 * Contract for a subscription button: selected, checked and busy states, visibility and a click
 * listener. The busy state also takes a layout id.
 */
package app.premium.subscribe;

import android.view.View;

import androidx.annotation.Nullable;

public interface PremiumButtonView {
    void setSelected(boolean selected);

    void setOnClickListener(@Nullable View.OnClickListener listener);

    void setVisibility(int visibility);

    void setChecked(boolean checked);

    void setBusy(boolean busy, int layoutId);
}

package weighttracker.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;

import com.valvino.bodydiary.R;

/**
 * The weight tracker's settings button: a tap opens its menu, whose item resets the tracker
 * options to their defaults through the host.
 */
public class SettingsMenuView extends AppCompatImageView {

    /**
     * Set by the owner. While it is null, the menu item does nothing.
     */
    public SettingsMenuHost host;

    public SettingsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showMenu());
    }

    private void showMenu() {
        // A new menu is built on each tap, anchored to this button, with its single item.
        PopupMenu menu = new PopupMenu(getContext(), this);
        menu.getMenu().add(R.string.reset_to_default);
        menu.setOnMenuItemClickListener(item -> {
            if (host != null) {
                host.onResetToDefaultClicked();
            }
            // True marks the click as handled, whether or not a host is set.
            return true;
        });
        menu.show();
    }

    /**
     * Receives the choices made in the menu.
     */
    public interface SettingsMenuHost {
        void onResetToDefaultClicked();
    }
}

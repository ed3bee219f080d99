/*
 * Bridges button clicks of the menu to FabMenuView's listener, looked up on every click so a
 * listener set later through setListener is used.
 */
package app.fabmenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.OnBoomListener;

public class FabMenuBoomListener implements OnBoomListener {

    public final FabMenuView owner;

    public FabMenuBoomListener(FabMenuView owner) {
        this.owner = owner;
    }

    /**
     * Buttons 0 to 4 go to the owner's listener as its primary to quinary click.
     */
    @Override
    public void onClicked(int index, BoomButton boomButton) {
        FabMenuView.FabMenuListener listener = owner.listener;
        // Clicks before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        // Any index above 4 matches no case and is ignored.
        switch (index) {
            case 0:
                listener.onPrimaryClick();
                break;
            case 1:
                listener.onSecondaryClick();
                break;
            case 2:
                listener.onTertiaryClick();
                break;
            case 3:
                listener.onQuaternaryClick();
                break;
            case 4:
                listener.onQuinaryClick();
                break;
        }
    }

}

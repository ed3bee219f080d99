package app.fabmenu;

import f.l.a.n_2;

/**
 * Boom listener bound to a single FabMenuView.
 */
public class FabMenuBoomListener implements n_2 {

    public final FabMenuView owner;

    public FabMenuBoomListener(FabMenuView owner) {
        this.owner = owner;
    }

}

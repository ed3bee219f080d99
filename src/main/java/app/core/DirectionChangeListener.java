/*
 * Direction-change listener for a rotating arrows button that keeps a reference to its owning
 * FabBouncer.
 */
package app.core;

import com.dalvevel.commonutils.widget.RotatingArrowsFab;

public final class DirectionChangeListener implements RotatingArrowsFab.OnDirectionChangedListener {

    public final FabBouncer owner;

    public DirectionChangeListener(FabBouncer owner) {
        this.owner = owner;
    }


}

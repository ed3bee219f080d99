/*
 * Lets an animator drive a reveal radius by name: the shared REVEAL_RADIUS property reads and
 * writes revealRadius through the getter and setter that any RevealTarget implements, boxed as a
 * Float.
 */
package app.ui.widget.reveal.anim;

import android.util.Property;
import android.view.View;

import java.lang.ref.WeakReference;

public interface RevealTarget {
    RevealRadiusProperty REVEAL_RADIUS = new RevealRadiusProperty();

    float getRevealRadius();

    void setRevealRadius(float radius);

    /**
     * Holds a center point and a weak reference to a view, which does not keep the view from being
     * collected.
     */
    class RevealHolder {
        public int centerX;
        public int centerY;
        public WeakReference<View> viewRef;
    }

    /**
     * Raw property whose get and set cast the object to RevealTarget and the value to Float, so
     * any other object type or value type throws ClassCastException.
     */
    class RevealRadiusProperty extends Property {

        public RevealRadiusProperty() {
            super(Float.class, "revealRadius");
        }

        @Override
        public Object get(Object o) {
            return ((RevealTarget) o).getRevealRadius();
        }

        @Override
        public void set(Object o, Object o1) {
            ((RevealTarget) o).setRevealRadius(((Float) o1));
        }
    }
}

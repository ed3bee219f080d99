package app.core.common.widget.reveal.base;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A layout that draws one child through a circle whose radius can be animated.
 */
public interface RevealableLayout {

    float getRevealRadius();

    void setRevealRadius(float radius);

    /**
     * The child being revealed and the centre of the circle.
     */
    class RevealInfo {
        /**
         * Held weakly so the info doesn't keep the child alive; get() may return null.
         */
        public WeakReference<View> target;
        public float centerX;
        public float centerY;
    }
}

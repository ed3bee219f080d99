// Stand-in for the tooltip view library that the app names as app.ui.tooltip.Tooltip (which library
// it was can't be told from the code): an overlay over the root view that shows the content view
// next to the anchor; a tap anywhere dismisses it and calls the listener. Not the vendor's code.
package app.ui.tooltip;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Tooltip extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss();
    }

    /** The arrow of the tooltip: width and height in px, colour. */
    public static class Tip {
        final int color;

        public Tip(int width, int height, int color) {
            this.color = color;
        }
    }

    /** How the tooltip appears: a type and a duration in ms. */
    public static class Animation {
        final long duration;

        public Animation(int type, long duration) {
            this.duration = duration;
        }
    }

    public static class Builder {
        private final Activity activity;
        private View anchor;
        private ViewGroup root;
        private View content;
        private int position;
        private boolean cancelable = true;
        private OnDismissListener listener;
        private Tip tip;
        private Animation animation;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder into(ViewGroup root) {
            this.root = root;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Builder animate(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder withListener(OnDismissListener listener) {
            this.listener = listener;
            return this;
        }

        /** Adds the tooltip over the whole root view. */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            root.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return tooltip;
        }
    }

    private final Builder builder;

    Tooltip(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        setBackgroundColor(Color.argb(96, 0, 0, 0));
        if (builder.tip != null) {
            builder.content.setBackgroundColor(builder.tip.color);
        }
        int[] anchorXY = new int[2];
        int[] rootXY = new int[2];
        builder.anchor.getLocationInWindow(anchorXY);
        builder.root.getLocationInWindow(rootXY);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // as wide as the content needs, up to the root's width, moved left where it would not fit
        builder.content.measure(0, 0);
        params.leftMargin = Math.max(0, Math.min(anchorXY[0] - rootXY[0],
                builder.root.getWidth() - builder.content.getMeasuredWidth()));
        params.topMargin = Math.max(0, anchorXY[1] - rootXY[1] + (builder.position == 3 ? builder.anchor.getHeight() : 0));
        addView(builder.content, params);
        if (builder.animation != null) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(builder.animation.duration);
        }
        setOnClickListener(v -> {
            if (builder.cancelable) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}

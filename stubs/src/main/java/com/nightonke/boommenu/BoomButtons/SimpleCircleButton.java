// Stand-in for BoomMenu's SimpleCircleButton: a circle in the normal colour (the highlighted
// colour while pressed) with the image inside, inset by the image padding. Not the vendor's code.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

/**
 * Both colours start at 0, which is fully transparent, so a button built without them shows no
 * circle; the library's builder starts from its own default colours instead.
 */
public class SimpleCircleButton extends BoomButton {

    private SimpleCircleButton(Builder builder, Context context) {
        super(context);
        final StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circle(builder.highlightedColor));
        background.addState(new int[0], circle(builder.normalColor));
        setBackground(background);
        final ImageView image = new ImageView(context);
        image.setImageResource(builder.normalImageRes);
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(builder.imagePadding.left, builder.imagePadding.top,
                builder.imagePadding.right, builder.imagePadding.bottom);
        addView(image, params);
    }

    private static GradientDrawable circle(int color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public static class Builder extends BoomButtonBuilder {

        private int normalImageRes;
        private Rect imagePadding = new Rect();
        private int normalColor;
        private int highlightedColor;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = imagePadding;
            return this;
        }

        public Builder normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder highlightedColor(int highlightedColor) {
            this.highlightedColor = highlightedColor;
            return this;
        }

        @Override
        public SimpleCircleButton build(Context context) {
            return new SimpleCircleButton(this, context);
        }
    }
}

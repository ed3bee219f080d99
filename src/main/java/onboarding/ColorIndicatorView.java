/*
 * Fills the whole view with one colour that cross-fades between neighbouring entries of colors.
 * The entry at position is drawn opaque, then the next entry on top with its alpha scaled by
 * progress. position must index colors.
 */
package onboarding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ColorIndicatorView extends View {

    public ColorItem[] colors = new ColorItem[0];
    public int position = 0;
    public float progress = 0.0f;
    public Paint paint = null;
    public Rect bounds = new Rect();

    public ColorIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
        }

        if (colors == null || colors.length == 0) return;

        getDrawingRect(bounds);
        paint.setColor(colors[position].color);
        paint.setAlpha(255);
        canvas.drawRect(bounds, paint);

        // Blend the next color over the current one while scrolling
        if (position != colors.length - 1) {
            paint.setColor(colors[position + 1].color);
            // progress 0.5 gives alpha 127, an even blend; the last entry has no successor, so it
            // is drawn alone.
            paint.setAlpha((int)(255 * progress));
            canvas.drawRect(bounds, paint);
        }
    }

    public void setColors(ColorItem[] colors) {
        this.colors = colors;
    }
}

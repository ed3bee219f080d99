// Stand-in for BoomMenu's BoomMenuButton: keeps the added button builders; boom() lays the buttons
// in a row over a dimmed layer on the root view. A click on a button tells the listener its index
// and closes the menu; a click on the layer closes it. No animation. Not the vendor's code.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private final List<BoomButtonBuilder> builders = new ArrayList<>();
    private ButtonEnum buttonEnum;
    private PiecePlaceEnum piecePlaceEnum;
    private ButtonPlaceEnum buttonPlaceEnum;
    private OnBoomListener onBoomListener;
    private FrameLayout shownLayer;

    /**
     * Unlike the library's menu button, a click on this view does not open the menu; only a call
     * to boom() does.
     */
    public BoomMenuButton(Context context) {
        super(context);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    public void addBuilder(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    public void boom() {
        if (shownLayer != null) {
            return;
        }
        final FrameLayout layer = new FrameLayout(getContext());
        layer.setBackgroundColor(Color.argb(128, 0, 0, 0));
        layer.setOnClickListener(v -> hide());
        final LinearLayout row = new LinearLayout(getContext());
        final int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final BoomButton button = builders.get(i).build(getContext());
            button.setOnClickListener(v -> {
                if (onBoomListener != null) {
                    onBoomListener.onClicked(index, button);
                }
                hide();
            });
            row.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        layer.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) getRootView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shownLayer = layer;
    }

    private void hide() {
        if (shownLayer != null) {
            ((ViewGroup) shownLayer.getParent()).removeView(shownLayer);
            shownLayer = null;
        }
    }
}

/*
 * Row view pairing a colour swatch with a checkbox; its two children are injected by id rather
 * than inflated here.
 */
package com.valvino.bodydiary.view.widgets;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valvino.bodydiary.R;

    public class CarouselWithCbView extends RelativeLayout {
        @BindView(R.id.color_view)
        public View colorView;

        @BindView(R.id.theme_cb)
        public CheckBox cb;

        public CheckBox getCb() {
            return cb;
        }

        /**
         * Takes a colour resource id, not a colour value, and resolves it through the context's
         * resources.
         */
        public void setColor(int color) {
            colorView.setBackgroundColor(getContext().getResources().getColor(color));
        }

        /**
         * Neither inflates nor binds, so colorView and cb stay null until a binding fills them.
         */
        protected CarouselWithCbView(Context context) {
            super(context);
        }
    }

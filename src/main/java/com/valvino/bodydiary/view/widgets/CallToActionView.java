/*
 * Button-like view that inflates a text-and-icon layout into itself and styles it from XML
 * attributes. Both constructors run init, which inflates, binds the three child views with
 * ButterKnife and, when attributes are present, reads the text, icon and a style flag. A
 * caller-supplied payload of type E can ride along in data.
 */
package com.valvino.bodydiary.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.settings.ResourceIds;

public class CallToActionView<E> extends RelativeLayout {
    /**
     * Payload of the caller's choosing; nothing in this class sets it, and getData returns it as
     * is.
     */
    public E data;
    @BindView(R.id.cta_tv)
    public TextView textView;
    @BindView(R.id.cta_iv)
    public ImageView imageView;
    @BindView(R.id.cta_root_view)
    public RelativeLayout rootView;

    public CallToActionView(Context context) {
        super(context);
        init(context, null);
    }

    public CallToActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflation must come before binding, since binding looks up the inflated children by id.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_call_to_action, this);
        ButterKnife.bind(this, this);

        // Views created in code pass null attrs and keep the layout's defaults.
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    ResourceIds.IDS,
                    0, 0);

            try {
                // The indexes are positions in ResourceIds.IDS: 1 holds the text, 0 the icon and 2
                // the style.
                String text = a.getString(1);
                textView.setText(text);

                Drawable drawable = a.getDrawable(0);
                imageView.setImageDrawable(drawable);

                // The style defaults to 0 when unset, which keeps the primary look; 1 switches the
                // background, text colour and icon tint to the secondary selectors.
                int style = a.getInt(2, 0);
                //If style is secondary
                if (style == 1) {
                    rootView.setBackgroundResource(R.drawable.button_cta_solid_secondary_selector);

                    ColorStateList colorStateList = AppCompatResources.getColorStateList(context,
                            R.color.text_selector_button_cta_solid_secondary);
                    textView.setTextColor(colorStateList);
                    imageView.setImageTintList(colorStateList);
                }
            } finally {
                // The typed array is recycled even if reading a value throws.
                a.recycle();
            }
        }
    }

    public E getData() {
        return data;
    }

    public String getText() {
        return (String) textView.getText();
    }
}

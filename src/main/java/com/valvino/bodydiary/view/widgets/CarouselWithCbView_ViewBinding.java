/*
 * Fills CarouselWithCbView's swatch and checkbox fields from a source view by id, and its unbind
 * releases nothing.
 */
package com.valvino.bodydiary.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class CarouselWithCbView_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public CarouselWithCbView_ViewBinding(CarouselWithCbView target, View source) {
        // colorView is a plain View and needs no cast, while cb is type-checked as a CheckBox.
        target.colorView = Utils.findRequiredView(source, R.id.color_view, "field 'colorView'");
        target.cb = Utils.castView(Utils.findRequiredView(source, R.id.theme_cb, "field 'cb'"), R.id.theme_cb, "field 'cb'", CheckBox.class);
    }
}

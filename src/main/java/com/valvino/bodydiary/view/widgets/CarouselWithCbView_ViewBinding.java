package com.valvino.bodydiary.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import e.b.c_2;

public class CarouselWithCbView_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * colorView is only looked up; cb is also checked to be a CheckBox.
     */
    public CarouselWithCbView_ViewBinding(CarouselWithCbView target, View source) {
        target.colorView = c_2.c(source, R.id.color_view, "field 'colorView'");
        target.cb = c_2.b(c_2.c(source, R.id.theme_cb, "field 'cb'"), R.id.theme_cb, "field 'cb'", CheckBox.class);
    }
}

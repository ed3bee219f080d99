/*
 * Binds a DiaryStyleOptionsViewHolder to its layout. The two check boxes and the seek bar are
 * found by id and cast into target. The close icon gets a debounced listener that calls
 * onCloseClicked, and the photos string is copied from resources. unbind detaches only that one
 * listener.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class DiaryStyleOptionsViewHolder_ViewBinding implements Unbinder {
    public DiaryStyleOptionsViewHolder_ViewBinding(final DiaryStyleOptionsViewHolder target, View source) {
        target.photosCb = Utils.castView(Utils.findRequiredView(source, R.id.vo_photos_cb, "field 'photosCb'"), R.id.vo_photos_cb, "field 'photosCb'", CheckBox.class);
        target.measuresCb = Utils.castView(Utils.findRequiredView(source, R.id.vo_measures_cb, "field 'measuresCb'"), R.id.vo_measures_cb, "field 'measuresCb'", CheckBox.class);
        target.styleSb = Utils.castView(Utils.findRequiredView(source, R.id.diary_style_sb, "field 'styleSb'"), R.id.diary_style_sb, "field 'styleSb'", SeekBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tip_card_close_iv, "method 'onCloseClicked'");
        // Kept only so unbind can remove the listener; target has no field for the close icon.
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The text comes from the locale of the context's current configuration. The holder then
        // capitalizes it for its check box.
        target.photosStr = res.getString(R.string.photos);
    }

    @Override
    public void unbind() {
        // The reference is nulled after the first call, so calling unbind again does nothing.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    public View closeButton;

}

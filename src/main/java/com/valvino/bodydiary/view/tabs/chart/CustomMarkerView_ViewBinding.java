/*
 * Fills the marker's four widget fields and its root view from the inflated marker layout. Binding
 * fails here when an id is missing or a widget has another type.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class CustomMarkerView_ViewBinding implements Unbinder {
    public CustomMarkerView_ViewBinding(CustomMarkerView target, View source) {
        // The root is kept as a plain View with no cast, since the marker only sets click
        // behaviour on it.
        target.markerRootView = Utils.findRequiredView(source, R.id.marker_root_view, "field 'markerRootView'");
        target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.marker_title_tv, "field 'titleTv'"), R.id.marker_title_tv, "field 'titleTv'", TextView.class);
        target.subtitleTv = Utils.castView(Utils.findRequiredView(source, R.id.marker_subtitle_tv, "field 'subtitleTv'"), R.id.marker_subtitle_tv, "field 'subtitleTv'", TextView.class);
        target.bodyTv = Utils.castView(Utils.findRequiredView(source, R.id.marker_body_tv, "field 'bodyTv'"), R.id.marker_body_tv, "field 'bodyTv'", TextView.class);
        target.ctaIv = Utils.castView(Utils.findRequiredView(source, R.id.marker_cta_iv, "field 'ctaIv'"), R.id.marker_cta_iv, "field 'ctaIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

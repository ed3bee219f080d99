/*
 * Binds ExportImportActivity's coordinator layout and content container by resource id after the
 * right-sliding base binding has run. Each view is found as required and cast to its type. A
 * missing view, or one of the wrong type, fails with an error that names the field.
 */
package com.valvino.bodydiary.view.tabs.tools.manualbackup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

import butterknife.internal.Utils;

/**
 * View binding for {@link ExportImportActivity}, extends {@link RightSlidingActivityBase_ViewBinding}
 */
public class ExportImportActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {

    /**
     * Constructor
     * @param target target activity
     * @param source source view
     */
    public ExportImportActivity_ViewBinding(ExportImportActivity target, View source) {
        // The base class's views are bound first.
        super(target, source);

        target.coordinatorLayout = Utils.castView(
                Utils.findRequiredView(
                        source, R.id.coordinator_layout, "field 'coordinatorLayout'"),
                R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);

        // The content container must be a LinearLayout, or the cast fails.
        target.contentContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.content, "field 'contentContainer'"),
                R.id.content, "field 'contentContainer'", LinearLayout.class);
    }

}

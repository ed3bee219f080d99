/*
 * Resolves the start and end date buttons by id in the given view, casts them to TextView and
 * assigns them to the holder.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

    public class BAACalendarOptionVH_ViewBinding implements Unbinder {

        public BAACalendarOptionVH_ViewBinding(BAACalendarOptionVH vh, View view) {
            vh.startDateBtn = Utils.castView(Utils.findRequiredView(view, R.id.start_date_btn, "field 'startDateBtn'"), R.id.start_date_btn, "field 'startDateBtn'", TextView.class);
            vh.endDateBtn = Utils.castView(Utils.findRequiredView(view, R.id.end_date_btn, "field 'endDateBtn'"), R.id.end_date_btn, "field 'endDateBtn'", TextView.class);
        }

        /**
         * Does nothing, so the holder keeps both button references.
         */
        @Override
        public void unbind() {
        }
    }

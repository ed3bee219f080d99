/*
 * Looks up the four required child views of a tool row by id, casts each to its widget type and
 * stores it on the holder's public fields. Because these lookups are required ones, an absent id
 * or a wrong widget type stops construction with an exception instead of leaving a field null.
 */
package com.valvino.bodydiary.view.tabs.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

    public class ToolsViewHolder_ViewBinding implements Unbinder {

        public ToolsViewHolder_ViewBinding(ToolsViewHolder holder, View view) {
            holder.iconIv = Utils.castView(Utils.findRequiredView(view, R.id.ti_icon_iv, "field 'iconIv'"), R.id.ti_icon_iv, "field 'iconIv'", ImageView.class);
            holder.titleTv = Utils.castView(Utils.findRequiredView(view, R.id.ti_title_tv, "field 'titleTv'"), R.id.ti_title_tv, "field 'titleTv'", TextView.class);
            holder.lockIv = Utils.castView(Utils.findRequiredView(view, R.id.tools_lock_iv, "field 'lockIv'"), R.id.tools_lock_iv, "field 'lockIv'", ImageView.class);
            holder.rightArrow = Utils.castView(Utils.findRequiredView(view, R.id.ti_right_arrow, "field 'rightArrow'"), R.id.ti_right_arrow, "field 'rightArrow'", ImageView.class);
        }

        /**
         * Releases nothing, so the holder keeps its view references.
         */
        @Override
        public void unbind() {
        }
    }

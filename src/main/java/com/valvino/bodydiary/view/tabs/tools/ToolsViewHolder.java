/*
 * Represents one row in the tools list. It binds the row's icon, title, lock and arrow views,
 * sends taps on the whole row to a ToolClickListener built from this holder and the billing
 * listener, and shows either the lock or the arrow depending on the assigned tool. The tools field
 * must be set before updateLockState has any effect.
 */
package com.valvino.bodydiary.view.tabs.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.tabs.TabFragmentInteractionListener;
import app.tools.listeners.ToolClickListener;

public class ToolsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ti_icon_iv)
    public ImageView iconIv;

    @BindView(R.id.tools_lock_iv)
    public ImageView lockIv;

    @BindView(R.id.ti_title_tv)
    public TextView titleTv;

    @BindView(R.id.ti_right_arrow)
    public ImageView rightArrow;

    public final TabFragmentInteractionListener billing;
    public Tools tools;

    public static final int DEFAULT_POSITION = 0;

    public ToolsViewHolder(final View view, final TabFragmentInteractionListener billing) {
        super(view);

        this.billing = billing;
        // Fills the annotated view fields from the row view before the click listener is attached.
        ButterKnife.bind(this, view);
        view.setOnClickListener(new ToolClickListener(this, billing));
    }

    public void updateLockState() {
        // Leaves visibility unchanged when a view, the tool or billing is missing, for example
        // before tools has been assigned.
        if (lockIv == null || rightArrow == null || tools == null || billing == null) {
            return;
        }

        // A premium tool outside selection mode shows the lock in place of the arrow. In every
        // other case the arrow shows and the lock is removed.
        if (tools.isPremium() && !billing.isSelectionMode()) {
            lockIv.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            lockIv.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }

    }

}

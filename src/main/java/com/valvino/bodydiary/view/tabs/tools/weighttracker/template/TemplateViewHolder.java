/*
 * Displays one weight-tracker template as a row in a RecyclerView and keeps the row's look in step
 * with app-wide EventBus events. The constructor looks up the row's views and attaches a
 * TemplateClickListener with the activity callbacks. It also subscribes the holder to the default
 * bus and ties unsubscribing to the hosting screen's lifecycle. bindData stores the template,
 * position and lock flags, then calls applyLockState and refreshSelection to paint the row. Later
 * SelectedIndexEvent and LockStateEvent posts repaint the row without a rebind, through the same
 * template, index, locked and showLock fields.
 */
package com.valvino.bodydiary.view.tabs.tools.weighttracker.template;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.TrackerTemplate;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;
import app.weighttracker.templates.LockStateEvent;
import app.weighttracker.templates.SelectedIndexEvent;
import app.weighttracker.templates.TemplateClickListener;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TemplateViewHolder extends RecyclerView.ViewHolder implements LifecycleEventObserver {

    @Keep
    private static final String TAG = TemplateViewHolder.class.getSimpleName();
    public TextView valueView;
    public TextView titleView;
    public TextView numberView;
    public TextView intervalView;
    public ImageView valueImageView;
    public View rootView;
    public View borderView;
    /**
     * Inset in pixels applied on all four sides of borderView while the row is selected, and reset
     * to zero otherwise.
     */
    public int padding;
    public ImageView lockImageView;
    public TextView unlockView;

    /**
     * Set by bindData; the unlocked branch of applyLockState reads its colours, so it must be
     * bound before that branch runs.
     */
    public TrackerTemplate template;
    /**
     * Zero-based row position, compared with the selected index to decide the highlight.
     */
    public int index;
    public boolean locked;
    /**
     * When false the row never shows the lock overlay and ignores LockStateEvent.
     */
    public boolean showLock;

    public TemplateViewHolder(View root, final WeightTrackerActivity.TemplateCallbacks templateCallbacks, int padding) {
        super(root);
        this.padding = padding;
        borderView = root.findViewById(R.id.root_view_borders);

        titleView = root.findViewById(R.id.title_tv);
        valueView = root.findViewById(R.id.value_tv);
        numberView = root.findViewById(R.id.number_tv);
        intervalView = root.findViewById(R.id.interval_tv);
        valueImageView = root.findViewById(R.id.value_iv);
        rootView = root.findViewById(R.id.root_view);
        lockImageView = root.findViewById(R.id.lock_iv);
        unlockView = root.findViewById(R.id.unlock_tv);
        itemView.setOnClickListener(new TemplateClickListener(this, templateCallbacks));

        // The check stops a second registration of the same holder, which the bus would reject;
        // the hosting context must also be a LifecycleOwner, or the cast below fails with
        // ClassCastException.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The row leaves the bus when its screen is destroyed.
        ((LifecycleOwner) root.getContext()).getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A destroyed screen's rows leave the bus, which then keeps none of its views alive.
        if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void bindData(TrackerTemplate _template, int _index, int selectedIndex, boolean _locked, boolean showLock) {
        AppLogger.logInfo(TAG, "bindData() index: " + _index + ", selectedIndex: " + selectedIndex);
        this.template = _template;
        this.index = selectedIndex;

        int currentIndex = _index;
        this.index = currentIndex;
        this.locked = _locked;
        this.showLock = showLock;

        // The badge shows a one-based number: index 0 displays "1", index 4 displays "5".
        numberView.setText("" + (this.index + 1));
        // Both steps run on every bind because a recycled holder still carries the previous item's
        // visibility, colours and border.
        applyLockState();
        refreshSelection(selectedIndex);
    }

    public final void applyLockState() {
        // The overlay appears only when both flags are true; INVISIBLE rather than GONE keeps the
        // hidden views' space, so the row keeps its size when toggled.
        if (this.showLock && this.locked) {
            lockImageView.setVisibility(View.VISIBLE);
            unlockView.setVisibility(View.VISIBLE);

            titleView.setVisibility(View.INVISIBLE);
            intervalView.setVisibility(View.INVISIBLE);
            valueView.setVisibility(View.INVISIBLE);
            valueImageView.setVisibility(View.INVISIBLE);
            rootView.setBackgroundResource(R.drawable.bg_buy);

        } else {
            lockImageView.setVisibility(View.INVISIBLE);
            unlockView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
            intervalView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
            valueImageView.setVisibility(View.VISIBLE);
            // The colour getters return resource ids, resolved here against each view's context,
            // while the image and background calls take drawable ids directly.
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), template.getTitlesColor()));
            intervalView.setTextColor(ContextCompat.getColor(intervalView.getContext(), template.getTitlesColor()));
            valueView.setTextColor(ContextCompat.getColor(valueView.getContext(), template.getValuesColor()));
            valueImageView.setImageResource(template.getValueBackgroundColor());
            rootView.setBackgroundResource(template.getMainBackgroundColor());
        }

    }

    /**
     * Changes style depending on the item is selected or not.
     */
    public final void refreshSelection(final int selectedIndex) {
        // Example: row index 2 with selectedIndex 2 gets the border and a bold number, while row 3
        // loses both, so stale highlights clear as every row receives the same value.
        if (index == selectedIndex) {
            AppLogger.logInfo(TAG, "refreshSelection() current: " + index + " selected: " + selectedIndex);
            setSelectedState(true);
            numberView.setTypeface(null, Typeface.BOLD);
        } else {
            AppLogger.logDebug(TAG, "refreshSelection() current: " + index + " selected: " + selectedIndex);
            setSelectedState(false);
            numberView.setTypeface(null, Typeface.NORMAL);
        }
    }

    public final void setSelectedState(boolean selected) {
        if (selected) {
            borderView.setBackgroundResource(R.drawable.bg_wt_selected);
            // The padding insets the child content so the selection drawable shows as a frame of
            // that width around it.
            borderView.setPadding(padding, padding, padding, padding);
        } else {
            // Removing both background and padding restores the unselected look for a recycled
            // row.
            borderView.setBackground(null);
            borderView.setPadding(0, 0, 0, 0);
        }

    }

    @Subscribe
    public void onSelectedIndex(SelectedIndexEvent event) {
        // Every registered holder receives each post, so all live rows repaint and only the one
        // whose index matches stays highlighted.
        refreshSelection(event.index);
    }

    @Subscribe
    public void onSetShowLock(LockStateEvent event) {
        // Rows bound with showLock false keep their current state; the others take the posted lock
        // flag and repaint at once.
        if (showLock) {
            locked = event.locked;
            applyLockState();
        }
    }

}

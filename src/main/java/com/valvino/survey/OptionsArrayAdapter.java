/*
 * Shows an array of option strings as checkable rows in a RecyclerView and keeps the set of
 * checked indices itself. A click toggles the row's CheckedTextView. The adapter's inner listener
 * then adds or removes that index in selectedOptions and forwards it to the caller's listener.
 * Binding copies the set back onto each row, because recycled rows keep the checked state of
 * whatever they showed before. clearSelection empties the set and rebinds every row.
 */
package com.valvino.survey;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;

import java.util.HashMap;

public class OptionsArrayAdapter extends RecyclerView.Adapter<OptionsArrayAdapter.ViewHolder> {

    private static final String TAG = OptionsArrayAdapter.class.getSimpleName();

    private String[] optionsList;
    /**
     * Used as a set of checked positions: only the keys matter, and every value is null.
     */
    private HashMap<Integer, Void> selectedOptions;
    private int layoutId;
    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionsArrayAdapter(int layoutId, String[] optionsList, final OnOptionSelectedListener callerListener) {
        this.layoutId = layoutId;
        this.optionsList = optionsList;
        selectedOptions = new HashMap<>(optionsList.length);
        // Wraps the caller's listener so the local set is updated before each event is forwarded.
        onOptionSelectedListener = new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index) {
                AppLogger.logDebug(TAG, "onOptionSelected() " + index);
                selectedOptions.put(index, null);
                callerListener.onOptionSelected(index);
            }

            @Override
            public void onOptionUnSelected(int index) {
                AppLogger.logDebug(TAG, "onOptionUnSelected() " + index);
                selectedOptions.remove(index);
                callerListener.onOptionUnSelected(index);
            }
        };
    }

    /**
     * The caller's listener is not told about the indices cleared here.
     */
    public void clearSelection() {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "clearSelection()");
        selectedOptions.clear();
        // Rebinding unchecks each visible row, since no position remains in the set.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return optionsList == null ? 0 : optionsList.length;
    }

    @Override
    public void onBindViewHolder(OptionsArrayAdapter.ViewHolder holder, int position) {
        // Refreshed on every bind so a recycled holder reports its current position when clicked.
        holder.index = position;
        String content = optionsList[position];
        if (!TextUtils.isEmpty(content)) {
            // Options are parsed as HTML, so markup such as <b>Yes</b> is shown as bold text.
            holder.checkedTextView.setText(Html.fromHtml(content));
        }
        // Toggles only when the view disagrees with the set, for example when a recycled row is
        // still checked from another position.
        if (selectedOptions.containsKey(position)) {
            if (!holder.checkedTextView.isChecked()) {
                holder.checkedTextView.toggle();
                AppLogger.logDebug(TAG, "onBindViewHolder() select " + position);
            }
        } else {
            if (holder.checkedTextView.isChecked()) {
                holder.checkedTextView.toggle();
                AppLogger.logDebug(TAG, "onBindViewHolder() unSelect " + position);
            }
        }
    }

    @Override
    public OptionsArrayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Every holder shares the one wrapping listener, so all clicks pass through the set
        // update.
        return new ViewHolder(view, onOptionSelectedListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckedTextView checkedTextView;
        public int index;

        private OnOptionSelectedListener onOptionSelectedListener;

        public ViewHolder(View view, OnOptionSelectedListener onOptionSelectedListener) {
            super(view);
            this.onOptionSelectedListener = onOptionSelectedListener;
            view.setOnClickListener(this);
            // The inflated layout must contain a CheckedTextView with the id option_tv.
            checkedTextView = (CheckedTextView) view.findViewById(R.id.option_tv);
            // The first state that matches wins. Every view is either enabled or disabled, so the
            // first two entries cover all cases, and with all four colours white the check mark is
            // always white.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_pressed}   // pressed
            };
            int[] colors = new int[]{
                    Color.WHITE,
                    Color.WHITE,
                    Color.WHITE,
                    Color.WHITE
            };
            checkedTextView.setCheckMarkTintList(new ColorStateList(states, colors));
        }

        @Override
        public void onClick(View v) {
            // The view is toggled first, and its new state then decides which callback runs.
            checkedTextView.toggle();
            if (checkedTextView.isChecked()) {
                onOptionSelectedListener.onOptionSelected(index);
            } else {
                onOptionSelectedListener.onOptionUnSelected(index);
            }
        }
    }
}

/*
 * Holds the views of one tracker card and recolors them. The constructor binds the annotated
 * fields with ButterKnife, captures the title's first text, and wraps the twelve item views into
 * RowViewHolder objects in order, so itemRows index 0 is item1 and index 11 is item12. applyColors
 * and setItemText then work through itemRows and the bound fields.
 */
package com.valvino.bodydiary.view.tabs.tools.weighttracker.card;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import weighttracker.settings.holders.RowViewHolder;

public class TrackerCardVH {

    /**
     * Always twelve entries; any index outside 0 to 11 passed to setItemText throws
     * ArrayIndexOutOfBoundsException.
     */
    public RowViewHolder[] itemRows;

    @BindView(R.id.tracker_main_view)
    public View trackerMainView;

    @BindView(R.id.tracker_with_footer_view)
    public View trackerWithFooterView;

    @BindView(R.id.tracker_title_tv)
    public TextView trackerTitleTv;

    @BindView(R.id.item_1)
    public View item1;

    @BindView(R.id.item_2)
    public View item2;

    @BindView(R.id.item_3)
    public View item3;

    @BindView(R.id.item_4)
    public View item4;

    @BindView(R.id.item_5)
    public View item5;

    @BindView(R.id.item_6)
    public View item6;

    @BindView(R.id.item_7)
    public View item7;

    @BindView(R.id.item_8)
    public View item8;

    @BindView(R.id.item_9)
    public View item9;

    @BindView(R.id.item_10)
    public View item10;

    @BindView(R.id.item_11)
    public View item11;

    @BindView(R.id.item_12)
    public View item12;

    @BindView(R.id.made_with_tv)
    public TextView madeWithTv;

    @BindView(R.id.brand_footer)
    public ViewGroup logo;

    /**
     * The title as the layout defined it, kept before any other code can change trackerTitleTv.
     */
    public final String titleText;

    public TrackerCardVH(View view) {
        // Must come before the next lines, which read the fields this call fills.
        ButterKnife.bind(this, view);
        // The cast needs the layout's title text to be a plain String; a styled CharSequence would
        // throw ClassCastException here.
        titleText = (String) trackerTitleTv.getText();

        itemRows = new RowViewHolder[] {
                new RowViewHolder(item1),
                new RowViewHolder(item2),
                new RowViewHolder(item3),
                new RowViewHolder(item4),
                new RowViewHolder(item5),
                new RowViewHolder(item6),
                new RowViewHolder(item7),
                new RowViewHolder(item8),
                new RowViewHolder(item9),
                new RowViewHolder(item10),
                new RowViewHolder(item11),
                new RowViewHolder(item12),
        };
    }

    /**
     * A zero argument means leave that part unchanged, so fully transparent black (0x00000000)
     * cannot be applied as a color.
     */
    public void applyColors(int colorPrimary, int colorBackground, int backgroundDrawableId, int colorSecondary, int colorAccent) {
        // Skips the row loop entirely when only the background arguments are set.
        if (colorPrimary != 0 || colorSecondary != 0 || colorAccent != 0) {

            for (RowViewHolder row : itemRows) {

                if (colorPrimary != 0) {
                    row.intervalText.setTextColor(colorPrimary);
                }
                if (colorSecondary != 0) {
                    row.valueText.setTextColor(colorSecondary);
                    row.value2Text.setTextColor(colorSecondary);
                }
                if (colorAccent != 0) {
                    // The background is wrapped, set back on the view, and only then tinted, so
                    // the tint lands on the drawable the view actually draws.
                    Drawable wrapDrawable = DrawableCompat.wrap(row.valueImage.getBackground());
                    row.valueImage.setBackground(wrapDrawable);
                    wrapDrawable.setTint(colorAccent);
                }
            }
        }

        if (colorPrimary != 0) {
            this.trackerTitleTv.setTextColor(colorPrimary);
            this.madeWithTv.setTextColor(colorPrimary);
        }

        if (colorBackground != 0) {
            this.trackerMainView.setBackgroundColor(colorBackground);
        }

        // Runs after the color step, so when colorBackground and backgroundDrawableId are both
        // nonzero, the drawable replaces the color. For example, colorBackground 0xFFFFFFFF
        // together with a drawable id leaves only the drawable.
        if (backgroundDrawableId != 0) {
            this.trackerMainView.setBackgroundResource(backgroundDrawableId);
        }

        // Runs on every call, whatever the arguments.
        madeWithTv.setBackgroundResource(R.color.transparent);
    }

    /**
     * pos is a zero-based row index. A null itemText hides the second value with GONE, so the row
     * keeps no space for it. Any non-null text, even an empty one, makes it visible.
     */
    public void setItemText(int pos, String itemText) {
        if (itemText != null) {
            itemRows[pos].value2Text.setText(itemText);
            itemRows[pos].value2Text.setVisibility(View.VISIBLE);
        } else {
            itemRows[pos].value2Text.setVisibility(View.GONE);
        }
    }
}

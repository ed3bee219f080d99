/*
 * Shows icon rows in a RecyclerView, each with a title, a description and a check box, and keeps a
 * single selected item. The constructor wraps the caller's callback so that a check change stores
 * the reported item as the selection before forwarding it. Binding then checks a row only when its
 * item is that same reference. First, middle and last rows get their own layouts through the view
 * type.
 */
package app.about.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;

import app.recycler.holder.SelectableViewHolder;
import app.recycler.holder.SelectionCallback;
import app.util.StringHelper;

public class IconListAdapter extends RecyclerView.Adapter {
    public final IconItem[] items;
    public SelectionCallback<IconItem> main;
    public IconItem selected;

    /**
     * selectedIcon may be null; no row is then checked until a check change is reported.
     */
    public IconListAdapter(SelectionCallback<IconItem> callback, IconItem selectedIcon, IconItem[] iconItemArr) {
        this.selected = selectedIcon;
        this.items = iconItemArr;
        this.main = new SelectionCallback<IconItem>() {
            @Override
            public void onItemClick2(IconItem iconItem, int i) {
                SelectionCallback<IconItem> selectionCallback = callback;
                if (selectionCallback != null) {
                    selectionCallback.onItemClick2(iconItem, i);
                }
            }

            @Override
            public void onItemCheckChanged(IconItem iconItem, int i, boolean z) {
                // Stores the selection first, so the next bind of that row shows it checked.
                IconListAdapter.this.selected = iconItem;
                SelectionCallback<IconItem> selectionCallback = callback;
                if (selectionCallback != null) {
                    selectionCallback.onItemCheckChanged(iconItem, i, z);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public int getItemViewType(int i2) {
        if (i2 == 0) {
            return 0;
        }
        // Three items give types 0, 1 and 2; a single item gives only type 0.
        return i2 == -1 + this.items.length ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SelectableViewHolder<IconItem> selectableViewHolder = (SelectableViewHolder) viewHolder;
        IconItem iconItem = this.items[i];
        // Selection is compared by reference, not with equals.
        boolean z = this.selected == iconItem;
        ((SelectableViewHolder) selectableViewHolder).item = iconItem;
        ((SelectableViewHolder) selectableViewHolder).position = i;
        // The check box is set while checkEnabled is cleared, and the flag is restored right
        // after.
        selectableViewHolder.checkEnabled = false;
        selectableViewHolder.checkBox.setChecked(z);
        selectableViewHolder.checkEnabled = true;
        Context context = selectableViewHolder.itemView.getContext();
        // Both texts and the icon are resolved from the row view's context on every bind.
        selectableViewHolder.title.setText(iconItem.getTitle(context));
        selectableViewHolder.subtitle.setText(iconItem.getDescription(context));
        selectableViewHolder.icon.setImageDrawable(iconItem.getImageDrawable(context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId;
        if (i == 0) {
            layoutId = R.layout.list_item_icon_title_description_and_cb_first;
        } else if (i != 2) {
            layoutId = R.layout.list_item_icon_title_description_and_cb;
        } else {
            layoutId = R.layout.list_item_icon_title_description_and_cb_last;
        }
        View inflateView = StringHelper.inflateView(viewGroup, layoutId, viewGroup, false);
        // The holder gets the wrapping callback rather than the caller's, so the selection is
        // updated before the caller hears of the change.
        return new SelectableViewHolder<>(inflateView, (ImageView) inflateView.findViewById(R.id.list_item_iv), (TextView) inflateView.findViewById(R.id.list_item_title_tv), (TextView) inflateView.findViewById(R.id.list_item_description_tv), (CheckBox) inflateView.findViewById(R.id.list_item_cb), main);
    }
}

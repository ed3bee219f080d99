/*
 * Lists named items in a RecyclerView, numbered from 1, each with a check box, and keeps one
 * selected item in a field. The wrapping callback built in the constructor records the item on
 * each check change before forwarding it. Binding compares each row's item with that field by
 * reference to set its check box. Rows get first, middle or last layouts by view type, and font
 * rows are drawn in their own typeface, loaded through a shared cache.
 */
package app.about.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;

import app.recycler.holder.CheckableViewHolder;
import app.recycler.holder.SelectionCallback;
import app.support.TypefaceCache;
import app.util.StringHelper;

import java.lang.ref.WeakReference;

public class FontListAdapter extends RecyclerView.Adapter {
    public static final String TAG = "e";
    /**
     * Given to each holder's setIconMode when the row is bound; changed through setLocked.
     */
    public boolean locked;
    /**
     * Held weakly so the adapter does not keep the context alive; it is read only to load bundled
     * font resources.
     */
    public WeakReference<Context> contextRef;
    /**
     * Compared by reference in onBindViewHolder and replaced whenever a row reports a check
     * change.
     */
    public NamedItem selected;
    public final NamedItem[] items;
    public SelectionCallback<NamedItem> main;
    /**
     * When true, each holder is also given the row's lock image view.
     */
    public boolean showLock;

    public FontListAdapter(WeakReference<Context> weakRef, SelectionCallback<NamedItem> callback, NamedItem selected, NamedItem[] items) {
        this.contextRef = weakRef;
        this.selected = selected;
        this.items = items;
        // Wraps the caller's callback, which may be null; in that case only the selection update
        // happens.
        this.main = new SelectionCallback<NamedItem>() {
            @Override
            public void onItemClick2(NamedItem namedItem, int i) {
                SelectionCallback<NamedItem> selectionCallback = callback;
                if (selectionCallback != null) {
                    selectionCallback.onItemClick2(namedItem, i);
                }
            }

            @Override
            public void onItemCheckChanged(NamedItem namedItem, int i, boolean z) {
                // Records the new selection before forwarding, so later binds check this row.
                FontListAdapter.this.selected = namedItem;
                SelectionCallback<NamedItem> selectionCallback = callback;
                if (selectionCallback != null) {
                    selectionCallback.onItemCheckChanged(namedItem, i, z);
                }
            }
        };
        this.showLock = false;
    }

    /**
     * Same as the four-argument constructor, then sets whether holders get the lock image view.
     */
    public FontListAdapter(WeakReference<Context> weakRef, SelectionCallback<NamedItem> callback, NamedItem selected, NamedItem[] items, boolean showLock) {
        this(weakRef, callback, selected, items);
        this.showLock = showLock;
    }

    /**
     * Only stores and logs the flag; rows pick it up the next time they are bound.
     */
    public void setLocked(boolean z) {
        StringHelper.logStrBoolean("lock() ", z, TAG);
        this.locked = z;
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 0 is the first row, 2 the last and 1 any other, so five items give 0, 1, 1, 1, 2.
        // With one item, position 0 is type 0 because the first test wins.
        if (i == 0) {
            return 0;
        }
        return i == -1 + this.items.length ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CheckableViewHolder checkableViewHolder = (CheckableViewHolder) viewHolder;
        NamedItem item = this.items[i];
        boolean z = this.selected == item;
        checkableViewHolder.item = item;
        checkableViewHolder.position = i;
        // The check box is set while the holder's checkEnabled flag is cleared, and the flag is
        // restored right after.
        checkableViewHolder.checkEnabled = false;
        checkableViewHolder.checkBox.setChecked(z);
        checkableViewHolder.checkEnabled = true;
        Context context = checkableViewHolder.itemView.getContext();
        TextView title = checkableViewHolder.title;
        // Position 0 shows "1.  " followed by the display name.
        title.setText(i + 1 + ".  " + item.getDisplayName(context));
        // Fonts are shown in their own typeface; bundled fonts are cached by ordinal
        if (item instanceof Constants.Font) {
            Constants.Font font = (Constants.Font) item;
            // The shared cache is created on first use.
            if (TypefaceCache.INSTANCE == null) {
                TypefaceCache.INSTANCE = new TypefaceCache();
            }
            TypefaceCache cache = TypefaceCache.INSTANCE;
            WeakReference<Context> contextRef = this.contextRef;
            Typeface typeface;
            // The cache is keyed by enum ordinal. System fonts are created on every bind and never
            // stored. Bundled fonts are loaded once and then stored.
            if (cache.typefaces.containsKey(font.ordinal())) {
                typeface = cache.typefaces.get(font.ordinal());
            } else if (font.isSystemFont()) {
                typeface = Typeface.create(font.getFontSystemName(), 0);
            } else {
                // contextRef.get() returns null once the context has been collected.
                typeface = ResourcesCompat.getFont(contextRef.get(), font.getFontResId());
                cache.typefaces.put(font.ordinal(), typeface);
            }
            title.setTypeface(typeface);
        }
        // Applies the locked flag to every row on each bind.
        checkableViewHolder.setIconMode(locked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId;
        if (i == 0) {
            layoutId = R.layout.list_item_text_and_cb_first;
        } else if (i != 2) {
            layoutId = R.layout.list_item_text_and_cb;
        } else {
            layoutId = R.layout.list_item_text_and_cb_last;
        }
        View inflateView = StringHelper.inflateView(viewGroup, layoutId, viewGroup, false);
        // The lock image view is looked up and handed to the holder only when showLock is set.
        if (this.showLock) {
            return new CheckableViewHolder<>(inflateView, (TextView) inflateView.findViewById(R.id.list_item_tv), (CheckBox) inflateView.findViewById(R.id.list_item_cb), (ImageView) inflateView.findViewById(R.id.list_item_lock_iv), main);
        }
        return new CheckableViewHolder<>(inflateView, (TextView) inflateView.findViewById(R.id.list_item_tv), (CheckBox) inflateView.findViewById(R.id.list_item_cb), main);
    }
}
